/*
 * Loads, caches and shows one app-open ad and one interstitial through the Mobile Ads SDK. Each is
 * kept in a static slot together with its callback, load time and loading flag. preloadOpenAd and
 * preloadInterstitial start a load only when the slot is empty, no load is pending, AdsHelper
 * allows it, and BaseConfig selects admob with both enable flags at 1. showOpenAd and
 * showInterstitial record the activity and callback that the fullscreen callbacks read later.
 * After a dismissal or a show failure, onAdClosed runs 500 ms later if the activity is still
 * active, and the slot is cleared so the next preload can refill it.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.huyanh.base.dao.BaseConfig;

import java.util.Arrays;
import java.util.List;

import resources.LauncherApp;
import ui.ActivityBase;

public abstract class FullscreenAds {
    public static String tag = "Admob Ads";
    private static AppOpenAd openAd = null;
    public static AdsHelper.AdCallback openAdCallback = null;
    /**
     * Load times are epoch milliseconds and 0 for an empty slot; an empty slot therefore always
     * counts as expired in clearExpired, which just clears it again.
     */
    public static long openAdLoadTime = 0;
    private static InterstitialAd interstitialAd = null;
    public static AdsHelper.AdCallback interAdCallback = null;
    public static long interAdLoadTime = 0;
    /**
     * The last activity passed to a show method; the delayed close handlers cast it to
     * ActivityBase to ask whether it is still active.
     */
    private static Activity activity = null;
    /**
     * Loading flags block a second load while one is pending; each load callback resets its flag
     * on success and on failure.
     */
    private static boolean openAdLoading = false;
    private static boolean interAdLoading = false;

    public FullscreenAds() {
    }

    // Loaded ads expire: open-app ads after 4 hours, interstitials after 1 hour.
    public static void clearExpired() {
        long now = System.currentTimeMillis();
        // Example: an open ad loaded at time T is cleared by a call at T + 14,400,001 ms, past the
        // 14,400,000 ms limit; the interstitial limit is 3,600,000 ms.
        if (now - openAdLoadTime > 1000L * 60 * 60 * 4) {
            clearOpenAd();
            Log.e(tag, "OpenApp ExpirationTime Clear");
        }
        if (now - interAdLoadTime > 1000L * 60 * 60) {
            clearInterstitial();
            Log.e(tag, "Popup ExpirationTime Clear");
        }
    }

    /**
     * Returns the slot to its empty state, which isOpenAdLoaded and preloadOpenAd treat as free to
     * load.
     */
    public static void clearOpenAd() {
        openAd = null;
        openAdCallback = null;
        openAdLoadTime = 0;
    }

    public static void clearInterstitial() {
        interstitialAd = null;
        interAdCallback = null;
        interAdLoadTime = 0;
    }

    /**
     * Ad unit IDs for the four formats are fixed strings; BannerAds and NativeAds read their IDs
     * from here as well.
     */
    public static String getBannerAdUnitId() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    public static String getNativeAdUnitId() {
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String getOpenAdUnitId() {
        return "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    public static String getInterstitialAdUnitId() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    /**
     * Test device IDs are set before MobileAds.initialize so they apply to later requests; the
     * completion listener only logs each adapter's description and latency.
     */
    public static void initialize(Context c) {
        try {
            List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
            RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
            MobileAds.initialize(c, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus status) {
                    Log.d(tag, "MobileAds onInitializationComplete");
                    for (String adapterClass : status.getAdapterStatusMap().keySet()) {
                        AdapterStatus adapterStatus = status.getAdapterStatusMap().get(adapterClass);
                        Log.d(tag, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                    }
                }
            });
        } catch (Exception e) {
            // Initialization failures are ignored.
        }
    }

    /**
     * An ad in its slot counts as loaded even when stale; age is checked only by clearExpired.
     */
    public static boolean isOpenAdLoaded() {
        return openAd != null;
    }

    public static boolean isInterstitialLoaded() {
        return interstitialAd != null;
    }

    /**
     * Sets the loading flag before the asynchronous load so preloadOpenAd won't start a second
     * one; the callbacks later fill or empty the slot.
     */
    private static void loadOpenAd(final Activity a) {
        openAdLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(a, getOpenAdUnitId(), request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                ad.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        LauncherApp.getInstance().logAdRevenue(adValue, ad.getResponseInfo(), "Open Ads");
                    }
                });
                Log.d(tag, "Ad OpenApp was loaded.");
                // Load time and slot are set together, so clearExpired measures an ad's age from
                // this success.
                openAdLoadTime = System.currentTimeMillis();
                openAdLoading = false;
                openAd = ad;
                openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(tag, "Ad OpenApp dismissed fullscreen content.");
                        try {
                            AdsHelper.markOpenAdShown(activity);
                            // onAdClosed is delayed by 500 ms and fires only if the activity still
                            // reports active. A non-ActivityBase activity makes the cast throw,
                            // which is caught; the spent ad is cleared either way.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        boolean isActive = ((ActivityBase) activity).isActive();
                                        if (openAdCallback != null && isActive)
                                            openAdCallback.onAdClosed();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        clearOpenAd();
                                    }
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The showing flag is reset at once, before the delayed onAdClosed and the
                        // slot clearing run.
                        LauncherApp.getInstance().setFullscreenAdShowing(false);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e(tag, "Ad OpenApp failed to show fullscreen content.");
                        try {
                            // Show failure follows the dismissal path, except that AdsHelper
                            // records nothing and the slot is cleared after the try instead of in
                            // finally; both paths clear it because exceptions are caught first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        boolean isActive = ((ActivityBase) activity).isActive();
                                        if (openAdCallback != null && isActive)
                                            openAdCallback.onAdClosed();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    clearOpenAd();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LauncherApp.getInstance().setFullscreenAdShowing(false);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(tag, "Ad OpenApp showed fullscreen content.");
                        // Paired with the false set by both the dismissal and the show-failure
                        // handlers.
                        LauncherApp.getInstance().setFullscreenAdShowing(true);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(tag, "OpenApp " + loadAdError.getMessage());
                // A failed load resets the flag and empties the slot so a later preload can retry.
                openAdLoading = false;
                clearOpenAd();
            }
        });
        Log.d(tag, "Ad OpenApp start loading... " + request.isTestDevice(a));
    }

    /**
     * Makes none of the slot, loading or config checks that preloadInterstitial makes, so a direct
     * caller starts a load regardless of them.
     */
    public static void loadInterstitial(final Activity a) {
        interAdLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(a, getInterstitialAdUnitId(), request,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    ad.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            LauncherApp.getInstance().logAdRevenue(adValue, ad.getResponseInfo(), "Inter Ads");
                        }
                    });
                    Log.d(tag, "Ad Popup was loaded.");
                    // Unlike the open-ad path, the interstitial path logs named events on load and
                    // on display.
                    LauncherApp.getInstance().logEvent("af_inters_api_called");
                    interAdLoadTime = System.currentTimeMillis();
                    interAdLoading = false;
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(tag, "Ad Popup dismissed fullscreen content.");
                                try {
                                    // Same sequence as the open ad: AdsHelper records the shown
                                    // interstitial, then onAdClosed is posted with a 500 ms delay
                                    // and fires only if the activity is active.
                                    AdsHelper.markInterstitialShown(activity);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                boolean isActive = ((ActivityBase) activity).isActive();
                                                if (interAdCallback != null && isActive)
                                                    interAdCallback.onAdClosed();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Runs even when the cast or the callback throws,
                                            // because the exception is caught just above.
                                            clearInterstitial();
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LauncherApp.getInstance().setFullscreenAdShowing(false);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.e(tag, "Ad Popup failed to show fullscreen content.");
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                boolean isActive = ((ActivityBase) activity).isActive();
                                                if (interAdCallback != null && isActive)
                                                    interAdCallback.onAdClosed();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            clearInterstitial();
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LauncherApp.getInstance().setFullscreenAdShowing(false);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(tag, "Ad Popup showed fullscreen content.");
                                LauncherApp.getInstance().logEvent("af_inters_displayed");
                                LauncherApp.getInstance().setFullscreenAdShowing(true);
                            }
                        });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(tag, "Popup " + loadAdError.getMessage());
                    interAdLoading = false;
                    // Empties the slot after a failed load so that preloadInterstitial can try
                    // again.
                    clearInterstitial();
                }
            });
    }

    public static void preloadOpenAd(final Activity a) {
        // The flag and slot tests come first, so an ad that is loaded or loading skips the
        // AdsHelper and config lookups.
        if (!openAdLoading && openAd == null && AdsHelper.canLoadOpenAd(a)
            && BaseConfig.GetConfigAds().getAds_network().equals("admob")
            && BaseConfig.GetConfigAds().getAds_admob_enable() == 1
            && BaseConfig.GetConfigAds().getAds_new_enable() == 1)
            loadOpenAd(a);
    }

    public static void preloadInterstitial(final Activity a) {
        if (!interAdLoading && interstitialAd == null && AdsHelper.canLoadInterstitial(a)
            && BaseConfig.GetConfigAds().getAds_network().equals("admob")
            && BaseConfig.GetConfigAds().getAds_admob_enable() == 1
            && BaseConfig.GetConfigAds().getAds_new_enable() == 1)
            loadInterstitial(a);
    }

    /**
     * Activity and callback are stored even when nothing is shown, so the dismissal handlers use
     * the latest values. A null callback or an empty slot returns silently, and then no callback
     * is ever invoked.
     */
    public static void showOpenAd(final Activity a, AdsHelper.AdCallback callback) {
        activity = a;
        openAdCallback = callback;
        if (callback != null && openAd != null) {
            try {
                // An activity that is not an ActivityBase fails the cast and is treated like an
                // inactive one, so nothing is shown.
                boolean isActive = ((ActivityBase) a).isActive();
                if (!isActive)
                    return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The slot is checked again on the UI thread because it can be cleared
                        // between posting and running.
                        if (openAd != null)
                            openAd.show(a);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unlike showOpenAd, a missing interstitial still completes the flow: onAdClosed is posted to
     * the UI thread right away so the caller can continue. A null callback shows nothing.
     */
    public static void showInterstitial(final Activity a, AdsHelper.AdCallback callback) {
        activity = a;
        interAdCallback = callback;
        if (callback != null) {
            if (isInterstitialLoaded()) {
                try {
                    boolean isActive = ((ActivityBase) a).isActive();
                    if (!isActive)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (interstitialAd != null)
                                interstitialAd.show(a);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // interAdCallback is read when the runnable runs, so a
                            // showInterstitial call made in between changes which callback fires.
                            interAdCallback.onAdClosed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

}
