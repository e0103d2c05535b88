/*
 * Loads a batch of native ads into a static list and binds them in rotation to TemplateView
 * widgets. loadNative requests up to five ads when the list is empty, nothing is loading and the
 * BaseConfig admob flags allow it. Each arriving ad is appended and reported through the callback,
 * so onLoaded can fire once per ad. bindNativeAd gives the next ad in the rotation to a view, and
 * showNativeAdWithFallback binds at once when ads exist or loads first. A loaded interstitial
 * blocks both loading and binding, and destroyNative destroys every held ad and resets all state.
 */
package ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.huyanh.base.dao.BaseConfig;

import java.util.ArrayList;

import style.AdStyles;
import resources.LauncherApp;
import resources.NativeAdCallback;

public abstract class NativeAds {
    /**
     * loading is cleared by the first ad or by a failure, not after the whole batch; loaded turns
     * true with the first ad and stays true until destroyNative.
     */
    private static boolean loading = false;
    private static boolean loaded = false;
    private static Activity activity = null;
    private static String tag = "Admob Ads";
    private static ArrayList<NativeAd> nativeAds = null;
    private static int adIndex = 0;
    private static TemplateView templateView = null;
    /**
     * The last two bound views; they are set to null only by destroyNative.
     */
    private static TemplateView previousTemplateView = null;

    /**
     * Each destroy is wrapped separately so that one failing ad does not stop the rest; the flags
     * are reset even when the list is null or empty.
     */
    public static void destroyNative() {
        Log.d(tag, "destroyNative ----");
        if (nativeAds != null && nativeAds.size() > 0) {
            NativeAd nativeAd;
            for (int i = 0; i < nativeAds.size(); i++) {
                try {
                    nativeAd = nativeAds.get(i);
                    nativeAd.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeAds.clear();
        }
        loaded = false;
        loading = false;
        nativeAds = null;
        adIndex = 0;
        templateView = null;
        previousTemplateView = null;
    }

    /**
     * Advances before returning, so the first bind after a load skips index 0; with three ads,
     * successive calls return 1, 2, 0, 1. Needs a non-null list, which bindNativeAd ensures
     * through the loaded flag.
     */
    private static int nextNativeIndex() {
        ++adIndex;
        if (adIndex >= nativeAds.size())
            adIndex = 0;
        return adIndex;
    }

    public static void loadNative(Activity a, NativeAdCallback callback) {
        activity = a;
        // A loaded interstitial makes the call fail at once, before any config check.
        if (FullscreenAds.isInterstitialLoaded()) {
            if (callback != null) callback.onFailed();
            return;
        }
        Log.d(tag, "loadNativeAd 11111 " + BaseConfig.GetConfigAds().getAds_network() + " " +
            BaseConfig.GetConfigAds().getAds_admob_enable() + " " + BaseConfig.GetConfigAds().getAds_new_enable() + " " +
            (nativeAds == null || nativeAds.size() == 0) + " " + loading);
        // A new batch is requested only when the list is empty and no load is pending; otherwise
        // the callback gets onFailed, even when ads are already held.
        if (BaseConfig.GetConfigAds().getAds_network().equals("admob") &&
            BaseConfig.GetConfigAds().getAds_admob_enable() == 1 &&
            BaseConfig.GetConfigAds().getAds_new_enable() == 1 &&
            (nativeAds == null || nativeAds.size() == 0) && !loading) {
            Log.d(tag, "loadNativeAd 2222");
            AdLoader.Builder nativeAdLoader = new AdLoader.Builder(activity, FullscreenAds.getNativeAdUnitId()).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            LauncherApp.getInstance().logAdRevenue(adValue, nativeAd.getResponseInfo(), "Native Ads");
                        }
                    });
                    if (nativeAds == null)
                        nativeAds = new ArrayList<>();
                    // The list is created on the first arrival, so it stays null until an ad
                    // actually loads.
                    nativeAds.add(nativeAd);
                    loaded = true;
                    loading = false;
                    Log.d(tag, "Ad NativeAd was loaded  " + nativeAds.size());
                    if (callback != null) callback.onLoaded();
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(tag, "Ad NativeAd NOT load  " + loadAdError.getMessage());
                    loading = false;
                    if (callback != null) callback.onFailed();
                }
            });
            // Asks for up to five ads in one request; loading is set after the call returns and is
            // cleared by whichever listener runs first.
            nativeAdLoader.build().loadAds(new AdRequest.Builder().build(), 5);
            loading = true;
        } else {
            if (callback != null) callback.onFailed();
        }
    }

    public static void bindNativeAd(TemplateView nativeAdView) {
        // The view's current background must be a ColorDrawable, because it is cast and passed
        // into the ad styles; any other drawable makes the cast throw.
        if (loaded && !FullscreenAds.isInterstitialLoaded() && BaseConfig.GetConfigAds().getAds_new_enable() == 1) {
            ColorDrawable background = (ColorDrawable) nativeAdView.getBackground();
            AdStyles styles = new AdStyles.AdStylesBuilder()
                .setBackground(background)
                .build();
            // The outgoing view is remembered before the new view takes its place.
            previousTemplateView = templateView;
            templateView = nativeAdView;
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAds.get(nextNativeIndex()));
            templateView.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden when no ad is loaded, an interstitial is loaded, or
            // ads_new_enable is not 1.
            nativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes hideWhenFailed as false, so a failed load leaves the view's visibility unchanged.
     */
    public static void showNativeAd(Activity a, TemplateView nativeAdView) {
        showNativeAdWithFallback(a, nativeAdView, false);
    }

    public static void showNativeAdWithFallback(Activity a, TemplateView nativeAdView, boolean hideWhenFailed) {
        Log.d(FullscreenAds.tag, "showNativeAdNew " + loaded);
        if (loaded) {
            bindNativeAd(nativeAdView);
        } else {
            // Because onLoaded fires for each arriving ad, the same view may be bound several
            // times, each time with the next ad in the rotation.
            loadNative(a, new NativeAdCallback() {
                @Override
                public void onLoaded() {
                    Log.d(FullscreenAds.tag, "showNativeAdNew onDone");
                    bindNativeAd(nativeAdView);
                }

                @Override
                public void onFailed() {
                    if (hideWhenFailed) {
                        nativeAdView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
