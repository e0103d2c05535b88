/*
 * Manages one adaptive banner inside the view found by ViewIds.bannerAdsLayout: loadBanner builds
 * and attaches it, and pauseBanner, resumeBanner and destroyBanner find it again by its tag. Every
 * entry point first checks the ads_new_enable flag from BaseConfig. Loading also requires the
 * "admob" network and no loaded interstitial in FullscreenAds. The tag "adViewBanner" is the only
 * link between loading and the lifecycle calls, so the string must match in all four methods. The
 * container is made visible from the load callback when AdsUtils does not report ads disabled.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.huyanh.base.adsnew.BannerAdsLayout;
import com.huyanh.base.dao.BaseConfig;

import resources.LauncherApp;
import resources.ViewIds;
import util.AdsUtils;

public abstract class BannerAds {
    public BannerAds() {
    }

    /**
     * Destroys the tagged banner, then empties the container whether or not a banner was found; a
     * missing container makes the lookup throw, which is printed and swallowed.
     */
    public static void destroyBanner(View v) {
        try {
            if (BaseConfig.GetConfigAds().getAds_new_enable() == 0)
                return;
            ViewGroup bannerAdsView = v.findViewById(ViewIds.bannerAdsLayout);
            AdView adsView = bannerAdsView.findViewWithTag("adViewBanner");
            if (adsView != null && bannerAdsView.getChildCount() > 0)
                adsView.destroy();
            bannerAdsView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the display width from pixels to density-independent units, because the adaptive
     * size call takes dp; for example 1080 px at density 2.625 gives 411.43, truncated to 411 dp.
     */
    private static AdSize getAdaptiveSize(Activity a) {
        Display display = a.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(a, adWidth);
    }

    public static void loadBanner(final Activity a, final View v) {
        // No banner is requested while FullscreenAds reports an interstitial loaded.
        if (BaseConfig.GetConfigAds().getAds_new_enable() != 0 && !FullscreenAds.isInterstitialLoaded()) {
            // The AdView is created and attached inside runOnUiThread, and the network check is
            // made there, so a network other than "admob" does nothing.
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (BaseConfig.GetConfigAds().getAds_network().equals("admob")) {
                        final AdView adView = new AdView(a);
                        AdSize adSize = getAdaptiveSize(a);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(FullscreenAds.getBannerAdUnitId());
                        AdRequest request = new AdRequest.Builder().build();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        adView.setLayoutParams(params);
                        adView.setBackgroundColor(Color.WHITE);
                        adView.loadAd(request);
                        adView.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                LauncherApp.getInstance().logAdRevenue(adValue, adView.getResponseInfo(), "Banner Ads");
                            }
                        });
                        // Only onAdLoaded and onAdFailedToLoad add behaviour; the other overrides
                        // just call through to AdListener.
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.d("Admob Banner", "Ad was loaded");
                                try {
                                    // The container is looked up again when the load completes; a
                                    // lookup failure, or a container that is not a
                                    // BannerAdsLayout, is caught and printed.
                                    BannerAdsLayout bannerLayout = v.findViewById(ViewIds.bannerAdsLayout);
                                    bannerLayout.setAdsLoaded(true);
                                    if (!AdsUtils.instance.isAdsDisabled(a))
                                        bannerLayout.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Log.d("Admob Banner", loadAdError.getMessage());
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                        // This tag is how pauseBanner, resumeBanner and destroyBanner find the
                        // AdView later; without it they skip the AdView.
                        try {
                            ViewGroup bannerAdsView = v.findViewById(ViewIds.bannerAdsLayout);
                            adView.setTag("adViewBanner");
                            bannerAdsView.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Pauses the tagged banner when one is present; with ads_new_enable at 0 or no container
     * found, nothing happens.
     */
    public static void pauseBanner(View v) {
        try {
            if (BaseConfig.GetConfigAds().getAds_new_enable() == 0)
                return;
            ViewGroup bannerAdsView = v.findViewById(ViewIds.bannerAdsLayout);
            AdView adsView = bannerAdsView.findViewWithTag("adViewBanner");
            if (adsView != null && bannerAdsView.getChildCount() > 0)
                adsView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of pauseBanner: resumes the tagged banner when present and swallows any lookup
     * failure.
     */
    public static void resumeBanner(View v) {
        try {
            if (BaseConfig.GetConfigAds().getAds_new_enable() == 0)
                return;
            ViewGroup bannerAdsView = v.findViewById(ViewIds.bannerAdsLayout);
            AdView adsView = bannerAdsView.findViewWithTag("adViewBanner");
            if (adsView != null && bannerAdsView.getChildCount() > 0)
                adsView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
