/*
 * Runs after the interstitial that follows choosing a built-in style is closed, with the same
 * steps as ThemeApplyCallback. In settings mode it marks the theme changed, then starts the home
 * launcher and closes the picker, ignoring any exception.
 */
package com.ralrefen.openlauncher.activity.start;

import settings.AppSettings;

import ads.AdsHelper;

class ThemeApplyCallbackSecond implements AdsHelper.AdCallback {
    final ThemeItemClickListener listener;

    ThemeApplyCallbackSecond(ThemeItemClickListener listener) {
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
        } catch (Exception ignored) {
        }
    }
}
