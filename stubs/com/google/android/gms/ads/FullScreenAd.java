// Stand-in for what Google Mobile Ads' full-screen ads (AppOpenAd, InterstitialAd) share: callbacks and show.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;
    private boolean shown = false;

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
                // onAdImpression is never called, though the SDK reports one on show; dismissal
                // comes at once without the user.
                if (cb != null) cb.onAdShowedFullScreenContent();
                if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
                if (cb != null) cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
