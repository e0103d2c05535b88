/*
 * Gates start-up on the draw-over-other-apps permission on API 23+. When it is already granted, or
 * on older versions, control goes straight to checkPermissionAndProceed. Otherwise a grant screen
 * appears whose button opens the system overlay settings and registers overlayWatcher with
 * AppOpsManager. When the watcher sees the permission granted, it unregisters and posts
 * checkPermissionAndProceed to the UI thread. That method either sets the bundled default
 * wallpaper on a background thread, records it and opens onboarding, or opens onboarding directly;
 * both paths finish this activity.
 */
package com.ralrefen.openlauncher.activity.start;

import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import resources.LauncherApp;
import com.launcher.launcher2022.R;

import launcher.home.PermissionBinding;

import ads.NativeAds;

import util.AppUtils;
import common.SettingsManager;

import ui.ActivityBase;

import util.Logger;
import util.ThreadUtils;

public class PermissionActivity extends ActivityBase {
    private PermissionBinding binding;

    private void requestOverlayPermission(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The "package:" URI points the settings screen at this app's own entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            // Guards against devices with no activity for this action; the watcher below is
            // registered either way.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1252);
            }
            // One watcher per screen, however often the button is tapped; it stops at the grant.
            ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), overlayWatcher);
        }
    }

    private final AppOpsManager.OnOpChangedListener overlayWatcher = new AppOpsManager.OnOpChangedListener() {
        @Override
        public void onOpChanged(String op, String packageName) {
            // Op-change callbacks can fire without a grant, so the permission is checked again
            // before leaving.
            if (Settings.canDrawOverlays(PermissionActivity.this)) {
                ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(this);
                // Posting through grantButton runs the next step on the UI thread, where it starts
                // activities and finishes this one.
                binding.grantButton.post(() -> {
                    checkPermissionAndProceed();
                });
            }
        }
    };

    private void goToOnboarding() {
        // Recorded even when setting the wallpaper failed, because setupWallpaper logs its own
        // errors and always ends here.
        SettingsManager.getInstance().setDefaultWallpaperDone();
        try {
            startActivity(new Intent(this, OnboardingActivity.class));
        } catch (Exception e) {
            Logger.error("startPermission", e);
        }
        finish();
    }

    /**
     * Runs on a background thread started by checkPermissionAndProceed. Each stage catches and
     * logs its own errors, so the method always reaches goToOnboarding.
     */
    private void setupWallpaper() {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            manager.setWallpaperOffsetSteps(1, 1);
            manager.suggestDesiredDimensions(LauncherApp.getInstance().getScreenWidth(), LauncherApp.getInstance().getScreenHeight());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setResource(R.drawable.wallpaper_new, WallpaperManager.FLAG_SYSTEM);
            } else {
                manager.setResource(R.drawable.wallpaper_new);
            }
        } catch (Exception e) {
            Logger.error("set background default", e);
        }

        // Same API 33+ copy of the wallpaper bitmap as in the preview screen; a failure here is
        // only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper_new);
                AppUtils.saveWallpaperBitmap(this, bitmap);
            } catch (Exception e) {
                Logger.debug("save file wallpaper shuffle " + e.getMessage());
            }
        }
        // Starting an activity and finishing must happen on the UI thread, not on this worker.
        runOnUiThread(this::goToOnboarding);
    }

    final void checkPermissionAndProceed() {
        if (SettingsManager.getInstance().shouldSetDefaultWallpaper()) {
            ThreadUtils.runInBackground(this::setupWallpaper);
        } else {
            // No wallpaper is set on this branch, so unlike goToOnboarding it records nothing
            // before moving on.
            try {
                startActivity(new Intent(this, OnboardingActivity.class));
            } catch (Exception e) {
                Logger.error("startPermission", e);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // On API 26+ both the status and navigation bars get dark icons; on API 23–25 only the
            // status bar does.
            flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) : (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        super.onCreate(savedInstanceState);

        // The binding is inflated only on the grant-screen branch, which is also the only place
        // overlayWatcher, the user of binding, can be registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                checkPermissionAndProceed();
            } else {
                binding = PermissionBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());

                binding.grantButton.setOnClickListener(this::requestOverlayPermission);

                NativeAds.showNativeAd(this, binding.adContainer);
            }
        } else {
            checkPermissionAndProceed();
        }
    }
}
