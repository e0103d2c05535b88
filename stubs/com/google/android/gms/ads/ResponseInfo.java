// Stand-in for Google Mobile Ads' ResponseInfo: describes a filled (test) ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getResponseId() {
        // Fixed; the SDK's id varies per response.
        return "test-response";
    }

    public String getMediationAdapterClassName() {
        return "stand-in";
    }
}
