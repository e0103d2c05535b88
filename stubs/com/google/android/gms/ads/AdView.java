// Stand-in for Google Mobile Ads' AdView: never fills unless a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Answers on the main looper: onAdLoaded (then a paid event) with test fill, else onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        // No check that size and unit id are set; the SDK throws IllegalStateException then.
        final boolean fill = MobileAds.isTestFill();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                // Without a listener nothing loads and getResponseInfo stays null; the SDK loads
                // anyway.
                if (destroyed || adListener == null)
                    return;
                if (fill) {
                    responseInfo = new ResponseInfo();
                    adListener.onAdLoaded();
                    if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
                } else {
                    adListener.onAdFailedToLoad(MobileAds.noFill());
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        paidListener = null;
    }
}
