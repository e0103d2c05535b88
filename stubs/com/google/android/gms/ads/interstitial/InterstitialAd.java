// Stand-in for Google Mobile Ads' InterstitialAd: never fills unless a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;
    private boolean shown = false;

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

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** On the main looper: showed, a paid event, then dismissed at once. A second show fails to show. */
    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback cb = contentCallback;
                if (again) {
                    if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                if (cb != null) cb.onAdShowedFullScreenContent();
                if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
                if (cb != null) cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
