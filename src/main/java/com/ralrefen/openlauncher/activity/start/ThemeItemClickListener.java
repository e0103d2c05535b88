/*
 * Handles the picker's apply button for the page currently shown. The add-theme page opens
 * ThemeActivity and closes the picker. Any other page stores the style (1 for id "1", else 0) and
 * the switch state. Pages with id -1 then apply an external icon pack after a one-second loading
 * delay; others set this app's own package as the theme package. Both theme paths end in an
 * interstitial whose callback restarts the launcher.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import settings.AppSettings;

import ads.AdsHelper;

class ThemeItemClickListener implements View.OnClickListener {
    final SelectThemeActivity activity;

    ThemeItemClickListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    private void applyTheme(SelectThemeItem selectedItem) {
        AppSettings.getInstance().setThemePackageName(selectedItem.getId());
        IconPackManager.release(true);
        // Indices 0–2 of the returned flags go to IconPackManager.init and index 3 to usingBack.
        // Without a config, the back is enabled and the default init is used.
        boolean[] config = IconPackManager.getConfigApply(selectedItem.getId());
        if (config != null) {
            ThemeSettings.get().usingBack(config[3]);
            IconPackManager.init(config[0], config[1], config[2]);
        } else {
            ThemeSettings.get().usingBack(true);
            IconPackManager.init();
        }

        AdsHelper.showInterstitial(activity, new ThemeApplyCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The adapter's item list and the pager index match, because the pager displays this same
        // adapter.
        SelectThemeItem selectedItem = activity.adapter.getItems().get(activity.binding.themePager.getCurrentItem());
        if (selectedItem.getIdInt() == 2) {
            activity.startActivity(new Intent(activity, ThemeActivity.class));
            activity.finish();
        } else {
            if (selectedItem.getId().equals("1")) {
                AppSettings.getInstance().setThemeStyle(1);
            } else {
                AppSettings.getInstance().setThemeStyle(0);
            }
            AppSettings.getInstance().setThemeOptionChecked(activity.binding.themeSwitch.isChecked());

            if (selectedItem.getIdInt() == -1) {
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                // The one-second delay keeps the loading view on screen before the icon pack is
                // applied on the UI thread.
                new Handler().postDelayed(() -> applyTheme(selectedItem), 1000);
            } else {
                // Non-external pages use this app's own package as the theme package, with the
                // icon pack released but not re-initialised here.
                AppSettings.getInstance().setThemePackageName(activity.getPackageName());
                IconPackManager.release(true);

                AdsHelper.showInterstitial(activity, new ThemeApplyCallbackSecond(this));
            }
        }
    }
}
