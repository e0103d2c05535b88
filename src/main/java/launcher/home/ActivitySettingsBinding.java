/*
 * Wraps the activity_settings layout, the largest here. Its FrameLayout root holds a drawer, a
 * side scroll column, settings rows, promotional sections, an ad template and loading overlays.
 * inflate builds the tree and hands it to bind. bind checks 49 ids below the root in alphabetical
 * order of their resource names. It then either builds the binding through the private constructor
 * or throws a NullPointerException naming the first id it could not find. Every view is required,
 * so a layout that lacks any one of them cannot be bound at all.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.BackgroundView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_settings layout, whose root must be a FrameLayout.
 */
public final class ActivitySettingsBinding {
    /**
     * The layout's root must be this type. drawerLayout is a separate view found below it, not the
     * root.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Field names are the resource ids in camel case; for example,
     * activity_settings_new_actionbar_ivShare becomes activitySettingsNewActionbarIvShare.
     */
    @NonNull
    public final ImageView activitySettingsNewActionbarIvShare;
    @NonNull
    public final ImageView activitySettingsNewIgGamesIvIcon;
    /**
     * This is a Button, unlike the TextView row item_default_launcher, which is looked up
     * separately.
     */
    @NonNull
    public final Button activitySettingsNewRlDefaultBt;
    /**
     * This FrameLayout is distinct from loadingView. The two are found by their own ids, and
     * neither may be missing.
     */
    @NonNull
    public final FrameLayout adsLoadingSplashOpenapp;
    /**
     * BackgroundView is an app class. The view with id bg_view must be one, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final BackgroundView bgView;
    @NonNull
    public final Button btApply;
    @NonNull
    public final LinearLayout drawerBanner;
    /**
     * This sits below the FrameLayout root. bind finds it by id like every other view, so it can
     * be at any depth under the root.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout igGamesContainer;
    @NonNull
    public final LinearLayout igGamesHeader;
    /**
     * This is a HorizontalScrollView. The two ig_games LinearLayouts are bound on their own,
     * whatever their nesting within it.
     */
    @NonNull
    public final HorizontalScrollView igGamesSection;
    /**
     * The item_ rows are mostly TextViews, but item_permission is a LinearLayout and item_support
     * a FrameLayout, so code that treats all rows alike can rely only on View.
     */
    @NonNull
    public final TextView itemAppLock;
    @NonNull
    public final TextView itemControlCenter;
    @NonNull
    public final TextView itemDefaultLauncher;
    @NonNull
    public final TextView itemDesktop;
    @NonNull
    public final TextView itemDock;
    @NonNull
    public final TextView itemFaq;
    @NonNull
    public final TextView itemHelper;
    @NonNull
    public final TextView itemHideApps;
    @NonNull
    public final TextView itemLanguage;
    @NonNull
    public final TextView itemLockScreen;
    @NonNull
    public final TextView itemNotificationCenter;
    @NonNull
    public final TextView itemOthers;
    @NonNull
    public final LinearLayout itemPermission;
    @NonNull
    public final TextView itemReset;
    @NonNull
    public final TextView itemScroll;
    @NonNull
    public final TextView itemShare;
    @NonNull
    public final FrameLayout itemSupport;
    @NonNull
    public final TextView itemSystemLockScreen;
    @NonNull
    public final TextView itemTiktok;
    @NonNull
    public final TextView itemTouch;
    @NonNull
    public final TextView itemWallpaper;
    @NonNull
    public final TextView itemYoutube;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivPremium;
    /**
     * llBlock0 and llBlock1 keep the casing of their ids, since those resource names have no
     * underscores to convert.
     */
    @NonNull
    public final LinearLayout llBlock0;
    @NonNull
    public final LinearLayout llBlock1;
    @NonNull
    public final FrameLayout loadingView;
    /**
     * The more_apps and more_tools pairs each have a section and a container. Both are required
     * LinearLayouts, bound independently.
     */
    @NonNull
    public final LinearLayout moreAppsContainer;
    @NonNull
    public final LinearLayout moreAppsSection;
    @NonNull
    public final LinearLayout moreToolsContainer;
    @NonNull
    public final LinearLayout moreToolsSection;
    /**
     * TemplateView comes from the native ad templates library. bind fails if the
     * native_ad_container view is of another class.
     */
    @NonNull
    public final TemplateView nativeAdContainer;
    /**
     * This is a TextView, separate from the ivPremium ImageView; both must be present.
     */
    @NonNull
    public final TextView premiumBadge;
    @NonNull
    public final ScrollView svLeft;
    @NonNull
    public final TextView tvDrawerTitle;
    @NonNull
    public final TextView tvSupport;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes one argument per field, in the same order as the fields. bind is the only caller, and
     * only after all 49 lookups have succeeded.
     */
    private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView activitySettingsNewActionbarIvShare, @NonNull ImageView activitySettingsNewIgGamesIvIcon, @NonNull Button activitySettingsNewRlDefaultBt, @NonNull FrameLayout adsLoadingSplashOpenapp, @NonNull BackgroundView bgView, @NonNull Button btApply, @NonNull LinearLayout drawerBanner, @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout header, @NonNull LinearLayout igGamesContainer, @NonNull LinearLayout igGamesHeader, @NonNull HorizontalScrollView igGamesSection, @NonNull TextView itemAppLock, @NonNull TextView itemControlCenter, @NonNull TextView itemDefaultLauncher, @NonNull TextView itemDesktop, @NonNull TextView itemDock, @NonNull TextView itemFaq, @NonNull TextView itemHelper, @NonNull TextView itemHideApps, @NonNull TextView itemLanguage, @NonNull TextView itemLockScreen, @NonNull TextView itemNotificationCenter, @NonNull TextView itemOthers, @NonNull LinearLayout itemPermission, @NonNull TextView itemReset, @NonNull TextView itemScroll, @NonNull TextView itemShare, @NonNull FrameLayout itemSupport, @NonNull TextView itemSystemLockScreen, @NonNull TextView itemTiktok, @NonNull TextView itemTouch, @NonNull TextView itemWallpaper, @NonNull TextView itemYoutube, @NonNull ImageView ivMenu, @NonNull ImageView ivPremium, @NonNull LinearLayout llBlock0, @NonNull LinearLayout llBlock1, @NonNull FrameLayout loadingView, @NonNull LinearLayout moreAppsContainer, @NonNull LinearLayout moreAppsSection, @NonNull LinearLayout moreToolsContainer, @NonNull LinearLayout moreToolsSection, @NonNull TemplateView nativeAdContainer, @NonNull TextView premiumBadge, @NonNull ScrollView svLeft, @NonNull TextView tvDrawerTitle, @NonNull TextView tvSupport, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.activitySettingsNewActionbarIvShare = activitySettingsNewActionbarIvShare;
        this.activitySettingsNewIgGamesIvIcon = activitySettingsNewIgGamesIvIcon;
        this.activitySettingsNewRlDefaultBt = activitySettingsNewRlDefaultBt;
        this.adsLoadingSplashOpenapp = adsLoadingSplashOpenapp;
        this.bgView = bgView;
        this.btApply = btApply;
        this.drawerBanner = drawerBanner;
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.igGamesContainer = igGamesContainer;
        this.igGamesHeader = igGamesHeader;
        this.igGamesSection = igGamesSection;
        this.itemAppLock = itemAppLock;
        this.itemControlCenter = itemControlCenter;
        this.itemDefaultLauncher = itemDefaultLauncher;
        this.itemDesktop = itemDesktop;
        this.itemDock = itemDock;
        this.itemFaq = itemFaq;
        this.itemHelper = itemHelper;
        this.itemHideApps = itemHideApps;
        this.itemLanguage = itemLanguage;
        this.itemLockScreen = itemLockScreen;
        this.itemNotificationCenter = itemNotificationCenter;
        this.itemOthers = itemOthers;
        this.itemPermission = itemPermission;
        this.itemReset = itemReset;
        this.itemScroll = itemScroll;
        this.itemShare = itemShare;
        this.itemSupport = itemSupport;
        this.itemSystemLockScreen = itemSystemLockScreen;
        this.itemTiktok = itemTiktok;
        this.itemTouch = itemTouch;
        this.itemWallpaper = itemWallpaper;
        this.itemYoutube = itemYoutube;
        this.ivMenu = ivMenu;
        this.ivPremium = ivPremium;
        this.llBlock0 = llBlock0;
        this.llBlock1 = llBlock1;
        this.loadingView = loadingView;
        this.moreAppsContainer = moreAppsContainer;
        this.moreAppsSection = moreAppsSection;
        this.moreToolsContainer = moreToolsContainer;
        this.moreToolsSection = moreToolsSection;
        this.nativeAdContainer = nativeAdContainer;
        this.premiumBadge = premiumBadge;
        this.svLeft = svLeft;
        this.tvDrawerTitle = tvDrawerTitle;
        this.tvSupport = tvSupport;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root from inflate or bind; every bound field is a descendant of it.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, any layout_ attributes on the root element that depend on a parent are
     * not applied.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from that parent without
        // adding it. The addView below does the attaching, and a null parent with attachToParent
        // true throws there.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first missing id stops the checks, so a layout missing several views reports
     * only the earliest in this order.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so that the code after the labeled block can name the missing
        // view.
        int id;
        // break missingId skips the return and lands on the throw after this block.
        missingId:
        {
            id = R.id.activity_settings_new_actionbar_ivShare;
            // findChildViewById scans the root's direct children in order and searches each
            // subtree. It never matches the root itself.
            ImageView activitySettingsNewActionbarIvShare = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsNewActionbarIvShare == null) {
                break missingId;
            }

            id = R.id.activity_settings_new_ig_games_ivIcon;
            // ig_games_ivIcon is checked long before the ig_games container views because its
            // resource name sorts earlier.
            ImageView activitySettingsNewIgGamesIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsNewIgGamesIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_new_rlDefault_bt;
            // This is a Button; the item_default_launcher TextView further down is a separate view
            // with its own id.
            Button activitySettingsNewRlDefaultBt = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsNewRlDefaultBt == null) {
                break missingId;
            }

            id = R.id.ads_loading_splash_openapp;
            FrameLayout adsLoadingSplashOpenapp = ViewBindings.findChildViewById(rootView, id);
            if (adsLoadingSplashOpenapp == null) {
                break missingId;
            }

            id = R.id.bg_view;
            // The generic lookup is cast to BackgroundView on assignment, so a wrong view class
            // throws ClassCastException here instead of taking the missing-id path.
            BackgroundView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.bt_apply;
            Button btApply = ViewBindings.findChildViewById(rootView, id);
            if (btApply == null) {
                break missingId;
            }

            id = R.id.drawer_banner;
            // drawer_banner sorts before drawer_layout, so a layout lacking both reports
            // drawer_banner.
            LinearLayout drawerBanner = ViewBindings.findChildViewById(rootView, id);
            if (drawerBanner == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            // If drawer_layout is absent, the message names drawer_layout, and the views after it
            // in the order, such as header, are not checked.
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ig_games_container;
            LinearLayout igGamesContainer = ViewBindings.findChildViewById(rootView, id);
            if (igGamesContainer == null) {
                break missingId;
            }

            id = R.id.ig_games_header;
            LinearLayout igGamesHeader = ViewBindings.findChildViewById(rootView, id);
            if (igGamesHeader == null) {
                break missingId;
            }

            id = R.id.ig_games_section;
            // The declared type must match the layout: a plain LinearLayout with this id would
            // fail the HorizontalScrollView cast.
            HorizontalScrollView igGamesSection = ViewBindings.findChildViewById(rootView, id);
            if (igGamesSection == null) {
                break missingId;
            }

            id = R.id.item_app_lock;
            // The item_ rows follow in name order. A missing row stops the scan before the rest
            // are looked up.
            TextView itemAppLock = ViewBindings.findChildViewById(rootView, id);
            if (itemAppLock == null) {
                break missingId;
            }

            id = R.id.item_control_center;
            TextView itemControlCenter = ViewBindings.findChildViewById(rootView, id);
            if (itemControlCenter == null) {
                break missingId;
            }

            id = R.id.item_default_launcher;
            TextView itemDefaultLauncher = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultLauncher == null) {
                break missingId;
            }

            id = R.id.item_desktop;
            TextView itemDesktop = ViewBindings.findChildViewById(rootView, id);
            if (itemDesktop == null) {
                break missingId;
            }

            id = R.id.item_dock;
            TextView itemDock = ViewBindings.findChildViewById(rootView, id);
            if (itemDock == null) {
                break missingId;
            }

            id = R.id.item_faq;
            TextView itemFaq = ViewBindings.findChildViewById(rootView, id);
            if (itemFaq == null) {
                break missingId;
            }

            id = R.id.item_helper;
            TextView itemHelper = ViewBindings.findChildViewById(rootView, id);
            if (itemHelper == null) {
                break missingId;
            }

            id = R.id.item_hide_apps;
            TextView itemHideApps = ViewBindings.findChildViewById(rootView, id);
            if (itemHideApps == null) {
                break missingId;
            }

            id = R.id.item_language;
            TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguage == null) {
                break missingId;
            }

            id = R.id.item_lock_screen;
            TextView itemLockScreen = ViewBindings.findChildViewById(rootView, id);
            if (itemLockScreen == null) {
                break missingId;
            }

            id = R.id.item_notification_center;
            TextView itemNotificationCenter = ViewBindings.findChildViewById(rootView, id);
            if (itemNotificationCenter == null) {
                break missingId;
            }

            id = R.id.item_others;
            TextView itemOthers = ViewBindings.findChildViewById(rootView, id);
            if (itemOthers == null) {
                break missingId;
            }

            id = R.id.item_permission;
            // Unlike its neighbours, this row is a LinearLayout, so a TextView with this id fails
            // the cast.
            LinearLayout itemPermission = ViewBindings.findChildViewById(rootView, id);
            if (itemPermission == null) {
                break missingId;
            }

            id = R.id.item_reset;
            TextView itemReset = ViewBindings.findChildViewById(rootView, id);
            if (itemReset == null) {
                break missingId;
            }

            id = R.id.item_scroll;
            TextView itemScroll = ViewBindings.findChildViewById(rootView, id);
            if (itemScroll == null) {
                break missingId;
            }

            id = R.id.item_share;
            TextView itemShare = ViewBindings.findChildViewById(rootView, id);
            if (itemShare == null) {
                break missingId;
            }

            id = R.id.item_support;
            // item_support is a FrameLayout, while tvSupport is a separate TextView looked up
            // later under tv_support.
            FrameLayout itemSupport = ViewBindings.findChildViewById(rootView, id);
            if (itemSupport == null) {
                break missingId;
            }

            id = R.id.item_system_lock_screen;
            // item_system_lock_screen is separate from item_lock_screen, which was checked
            // earlier; each id must resolve to its own TextView.
            TextView itemSystemLockScreen = ViewBindings.findChildViewById(rootView, id);
            if (itemSystemLockScreen == null) {
                break missingId;
            }

            id = R.id.item_tiktok;
            TextView itemTiktok = ViewBindings.findChildViewById(rootView, id);
            if (itemTiktok == null) {
                break missingId;
            }

            id = R.id.item_touch;
            TextView itemTouch = ViewBindings.findChildViewById(rootView, id);
            if (itemTouch == null) {
                break missingId;
            }

            id = R.id.item_wallpaper;
            TextView itemWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (itemWallpaper == null) {
                break missingId;
            }

            id = R.id.item_youtube;
            TextView itemYoutube = ViewBindings.findChildViewById(rootView, id);
            if (itemYoutube == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_premium;
            // The ImageView cast lets subclasses such as ImageButton through, but a plain View
            // with this id would throw.
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = R.id.llBlock0;
            LinearLayout llBlock0 = ViewBindings.findChildViewById(rootView, id);
            if (llBlock0 == null) {
                break missingId;
            }

            id = R.id.llBlock1;
            LinearLayout llBlock1 = ViewBindings.findChildViewById(rootView, id);
            if (llBlock1 == null) {
                break missingId;
            }

            id = R.id.loading_view;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.more_apps_container;
            // more_apps_container sorts before more_apps_section, so each container is checked
            // before its section.
            LinearLayout moreAppsContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsContainer == null) {
                break missingId;
            }

            id = R.id.more_apps_section;
            LinearLayout moreAppsSection = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsSection == null) {
                break missingId;
            }

            id = R.id.more_tools_container;
            LinearLayout moreToolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreToolsContainer == null) {
                break missingId;
            }

            id = R.id.more_tools_section;
            // If a container exists but its section is missing, the message names the section; the
            // container alone does not satisfy bind.
            LinearLayout moreToolsSection = ViewBindings.findChildViewById(rootView, id);
            if (moreToolsSection == null) {
                break missingId;
            }

            id = R.id.native_ad_container;
            // The view must be a TemplateView or a subclass of it, or this assignment throws
            // ClassCastException.
            TemplateView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.premium_badge;
            TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }

            id = R.id.svLeft;
            ScrollView svLeft = ViewBindings.findChildViewById(rootView, id);
            if (svLeft == null) {
                break missingId;
            }

            id = R.id.tv_drawer_title;
            TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDrawerTitle == null) {
                break missingId;
            }

            id = R.id.tv_support;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // This is the last of the 49 checks; getting past it means every required view was
            // found.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here: if the layout's root changes type, this throws
            // ClassCastException even with all children present.
            return new ActivitySettingsBinding((FrameLayout) rootView, activitySettingsNewActionbarIvShare, activitySettingsNewIgGamesIvIcon, activitySettingsNewRlDefaultBt, adsLoadingSplashOpenapp, bgView, btApply, drawerBanner, drawerLayout, header, igGamesContainer, igGamesHeader, igGamesSection, itemAppLock, itemControlCenter, itemDefaultLauncher, itemDesktop, itemDock, itemFaq, itemHelper, itemHideApps, itemLanguage, itemLockScreen, itemNotificationCenter, itemOthers, itemPermission, itemReset, itemScroll, itemShare, itemSupport, itemSystemLockScreen, itemTiktok, itemTouch, itemWallpaper, itemYoutube, ivMenu, ivPremium, llBlock0, llBlock1, loadingView, moreAppsContainer, moreAppsSection, moreToolsContainer, moreToolsSection, nativeAdContainer, premiumBadge, svLeft, tvDrawerTitle, tvSupport, tvTitle);
        }
        // getResourceName gives the full package:type/name string for the failing id, and the
        // message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
