// Stand-in for Google Mobile Ads' AdRequest: an empty request.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** The host has no advertising device id, so it is never a registered test device. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
