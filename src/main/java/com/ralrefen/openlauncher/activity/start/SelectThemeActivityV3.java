/*
 * A settings-only theme picker: it always shows the back button, the two built-in style pages and
 * the add-theme page, in a padded pager where neighbouring pages peek in. Swipes and a first-page
 * post keep the adapter's selection in step with the pager. The checkbox edits only the current
 * page until apply saves it. On apply, the item under the current index is saved or applied, and
 * IconPackManager is reset; the theme is always marked changed, then home opens directly with no
 * ad.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import ui.ActivityBase;

import launcher.home.ActivitySelectThemeV3Binding;

import adapters.ThemeFragmentAdapter;

import settings.AppSettings;
import util.AppUtils;

public class SelectThemeActivityV3 extends ActivityBase {
    private ThemeFragmentAdapter pagerAdapter;
    private ActivitySelectThemeV3Binding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void selectFirstPage() {
        pagerAdapter.selectPage(0);
    }

    private void openHome() {
        AppUtils.startHome(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectThemeV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.checkBox.setTypeface(BaseTypeface.getRegular());

        // Without an intent flag, the settings-mode text and back button are always applied here.
        binding.btnApply.setText(getString(R.string.select_theme_apply));
        binding.backContainer.setVisibility(View.VISIBLE);

        binding.btnBack.setOnClickListener(view -> onBackClicked(view));

        // List order: ids "0", "1", "2". The apply handler looks items up by this index.
        pagerAdapter = new ThemeFragmentAdapter(getSupportFragmentManager());

        pagerAdapter.getItems()
                .add(new SelectThemeItem("0", getString(R.string.select_theme_ios_style),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselect, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));

        pagerAdapter.getItems()
                .add(new SelectThemeItem("1", getString(R.string.select_theme_android_style),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected_navigation_bar, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected, null), BaseTypeface.STYLE.Roboto.getRegular()));


        pagerAdapter.getItems()
                .add(new SelectThemeItem("2", getString(R.string.select_theme_add_theme),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                        ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null), BaseTypeface.STYLE.Roboto.getRegular()));

        binding.viewPager.setAdapter(pagerAdapter);
        // Padding without clipping lets the neighbouring pages show at the sides. The 150 and 180
        // values, like the 30 page margin, are raw pixels, not dp.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPadding(150, 0, 180, 0);

        binding.viewPager.setPageMargin(30);
        // Keeps one page on each side of the current one alive, so the peeking neighbours stay
        // rendered.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int i) {
                pagerAdapter.selectPage(i);
            }
        });

        // onPageSelected doesn't fire for the initial page, so page 0 is selected explicitly after
        // the pager's queued work.
        binding.viewPager.post(() -> selectFirstPage());

        binding.btnApply.setOnClickListener(new View.OnClickListener() {

            // Applies the same pack steps as SelectThemeActivityV2, with two differences: the
            // theme change is always flagged, and home opens directly with no ad. If openHome
            // throws, finish is skipped.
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
                AppSettings.getInstance().setThemeChanged(true);
                try {
                    openHome();
                    finish();
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onClick(View view) {
                // The current pager index indexes the list built above.
                SelectThemeItem item = pagerAdapter.getItems().get(binding.viewPager.getCurrentItem());
                // The add-theme page opens ThemeActivity and leaves without saving anything.
                if (item.getIdInt() == 2) {
                    startActivity(new Intent(SelectThemeActivityV3.this, ThemeActivity.class));
                    finish();
                    return;
                }

                if (item.getId().equals("1")) {
                    AppSettings.getInstance().setThemeStyle(1);
                } else {
                    AppSettings.getInstance().setThemeStyle(0);
                }
                // Saved only here, so checkbox toggles are kept only on apply.
                AppSettings.getInstance().setThemeOptionChecked(binding.checkBox.isChecked());

                // Shows the loading view and applies after 1000 ms on the UI-thread Handler
                // created in this click.
                if (item.getIdInt() == -1) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> applyItem(item), 1000);
                } else {
                    // Otherwise this app's own package name becomes the theme package, and the
                    // theme is flagged changed before going home.
                    AppSettings.getInstance().setThemePackageName(getPackageName());
                    IconPackManager.release(true);
                    AppSettings.getInstance().setThemeChanged(true);
                    try {
                        openHome();
                        finish();
                    } catch (Exception ignored) {

                    }
                }

            }
        });

        // Starts from the saved option; a toggle updates just the current page in the adapter.
        binding.checkBox.setChecked(AppSettings.getInstance().isThemeOptionChecked());
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pagerAdapter.setChecked(binding.viewPager.getCurrentItem(), isChecked);
            }
        });

    }

}
