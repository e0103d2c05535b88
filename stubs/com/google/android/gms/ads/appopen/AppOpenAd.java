// Stand-in for Google Mobile Ads' AppOpenAd: never fills unless a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /** Answers on the main looper: onAdLoaded with test fill, else onAdFailedToLoad (no fill). */
    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        final boolean fill = MobileAds.isTestFill();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill)
                    callback.onAdLoaded(new AppOpenAd());
                else
                    callback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }
}
