/*
 * Launch screen that may show an ad before choosing the next screen. onCreate handles a
 * premium-check intent action. For non-premium, online users with ads enabled, it either runs a
 * consent check at most once a day or loads ads and starts a polling thread. Otherwise it simply
 * waits 3 s. Every path ends in openNextScreen, which clears pending handler work and routes to
 * language, overlay permission, onboarding or home, then finishes.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;
import com.huyanh.base.dao.BaseConfig;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.AppUtils;
import util.ConnectionUtils;
import common.SettingsManager;
import util.SharedPrefs;

import util.PremiumManager;
import util.Logger;

import ads.AdsHelper;
import ads.ConsentManager;
import ads.FullscreenAds;
import ads.NativeAds;

import ui.ActivityBase;

public class SplashActivity extends ActivityBase {

    /**
     * Main-thread handler for delayed navigation. openNextScreen clears it, so a still-queued
     * delayed call can't open a second screen.
     */
    private Handler handler;

    /**
     * True while a consent check is pending. The poller stops without navigating when it sees
     * true. onComplete's personalized branch and the no-check branch set it back to false.
     */
    private boolean waitingForAds = false;

    private void onDelayElapsed() {
        openNextScreen();
    }

    private void openNextScreen() {
        handler.removeCallbacksAndMessages(null);

        // The checks run in priority order, and only the first one that matches opens.
        if (SettingsManager.getInstance().shouldShowLanguage()) {
            try {
                Intent intent = new Intent(this, SettingsLanguage.class);
                intent.putExtra("splash", true);
                startActivity(intent);
            } catch (Exception e) {
                Logger.error("start SettingsLanguage", e);
            }
            finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            try {
                startActivity(new Intent(this, PermissionActivity.class));
            } catch (Exception e) {
                Logger.error("start PermissionActivity", e);
            }
            finish();
        } else if (SettingsManager.getInstance().shouldShowOnboarding()) {
            try {
                startActivity(new Intent(this, OnboardingActivity.class));
            } catch (Exception e) {
                Logger.error("start OnboardingActivity", e);
            }
            finish();
        } else {
            AppUtils.startHome(this);
            finish();
        }
    }

    // Polls every 100 ms until the ad is loaded, then shows it; gives up after the given number of attempts.
    private void waitForAdLoad(int attempts) {
        // The sleep loop runs off the main thread. With 100 attempts the wait lasts at most about
        // 10 s.
        new Thread() {
            @Override
            public void run() {
                int i;
                for (i = 0; i < attempts; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception ignored) {
                    }
                    // Leaves without navigating when a consent check has taken over.
                    if (waitingForAds) break;
                    if (AdsHelper.isLoaded(activity)) {
                        AdsHelper.show(SplashActivity.this, new AdsHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                openNextScreen();
                            }
                        });
                        break;
                    }
                }
                // i reaches attempts only when no break happened, meaning the ad never loaded;
                // navigation then goes ahead without an ad.
                if (i >= attempts) {
                    Log.e(FullscreenAds.tag, "nextMainActivity    i >= 100");
                    try {
                        openNextScreen();
                    } catch (Exception ignored) {
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // TextUtils.isEmpty guards against a null action. The premium-check action stores the
        // pre_version flag and shows a welcome toast.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction()) && getIntent().getAction().equals("com.os.premium.CHECK")) {
            PremiumManager.getInstance().putBoolean("pre_version", true);
            Toast.makeText(SplashActivity.this, R.string.pre_welcom, Toast.LENGTH_LONG).show();
        }
        setContentView(R.layout.activity_splash_v3);

        // Ads are considered only for non-premium users with a network, when the ad network is
        // admob and both enable flags are 1.
        if (!PremiumManager.getInstance().isPremium() && ConnectionUtils.isNetworkAvailable(getApplicationContext())) {
            if (BaseConfig.GetConfigAds().getAds_network().equals("admob") && BaseConfig.GetConfigAds().getAds_admob_enable() == 1 && BaseConfig.GetConfigAds().getAds_new_enable() == 1) {
                if (AdsHelper.canLoadOpenAd(this) || AdsHelper.canLoadInterstitial(this)) {
                    waitingForAds = true;
                    // The consent form is checked at most once a day.
                    if (Math.abs(ConnectionUtils.currentTimeMillis() - SharedPrefs.getLong(this, "TIME_CHECK_GDPR")) > 24 * 60 * 60 * 1000) {
                        // Every outcome of the consent check ends in openNextScreen, either
                        // directly or through the poller.
                        ConsentManager.ConsentCallback consentCallback = new ConsentManager.ConsentCallback() {
                            @Override
                            public void onFailed() {
                                // Resetting the stored time to 0 makes the next launch check
                                // again; navigation then continues after 3 s without ads.
                                SharedPrefs.putLong(getApplicationContext(), "TIME_CHECK_GDPR", 0L);
                                Log.e(FullscreenAds.tag, "MessGDPR onError");
                                handler.postDelayed(() -> retryAfterError(), 3000);
                            }

                            private void retryAfterError() {
                                openNextScreen();
                            }

                            @Override
                            public void onComplete(boolean isPersonalized) {
                                Log.d(FullscreenAds.tag, "MessGDPR onDone " + isPersonalized);
                                // Storing the current time means checks are skipped for the next
                                // 24 h.
                                SharedPrefs.putLong(getApplicationContext(), "TIME_CHECK_GDPR", ConnectionUtils.currentTimeMillis());
                                if (isPersonalized) {
                                    NativeAds.loadNative(SplashActivity.this, null);
                                    // The flag is cleared before the poller starts, because the
                                    // poller stops as soon as the flag is true.
                                    waitingForAds = false;
                                    AdsHelper.reset();
                                    AdsHelper.load(activity);
                                    waitForAdLoad(100);
                                } else {
                                    // On a non-personalized result, no ads are loaded here;
                                    // navigation continues after 3 s.
                                    handler.postDelayed(() -> retryAfterDenied(), 3000);
                                }
                            }

                            private void retryAfterDenied() {
                                openNextScreen();
                            }
                        };
                        ConsentManager.getInstance().requestConsent(activity, consentCallback, true);
                    } else {
                        // No check is due, so the flag is cleared and the code below starts the
                        // poller.
                        NativeAds.loadNative(SplashActivity.this, null);
                        waitingForAds = false;
                    }
                }
            }
        }

        TextViewExt tvLoading = findViewById(R.id.tvLoading);
        String loading = getString(com.appsflyer.adrevenue.R.string.app_name) + " " + getString(R.string.splash_loading);
        tvLoading.setText(loading);

        // Premium, offline or ads disabled: a plain 3 s splash with no ad.
        if (PremiumManager.getInstance().isPremium() || !ConnectionUtils.isNetworkAvailable(getApplicationContext()) || BaseConfig.GetConfigAds().getAds_new_enable() == 0) {
            handler.postDelayed(this::onDelayElapsed, 3000);
            return;
        }

        // Clears any earlier ad state before loading a fresh one.
        AdsHelper.reset();
        AdsHelper.load(activity);
        // A pending consent check starts its own poller from its callback.
        if (!waitingForAds) waitForAdLoad(100);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
