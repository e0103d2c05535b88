/*
 * Shows one remote theme, chosen by the "id" extra. onCreate reads the id and calls loadDetail;
 * fetchThemeDetail downloads the detail JSON in the background into themeDetail, and
 * bindThemeDetail fills the views on the UI thread. The action button has three states, computed
 * from whether the theme's package is installed and whether it is the current theme: uninstall
 * (through a confirmation dialog), apply (through ApplyThemeActivity), or download (through the
 * store). onResume recomputes that label when the user comes back.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrefen.openlauncher.theme.ThemeCategory;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import launcher.home.ActivityThemeDetailBinding;

import adapters.ImageAdapter;

import ads.NativeAds;

import com.bumptech.glide.request.RequestOptions;

import util.AppUtils;
import settings.AppSettings;
import util.SpacingItemDecoration;

import okhttp3.Request;
import okhttp3.Response;

import resources.LauncherApp;

import ui.ActivityBase;

import tracking.ActivityTracker;

import util.FileUtils;
import util.Logger;
import util.ThreadUtils;

public class ThemeDetailActivity extends ActivityBase {
    ActivityThemeDetailBinding binding;
    private int themeId = -1;
    private ThemeCategory.ThemeDetail themeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and system-bar flags are set before super.onCreate, so the window is created
        // with them. Light mode asks for dark status-bar icons from API 23 and also dark
        // navigation-bar icons from API 26.
        if (AppSettings.getInstance().isDarkMode()) {
            setTheme(R.style.SwipeTheme_Dark);
        } else {
            setTheme(R.style.SwipeTheme);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int flag = decorView.getSystemUiVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decorView.setSystemUiVisibility(flag);
            }
        }

        super.onCreate(savedInstanceState);
        ActivityTracker.onCreate(this);

        binding = ActivityThemeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NativeAds.bindNativeAd(binding.getRoot().findViewById(R.id.nativeTemplateView_small));

        try {
            // Bundle.getInt returns 0 when the key is missing, so only a missing extras bundle,
            // which throws here, leaves themeId at -1 and closes the screen.
            themeId = getIntent().getExtras().getInt("id");
        } catch (Exception e) {
        }

        if (themeId == -1) {
            finish();
            return;
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        binding.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClick(v);
            }
        });

        loadDetail();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActivityTracker.onPostCreate(this);
    }

    //onclick
    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // themeDetail stays null until the fetch succeeds, so a resume before then changes
        // nothing. Later resumes pick up installs or theme changes made in the store or the apply
        // screen.
        if (themeDetail != null) {
            if (FileUtils.isAppInstalled(ThemeDetailActivity.this, themeDetail.getPackageName())) {
                if (AppSettings.getInstance().getThemePackageName().equals(themeDetail.getPackageName())) {
                    binding.actionButton.setText(R.string.theme_uninstall);
                } else {
                    binding.actionButton.setText(R.string.theme_apply);
                }
                binding.downloadHint.setVisibility(View.GONE);
            } else {
                binding.actionButton.setText(R.string.theme_download);
                binding.downloadHint.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onApplyClick(View v) {
        // A tap before the detail has loaded, or after the fetch failed, does nothing.
        if (themeDetail == null) {
            return;
        }

        if (FileUtils.isAppInstalled(ThemeDetailActivity.this, themeDetail.getPackageName())) {
            // The installed theme is also the current one, so the button offers removal behind a
            // confirmation dialog, whose OK action is ThemeUninstallClickListener.
            if (AppSettings.getInstance().getThemePackageName().equals(themeDetail.getPackageName())) {
                //uninstall dialog
                androidx.appcompat.app.AlertDialog.Builder builder = AppUtils.createDialogBuilder(ThemeDetailActivity.this);
                builder.setTitle(getString(R.string.theme_uninstall_dialog_title));
                builder.setMessage(getString(R.string.theme_uninstall_dialog_msg));
                builder.setNegativeButton(getString(R.string.cancel), new ThemeUninstallCancelListener(ThemeDetailActivity.this));
                builder.setPositiveButton(R.string.ok, new ThemeUninstallClickListener(ThemeDetailActivity.this));
                builder.create().show();
            } else {
                Intent intent = new Intent(ThemeDetailActivity.this, ApplyThemeActivity.class);
                intent.putExtra("packageName", themeDetail.getPackageName());
                intent.putExtra("label", themeDetail.getName());
                intent.putExtra("settings", true);
                startActivity(intent);
            }
        } else {
            binding.actionButton.setText(R.string.theme_download);
            binding.downloadHint.setVisibility(View.VISIBLE);
            // Opening the store leaves the label at download; onResume switches it once the
            // package is installed.
            FileUtils.openStore(ThemeDetailActivity.this, themeDetail.getPackageName());
        }
    }

    private void loadDetail() {
        binding.loadingView.setVisibility(View.VISIBLE);

        ThreadUtils.runInBackground(() -> fetchThemeDetail());
    }

    /**
     * Runs on a background thread from loadDetail. Any failure leaves themeDetail null, and
     * bindThemeDetail then only hides the loading view.
     */
    private void fetchThemeDetail() {
        try {
            String url = "https://sdk.example/android/apps/detail_launcher_themes.php?id=" + themeId;
            Logger.debug("url theme detail: " + url);
            Request request = new Request.Builder().url(url).build();
            Response response = LauncherApp.getInstance().getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String data = response.body().string();
                themeDetail = new com.google.gson.Gson().fromJson(data, ThemeCategory.ThemeDetail.class);
            }
            response.close();
        } catch (Exception e) {
        }

        runOnUiThread(() -> bindThemeDetail());
    }


    private void bindThemeDetail() {
        // The fetch can finish after the screen has closed. Returning here keeps Glide and the
        // views from being used on a destroyed activity.
        if (ThemeDetailActivity.this.isDestroyed()) {
            return;
        }

        try {
            binding.loadingView.setVisibility(View.GONE);
            if (themeDetail != null) {
                Glide.with(this).load(themeDetail.getBanner()).apply(new RequestOptions().placeholder(R.drawable.place_holder_more_app_thumbnail)).into(binding.banner);
                Glide.with(this).load(themeDetail.getIcon()).into(binding.icon);
                binding.title.setText(themeDetail.getName());
                binding.description.setText(themeDetail.getDesc());

                if (FileUtils.isAppInstalled(ThemeDetailActivity.this, themeDetail.getPackageName())) {
                    if (AppSettings.getInstance().getThemePackageName().equals(themeDetail.getPackageName())) {
                        binding.actionButton.setText(R.string.theme_uninstall);
                    } else {
                        binding.actionButton.setText(R.string.theme_apply);
                    }
                    binding.downloadHint.setVisibility(View.GONE);
                } else {
                    binding.actionButton.setText(R.string.theme_download);
                    binding.downloadHint.setVisibility(View.VISIBLE);
                }

                ImageAdapter imageAdapter = new ImageAdapter(this);
                // The thumbnails are shown in a horizontal list, spaced by SpacingItemDecoration.
                imageAdapter.urls.addAll(themeDetail.getList_thumb());
                binding.thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.thumbList.addItemDecoration(new SpacingItemDecoration(this));
                binding.thumbList.setAdapter(imageAdapter);
            }
        } catch (Exception e) {
            Logger.error("load detail theme", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.popup_in_left, R.anim.popup_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.onDestroy(this);
    }
}
