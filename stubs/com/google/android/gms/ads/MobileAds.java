// Stand-in for Google Mobile Ads' MobileAds: loads never fill unless a test calls setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean testFill = false;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /** Test switch (nothing in the app calls it): true makes every later ad load fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }

    /** Calls back on the main looper with an empty adapter status map. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Stand-in helper: ad results are answered later on the main looper, as the SDK does. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Stand-in helper: the error every load answers with while test fill is off. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
