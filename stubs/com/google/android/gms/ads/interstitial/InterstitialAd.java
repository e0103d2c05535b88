// Stand-in for Google Mobile Ads' InterstitialAd: never fills unless a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    /** Answers on the main looper: onAdLoaded with test fill, else onAdFailedToLoad (no fill). */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        final boolean fill = MobileAds.isTestFill();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill)
                    callback.onAdLoaded(new InterstitialAd());
                else
                    callback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }
}
