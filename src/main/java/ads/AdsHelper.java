/*
 * Wraps FullscreenAds for the screens. The canLoad checks fail for premium users and pass only
 * once enough time has passed since the shown-time mark stored in SharedPrefs. The mark methods
 * write those marks, so an ad type that is never marked keeps passing its time check.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import util.PremiumManager;
import util.SharedPrefs;

/**
 * The screens' entry to the fullscreen ads that FullscreenAds holds: preload, is-loaded, show, and
 * the frequency checks with their shown-time marks. A premium user gets no ad path at all.
 */
public abstract class AdsHelper {

    /**
     * Called once the ad has closed, or at once on the interstitial path when no ad is held.
     */
    public interface AdCallback {
        void onAdClosed();
    }

    public static boolean canLoadOpenAd(Context c) {
        // Example: a mark 200000 ms old is under the 300000 ms gap, so this is false; at 300001 ms
        // it turns true.
        return !PremiumManager.getInstance().isPremium()
            && since(c, "TIME_SHOW_OPEN_AD") > AdsConfig.OPEN_AD_INTERVAL;
    }

    public static boolean canLoadInterstitial(Context c) {
        return !PremiumManager.getInstance().isPremium()
            && since(c, "TIME_SHOW_INTER_AD") > AdsConfig.INTERSTITIAL_INTERVAL;
    }

    public static void markOpenAdShown(Activity a) {
        SharedPrefs.putLong(a, "TIME_SHOW_OPEN_AD", System.currentTimeMillis());
    }

    public static void markInterstitialShown(Activity a) {
        SharedPrefs.putLong(a, "TIME_SHOW_INTER_AD", System.currentTimeMillis());
    }

    /**
     * Drops held ads that have expired, so the next load starts clean.
     */
    public static void reset() {
        FullscreenAds.clearExpired();
    }

    public static void load(Activity a) {
        FullscreenAds.preloadOpenAd(a);
        FullscreenAds.preloadInterstitial(a);
    }

    public static boolean isLoaded(Activity a) {
        // True when either kind is held, matching show, which falls back to the interstitial.
        return FullscreenAds.isOpenAdLoaded() || FullscreenAds.isInterstitialLoaded();
    }

    /**
     * Shows the open ad when one is held; otherwise takes the interstitial path, which calls back
     * at once when no ad is held, so the caller's flow always goes on.
     */
    public static void show(Activity a, AdCallback callback) {
        if (FullscreenAds.isOpenAdLoaded())
            FullscreenAds.showOpenAd(a, callback);
        else
            FullscreenAds.showInterstitial(a, callback);
    }

    public static void showInterstitial(Activity a, AdCallback callback) {
        FullscreenAds.showInterstitial(a, callback);
    }

    private static long since(Context c, String key) {
        // The absolute value makes a mark in the future, as after a clock change, count as time
        // passed too.
        return Math.abs(System.currentTimeMillis() - SharedPrefs.getLong(c, key));
    }
}
