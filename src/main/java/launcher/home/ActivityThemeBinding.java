/*
 * Holds typed references to the views of the activity_theme layout so callers reach them without
 * repeated ID lookups. The inflate overloads build the view tree and hand it to bind, which looks
 * up each required child by ID, stops at the first one it cannot find, and otherwise passes them
 * all to the private constructor. A missing view ends in a NullPointerException naming that view's
 * resource, so a binding object exists only with every field filled. The root is expected to be a
 * RelativeLayout and is stored twice, as rootView and rootContainer.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.TutorialView;
import com.google.android.material.tabs.TabLayout;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivityThemeBinding {
    @NonNull
    public final RelativeLayout adsLoadingSplashOpenapp;
    @NonNull
    public final Button btTryAgain;
    @NonNull
    public final FrameLayout flWallpaper;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTheme;
    @NonNull
    public final LinearLayout llWallpaper;
    @NonNull
    public final LinearLayout llWidget;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final RecyclerView rcViewWallpaper;
    /**
     * Kept private and exposed through getRoot, so the root is reached one way even though
     * rootContainer holds the same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Same object as rootView; bind fills it by casting the root itself rather than searching for
     * a child, so no missing-ID check applies to it.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final ImageView tabIvTheme;
    @NonNull
    public final ImageView tabIvWallpaper;
    @NonNull
    public final ImageView tabIvWidget;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextViewExt tabTvTheme;
    @NonNull
    public final TextViewExt tabTvWallpaper;
    @NonNull
    public final TextViewExt tabTvWidget;
    @NonNull
    public final TutorialView tutorialView;
    @NonNull
    public final TextViewExt tvError;
    @NonNull
    public final TextViewExt tvGetFreeWallpaper;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private so that instances come only from bind, which calls it after every lookup has
     * returned non-null; the argument order must match the call in bind, since several parameters
     * share a type and a swap would still compile.
     */
    private ActivityThemeBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RelativeLayout adsLoadingSplashOpenapp,
                                 @NonNull Button btTryAgain,
                                 @NonNull FrameLayout flWallpaper,
                                 @NonNull LinearLayout llBottom,
                                 @NonNull LinearLayout llTheme,
                                 @NonNull LinearLayout llWallpaper,
                                 @NonNull LinearLayout llWidget,
                                 @NonNull ProgressBar pb,
                                 @NonNull RecyclerView rcViewWallpaper,
                                 @NonNull RelativeLayout rootContainer,
                                 @NonNull ImageView tabIvTheme,
                                 @NonNull ImageView tabIvWallpaper,
                                 @NonNull ImageView tabIvWidget,
                                 @NonNull TabLayout tabLayout,
                                 @NonNull TextViewExt tabTvTheme,
                                 @NonNull TextViewExt tabTvWallpaper,
                                 @NonNull TextViewExt tabTvWidget,
                                 @NonNull TutorialView tutorialView,
                                 @NonNull TextViewExt tvError,
                                 @NonNull TextViewExt tvGetFreeWallpaper,
                                 @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adsLoadingSplashOpenapp = adsLoadingSplashOpenapp;
        this.btTryAgain = btTryAgain;
        this.flWallpaper = flWallpaper;
        this.llBottom = llBottom;
        this.llTheme = llTheme;
        this.llWallpaper = llWallpaper;
        this.llWidget = llWidget;
        this.pb = pb;
        this.rcViewWallpaper = rcViewWallpaper;
        this.rootContainer = rootContainer;
        this.tabIvTheme = tabIvTheme;
        this.tabIvWallpaper = tabIvWallpaper;
        this.tabIvWidget = tabIvWidget;
        this.tabLayout = tabLayout;
        this.tabTvTheme = tabTvTheme;
        this.tabTvWallpaper = tabTvWallpaper;
        this.tabTvWidget = tabTvWidget;
        this.tutorialView = tutorialView;
        this.tvError = tvError;
        this.tvGetFreeWallpaper = tvGetFreeWallpaper;
        this.viewPager = viewPager;
    }

    /**
     * Returns the top of the inflated tree, the same object that rootContainer holds.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for parent from the
        // root's layout attributes without attaching it; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; each step writes it before searching, so when a
        // lookup fails and the block is left, it still names the view that was missing.
        int id;
        // Any break out of this labeled block skips the return and falls through to the exception
        // below; only completing every lookup reaches the constructor.
        missingId:
        {
            id = R.id.ads_loading_splash_openapp;
            // findChildViewById searches the views below rootView, so a null here means the layout
            // lacks this ID or the root is not a ViewGroup.
            RelativeLayout adsLoadingSplashOpenapp = ViewBindings.findChildViewById(rootView, id);
            if (adsLoadingSplashOpenapp == null) {
                break missingId;
            }

            id = R.id.btTryAgain;
            Button btTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btTryAgain == null) {
                break missingId;
            }

            id = R.id.flWallpaper;
            FrameLayout flWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (flWallpaper == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llTheme;
            LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
            if (llTheme == null) {
                break missingId;
            }

            id = R.id.llWallpaper;
            LinearLayout llWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (llWallpaper == null) {
                break missingId;
            }

            id = R.id.llWidget;
            LinearLayout llWidget = ViewBindings.findChildViewById(rootView, id);
            if (llWidget == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rcViewWallpaper;
            RecyclerView rcViewWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (rcViewWallpaper == null) {
                break missingId;
            }

            // The root itself becomes rootContainer by cast, with no lookup; a root that is not a
            // RelativeLayout fails here with a ClassCastException rather than the missing-view
            // error.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.tabIvTheme;
            ImageView tabIvTheme = ViewBindings.findChildViewById(rootView, id);
            if (tabIvTheme == null) {
                break missingId;
            }

            id = R.id.tabIvWallpaper;
            ImageView tabIvWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tabIvWallpaper == null) {
                break missingId;
            }

            id = R.id.tabIvWidget;
            ImageView tabIvWidget = ViewBindings.findChildViewById(rootView, id);
            if (tabIvWidget == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabTvTheme;
            TextViewExt tabTvTheme = ViewBindings.findChildViewById(rootView, id);
            if (tabTvTheme == null) {
                break missingId;
            }

            id = R.id.tabTvWallpaper;
            TextViewExt tabTvWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tabTvWallpaper == null) {
                break missingId;
            }

            id = R.id.tabTvWidget;
            TextViewExt tabTvWidget = ViewBindings.findChildViewById(rootView, id);
            if (tabTvWidget == null) {
                break missingId;
            }

            id = R.id.tutorialView;
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextViewExt tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvGetFreeWallpaper;
            TextViewExt tvGetFreeWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tvGetFreeWallpaper == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view; rootView is cast again for the
            // first argument, so rootView and rootContainer end up as the same object.
            return new ActivityThemeBinding((RelativeLayout) rootView, adsLoadingSplashOpenapp,
                    btTryAgain, flWallpaper, llBottom, llTheme, llWallpaper, llWidget, pb,
                    rcViewWallpaper, rootContainer, tabIvTheme, tabIvWallpaper, tabIvWidget,
                    tabLayout, tabTvTheme, tabTvWallpaper, tabTvWidget, tutorialView, tvError,
                    tvGetFreeWallpaper, viewPager);
        }
        // Turns the ID left by the failed step into its full resource name; for example, if
        // btTryAgain were absent, id still holds R.id.btTryAgain and the message ends with a name
        // of the form package:id/btTryAgain.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so a layout missing a required view fails at bind time
        // instead of later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
