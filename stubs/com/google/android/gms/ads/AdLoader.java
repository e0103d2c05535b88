// Stand-in for Google Mobile Ads' AdLoader: native loads never fill unless a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder b) {
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** With test fill, delivers count native ads one by one on the main looper; else one no-fill error. */
    public void loadAds(AdRequest request, final int count) {
        final boolean fill = MobileAds.isTestFill();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFill());
                    return;
                }
                // Any count is delivered; the SDK's loadAds serves at most five ads per request.
                for (int i = 0; i < count; i++) {
                    MobileAds.post(new Runnable() {
                        @Override
                        public void run() {
                            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd());
                        }
                    });
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored; the SDK builder loads for the given ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
