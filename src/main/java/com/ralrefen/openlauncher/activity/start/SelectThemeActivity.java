/*
 * Theme picker used either at the end of onboarding or from settings, chosen by the "isSettings"
 * boolean extra. It fills a ThemeFragmentAdapter with SelectThemeItem pages. In onboarding mode
 * these start with one page per installed package answering the theme intent, each with a font
 * copied out of that package and an optional preview. The built-in iOS-style ("0") and
 * Android-style ("1") pages follow, and in settings mode an add-theme page ("2") comes last. The
 * ViewPager shows neighbouring pages at its edges and reports the selected page to the adapter;
 * the apply button goes to ThemeItemClickListener, which reads binding, adapter and isSettings
 * from here.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import launcher.home.SelectThemeBinding;

import adapters.ThemeFragmentAdapter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import settings.AppSettings;
import util.AppUtils;

import resources.LauncherApp;

import ui.ActivityBase;

import util.FileUtils;
import util.Logger;

public class SelectThemeActivity extends ActivityBase {
    SelectThemeBinding binding;
    ThemeFragmentAdapter adapter;

    /**
     * Package-private, like binding and adapter, so ThemeItemClickListener and the apply callbacks
     * can read it.
     */
    boolean isSettings = false;

    private void onCancelClicked(View view) {
        onBackPressed();
    }

    /**
     * Always selects the first item, whatever the pager shows. It stands in for the onPageSelected
     * call that ViewPager does not make for its initial page.
     */
    private void scrollToCurrentPage() {
        adapter.selectPage(0);
    }

    final void restartLauncher() {
        AppUtils.startHome(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the slide-out transition is then swapped
        // in only in settings mode.
        super.onBackPressed();
        if (isSettings) {
            overridePendingTransition(R.anim.popup_in_left, R.anim.popup_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.themeSwitch.setTypeface(BaseTypeface.getRegular());
        try {
            // OnboardingActivity starts this screen with a plain intent, so getExtras returns null
            // and the exception is swallowed, leaving isSettings false.
            isSettings = getIntent().getExtras().getBoolean("isSettings", false);
        } catch (Exception ignored) {
        }
        if (isSettings) {
            binding.applyButton.setText(getString(R.string.select_theme_apply));

            binding.settingsBar.setVisibility(View.VISIBLE);
            binding.onboardingBar.setVisibility(View.GONE);
            binding.cancelButton.setOnClickListener(this::onCancelClicked);
        } else {
            binding.settingsBar.setVisibility(View.GONE);
            binding.onboardingBar.setVisibility(View.VISIBLE);
        }

        adapter = new ThemeFragmentAdapter(getSupportFragmentManager());
        // External theme packages are listed only in onboarding mode.
        if (!isSettings) {
            ArrayList<ItemIconPack> iconPacks = new ArrayList<>();
            // Fills iconPacks with the packages that answer this theme action.
            AppUtils.queryIconPacks(this, iconPacks, new Intent("com.launcher.ios11.iphonex.THEME"));

            for (ItemIconPack itemIconPack : iconPacks) {
                // Default font, kept whenever the package's own font cannot be copied or loaded.
                Typeface typeface = BaseTypeface.STYLE.Roboto.getRegular();
                Resources resources = null;
                try {
                    // If the package's resources cannot be loaded, the item is still added, with a
                    // null preview and the default font.
                    resources = LauncherApp.getInstance().getPackageManager().getResourcesForApplication(itemIconPack.getPackageName());
                } catch (Exception ignored) {
                }

                Drawable preview = null;
                if (resources != null) {
                    try {
                        // A missing "font_regular" gives id 0, which makes openRawResource throw;
                        // the catch then keeps Roboto.
                        int resId = resources.getIdentifier("font_regular", "raw", itemIconPack.getPackageName());
                        new File(LauncherApp.getInstance().getFilesDir().getPath() + "/fonts/").mkdirs();

                        // Each package gets its own file under files/fonts, for example
                        // regular_<package>.tff for one theme package.
                        String desFile = LauncherApp.getInstance().getFilesDir().getPath() + "/fonts/regular_" + itemIconPack.getPackageName() + ".tff";
                        InputStream inputStream = resources.openRawResource(resId);
                        FileUtils.copyToFile(inputStream, desFile);
                        typeface = Typeface.createFromFile(new File(desFile));
                    } catch (Exception e) {
                        Logger.debug("create typeface theme: " + e.getMessage());
                    }

                    try {
                        // A missing img_1 gives id 0, which throws; preview then stays null.
                        preview = ResourcesCompat.getDrawable(resources, resources.getIdentifier("img_1", "drawable", itemIconPack.getPackageName()), null);
                    } catch (Exception e) {
                        Logger.debug("select theme preview: " + e.getMessage());
                    }

                }

                // External themes supply only a preview; the other three drawables are left null.
                adapter.getItems().add(new SelectThemeItem(itemIconPack.getPackageName(), itemIconPack.getName(), preview, null, null, null, typeface));
            }
        }

        // Ids "0" and "1" mark the built-in styles; ThemeItemClickListener maps "1" to style 1 and
        // every other id to style 0.
        adapter.getItems().add(new SelectThemeItem("0", getString(R.string.select_theme_ios_style), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselected_navigation_bar, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselect, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected_navigation_bar, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));
        adapter.getItems().add(new SelectThemeItem("1", getString(R.string.select_theme_android_style), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect_navigation_bar, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected_navigation_bar, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));
        if (isSettings) {
            // Id "2" is the add-theme page, which ThemeItemClickListener answers by opening
            // ThemeActivity instead of applying anything.
            adapter.getItems().add(new SelectThemeItem("2", getString(R.string.select_theme_add_theme), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), BaseTypeface.STYLE.Roboto.getRegular()));
        }

        binding.themePager.setAdapter(adapter);

        binding.themePager.setClipToPadding(false);
        // The padding is in pixels and, with clipToPadding off, lets the neighbouring pages show
        // at the edges. Offscreen limit 1 keeps one page on each side alive.
        binding.themePager.setPadding(150, 0, 180, 0);
        binding.themePager.setPageMargin(30);
        binding.themePager.setOffscreenPageLimit(1);
        binding.themePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                adapter.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.themePager.post(this::scrollToCurrentPage);

        binding.applyButton.setOnClickListener(new ThemeItemClickListener(this));

        // Starts from the saved option; toggling updates only the adapter's current page, and the
        // value is saved only when apply is tapped.
        binding.themeSwitch.setChecked(AppSettings.getInstance().isThemeOptionChecked());
        binding.themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setChecked(binding.themePager.getCurrentItem(), isChecked);
            }
        });
    }
}
