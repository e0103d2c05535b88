/*
 * Runs after the interstitial that follows applying an external theme is closed. In settings mode
 * it flags the theme as changed, then restarts the launcher and finishes the picker, silently
 * dropping any exception from those two calls.
 */
package com.ralrefen.openlauncher.activity.start;

import settings.AppSettings;

import ads.AdsHelper;

class ThemeApplyCallback implements AdsHelper.AdCallback {
    final ThemeItemClickListener listener;

    ThemeApplyCallback(ThemeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        if (listener.activity.isSettings) {
            AppSettings.getInstance().setThemeChanged(true);
        }
        try {
            listener.activity.restartLauncher();
            listener.activity.finish();
        } catch (Exception e) {
        }
    }
}
