// Stand-in for Google Mobile Ads' NativeAd: a test ad made only when a test sets MobileAds.setTestFill(true).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener paidListener;
    private boolean impressed = false;
    private boolean destroyed = false;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Called by TemplateView when the ad is shown: reports one paid event per ad. */
    public void recordImpression() {
        if (impressed || destroyed)
            return;
        impressed = true;
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
    }

    public void destroy() {
        destroyed = true;
        paidListener = null;
    }
}
