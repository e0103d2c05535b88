// Stand-in for Google's User Messaging Platform: no consent form is ever available.
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /** Fails on the main looper: there is no form to load. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, final OnConsentFormLoadFailureListener failure) {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) failure.onConsentFormLoadFailure(new FormError(FormError.NO_FORM, "No available form."));
            }
        });
    }
}
