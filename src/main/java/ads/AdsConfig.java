/*
 * Holds the ad constants and starts the SDK behind a static flag, so every init call after the
 * first does nothing. OPEN_AD_INTERVAL is five minutes and INTERSTITIAL_INTERVAL is thirty
 * seconds, both in milliseconds.
 */
package ads;

import resources.LauncherApp;

/**
 * Ad settings shared by the screens: the log tag, the shortest gaps between two shown ads, and
 * the one-time start of the ads SDK.
 */
public abstract class AdsConfig {
    public static final String TAG = FullscreenAds.tag;
    public static final long OPEN_AD_INTERVAL = 1000L * 60 * 5;
    public static final long INTERSTITIAL_INTERVAL = 1000L * 30;
    private static boolean initialized = false;

    public static void init() {
        if (initialized)
            return;
        initialized = true;
        FullscreenAds.initialize(LauncherApp.getInstance());
    }
}
