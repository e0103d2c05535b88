// Stand-in for UMP's ConsentInformation: an update succeeds with no form and ads allowed (NOT_REQUIRED).
package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();
    private int consentStatus = ConsentStatus.UNKNOWN;

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private ConsentInformation() {
    }

    /** Succeeds on the main looper; the status becomes NOT_REQUIRED. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // Never fails or asks a server; the SDK's update can fail or report REQUIRED.
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                consentStatus = ConsentStatus.NOT_REQUIRED;
                if (success != null) success.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }
}
