// Stand-in for Google Mobile Ads' InitializationStatus: no mediation adapters, so an empty map.
package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap = new HashMap<>();

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
