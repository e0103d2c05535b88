/*
 * Confirms removal of the current theme from ThemeDetailActivity's dialog. The click shows the
 * loading view, and a background task resets the theme settings and the icon pack. Back on the UI
 * thread, the overlay service is restarted and the action button returns to the apply state.
 */
package com.ralrefen.openlauncher.activity;

import android.content.DialogInterface;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.launcher.launcher2022.R;

import settings.AppSettings;

import util.ThreadUtils;

class ThemeUninstallClickListener implements DialogInterface.OnClickListener {
    final ThemeDetailActivity activity;

    ThemeUninstallClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.binding.loadingView.setVisibility(View.VISIBLE);

        ThreadUtils.runInBackground(() -> resetThemeInBackground());
    }

    private void resetThemeInBackground() {
        AppSettings.getInstance().setThemeChanged(true);
        // The theme package is set to the launcher's own package. It then no longer equals the
        // shown theme's package, so ThemeDetailActivity's checks offer apply instead of uninstall.
        AppSettings.getInstance().setThemePackageName(activity.getPackageName());
        // The old icon pack is released before the new one is initialised, and ThemeSettings is
        // updated in between.
        IconPackManager.release(true);
        ThemeSettings.get().usingBack(false);
        IconPackManager.init(true, false, false);

        try {
            // This fixed 1 s pause sits between the reset and the UI update.
            Thread.sleep(1000);
        } catch (Exception e) {
        }

        activity.runOnUiThread(this::updateUiAfterReset);
    }

    private void updateUiAfterReset() {
        // The overlay service is restarted with both draw actions after the reset, then the button
        // and loading view are updated.
        OverlayService.startServiceExt(activity, "ACTION_DRAW_TOUCH");
        OverlayService.startServiceExt(activity,"ACTION_DRAW_CENTER");
        activity.binding.actionButton.setText(R.string.theme_apply);
        activity.binding.downloadHint.setVisibility(View.GONE);
        activity.binding.loadingView.setVisibility(View.GONE);
    }
}
