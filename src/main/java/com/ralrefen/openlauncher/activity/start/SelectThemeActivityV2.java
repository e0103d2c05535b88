/*
 * Lets the user pick a theme from a swipeable pager, saves the choice and returns to the home
 * screen. onCreate reads the isSettings extra, which decides three things: the back button and
 * apply text, whether installed theme packs are queried and listed first, and whether an add-theme
 * page is appended. The adapter owns the item list, and the pager's current index selects both the
 * highlighted page and, on apply, the item to save. ThemeClickListener writes the settings and
 * resets IconPackManager, then shows an ad; home opens and the activity finishes only in the
 * ad-closed callback.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import launcher.home.ActivitySelectThemeV2Binding;

import adapters.ThemeFragmentAdapter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import settings.AppSettings;
import util.AppUtils;

import resources.LauncherApp;

import util.FileUtils;
import util.Logger;

import ads.AdsHelper;

import ui.ActivityBase;

public class SelectThemeActivityV2 extends ActivityBase {
    ThemeFragmentAdapter pagerAdapter;
    ActivitySelectThemeV2Binding binding;
    /**
     * Set from the launching intent's extras. It is read by the back transition, by onCreate when
     * building the page list, and by the ad callbacks to flag a theme change.
     */
    boolean isSettings = false;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void selectFirstPage() {
        pagerAdapter.selectPage(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom slide-out is used only when opened from settings. It is set after
        // super.onBackPressed has started finishing, which is when a pending transition override
        // takes effect.
        if (isSettings) {
            overridePendingTransition(R.anim.popup_in_left, R.anim.popup_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectThemeV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.checkBox.setTypeface(BaseTypeface.getRegular());

        try {
            // When the intent has no extras, getExtras returns null and the next line throws; the
            // catch leaves isSettings false.
            Bundle mExtras = getIntent().getExtras();
            isSettings = mExtras.getBoolean("isSettings", false);
        } catch (Exception ignored) {

        }

        if (isSettings) {

            binding.btnApply.setText(getString(R.string.select_theme_apply));
            binding.backContainer.setVisibility(View.VISIBLE);

            binding.btnBack.setOnClickListener(view -> onBackClicked(view));

        }

        pagerAdapter = new ThemeFragmentAdapter(getSupportFragmentManager());

        // Installed packs that answer the theme intent action are listed only outside settings,
        // ahead of the built-in pages, so page 0 is the first pack whenever one exists.
        if (!isSettings) {
            ArrayList<ItemIconPack> list = new ArrayList<ItemIconPack>();
            Intent intent = new Intent("com.launcher.ios11.iphonex.THEME");
            AppUtils.queryIconPacks(this, list, intent);
            for (ItemIconPack item : list) {

                // Default font, replaced below only if the pack ships a raw font_regular resource.
                Typeface regular = BaseTypeface.STYLE.Roboto.getRegular();

                // If the pack's package can't be resolved, r stays null, and the item gets the
                // default font and no preview.
                Resources r = null;
                try {
                    r = LauncherApp.getInstance().getPackageManager()
                            .getResourcesForApplication(item.getPackageName());
                } catch (Exception ignored) {
                }

                Drawable preview = null;
                if (r != null) {
                    try {
                        // getIdentifier returns 0 when the resource is absent; openRawResource(0)
                        // then throws, and the catch keeps the default font.
                        int fontId = r
                                .getIdentifier("font_regular", "raw", item.getPackageName());
                        String foldername = "/fonts/";
                        new File(LauncherApp.getInstance().getFilesDir().getPath() + foldername).mkdirs();
                        // The file name includes the package name, so each pack's font gets its
                        // own file. The font is copied to disk because Typeface.createFromFile
                        // needs a file.
                        final String filename = "regular_" + item.getPackageName() + ".tff";
                        final String path = LauncherApp.getInstance().getFilesDir().getPath() + foldername + filename;
                        InputStream inputStream = r.openRawResource(fontId);
                        FileUtils.copyToFile(inputStream, path);
                        final File f = new File(path);
                        regular = Typeface.createFromFile(f);
                    } catch (Exception e) {
                        Logger.debug("create typeface theme: " + e.getMessage());
                    }
                    try {
                        // The preview is the pack's img_1 drawable; if it is missing, this is
                        // logged and preview stays null.
                        int resId = r
                                .getIdentifier("img_1", "drawable", item.getPackageName());
                        preview = ResourcesCompat.getDrawable(r, resId, null);
                    } catch (Exception e) {
                        Logger.debug("select theme preview: " + e.getMessage());
                    }
                }

                // Installed packs use their package name as id and fill only the first drawable
                // slot; the other three stay null.
                pagerAdapter.getItems()
                        .add(new SelectThemeItem(item.getPackageName(), item.getName(), preview, null, null,
                                null, regular));
            }
        }

        // Built-in item with id "0". On apply, every id other than "1" maps to theme style 0.
        pagerAdapter.getItems()
                .add(new SelectThemeItem("0", getString(R.string.select_theme_ios_style),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselect, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));

        // Id "1" is the only item that sets theme style 1.
        pagerAdapter.getItems()
                .add(new SelectThemeItem("1", getString(R.string.select_theme_android_style),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));

        if (isSettings) {
            // Applying the id-2 page opens ThemeActivity instead of saving anything, and the page
            // exists only when opened from settings.
            pagerAdapter.getItems()
                    .add(new SelectThemeItem("2", getString(R.string.select_theme_add_theme),
                            ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                            ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                            ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                            ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), BaseTypeface.STYLE.Roboto.getRegular()));
        }

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        // Keeps the adapter's selected page in step with swipes, so the checkbox target and the
        // selected visuals follow the current item.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pagerAdapter.selectPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager doesn't fire onPageSelected for the initial page, so page 0 is selected
        // explicitly once the pager has run its queued work.
        binding.viewPager.post(() -> selectFirstPage());

        binding.btnApply.setOnClickListener(new ThemeClickListener(this));

        // The checkbox starts from the saved option. Toggling it updates only the current page in
        // the adapter; the value is saved only on apply.
        binding.checkBox.setChecked(AppSettings.getInstance().isThemeOptionChecked());
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pagerAdapter.setChecked(binding.viewPager.getCurrentItem(), isChecked);
            }
        });
    }

    /**
     * Package-private so the nested ad callbacks can reach it through their activity reference.
     */
    final void openHome() {
        AppUtils.startHome(this);
    }

    /**
     * A static nested class holding an explicit activity reference, which the nested callbacks
     * reach through clickListener.activity.
     */
    static class ThemeClickListener implements View.OnClickListener {

        final SelectThemeActivityV2 activity;

        ThemeClickListener(SelectThemeActivityV2 activity) {
            this.activity = activity;
        }

        /**
         * Applies an installed pack. It stores the id as the theme package and releases the icon
         * pack manager. Then it re-inits from the pack's config flags if getConfigApply returns
         * any: config[3] drives usingBack and config[0..2] go to init, so the array needs at least
         * four entries. Otherwise it re-inits with defaults and back enabled.
         */
        private void applyItem(SelectThemeItem item) {
            AppSettings.getInstance().setThemePackageName(item.getId());
            IconPackManager.release(true);
            boolean[] config = IconPackManager.getConfigApply(item.getId());
            if (config != null) {
                ThemeSettings.get().usingBack(config[3]);
                IconPackManager.init(config[0], config[1], config[2]);
            } else {
                ThemeSettings.get().usingBack(true);
                IconPackManager.init();
            }
            // Home opens only after the ad closes, through ApplyCallback.
            AdsHelper.show(activity, new ApplyCallback(this));
        }

        @Override
        public void onClick(View view) {
            // The item is found by the pager's current index, which matches the list order built
            // in onCreate.
            SelectThemeItem item = this.activity.pagerAdapter.getItems().get(this.activity.binding.viewPager.getCurrentItem());
            // The add-theme page hands over to ThemeActivity without changing any setting.
            if (item.getIdInt() == 2) {
                this.activity.startActivity(new Intent(this.activity, ThemeActivity.class));
                this.activity.finish();
                return;
            }

            if (item.getId().equals("1")) {
                AppSettings.getInstance().setThemeStyle(1);
            } else {
                AppSettings.getInstance().setThemeStyle(0);
            }
            AppSettings.getInstance().setThemeOptionChecked(this.activity.binding.checkBox.isChecked());

            // This branch shows the loading view and applies the item after 1000 ms. The Handler
            // is created on the UI thread inside onClick, so applyItem also runs there.
            if (item.getIdInt() == -1) {
                this.activity.binding.loadingView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> applyItem(item), 1000);
            } else {
                // Other items store this app's own package name as the theme package, then show
                // the ad and continue in ConfirmCallback.
                AppSettings.getInstance().setThemePackageName(activity.getPackageName());
                IconPackManager.release(true);

                AdsHelper.show(this.activity, new ConfirmCallback(this));
            }

        }

        static class ConfirmCallback implements AdsHelper.AdCallback {
            final ThemeClickListener clickListener;

            ConfirmCallback(ThemeClickListener clickListener) {
                this.clickListener = clickListener;
            }

            /**
             * The theme-changed flag is set only for the settings flow. If openHome throws, the
             * exception is swallowed and finish is skipped, so the activity stays open.
             */
            @Override
            public void onAdClosed() {
                if (clickListener.activity.isSettings) {
                    AppSettings.getInstance().setThemeChanged(true);
                }
                try {
                    clickListener.activity.openHome();
                    clickListener.activity.finish();
                } catch (Exception ignored) {

                }

            }
        }

        /**
         * Takes the same steps as ConfirmCallback, but runs after a pack has been applied through
         * applyItem.
         */
        static class ApplyCallback implements AdsHelper.AdCallback {
            final ThemeClickListener clickListener;

            ApplyCallback(ThemeClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onAdClosed() {
                if (clickListener.activity.isSettings) {
                    AppSettings.getInstance().setThemeChanged(true);
                }
                try {
                    clickListener.activity.openHome();
                    clickListener.activity.finish();
                } catch (Exception ignored) {

                }
            }
        }
    }
}
