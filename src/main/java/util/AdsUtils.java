/*
 * Shared singleton that answers from PremiumManager's premium flag alone.
 */
package util;

import android.app.Activity;

/**
 * Tells whether ads must stay hidden on a screen: for a premium user they always do.
 */
public class AdsUtils {
    public static final AdsUtils instance = new AdsUtils();

    public boolean isAdsDisabled(Activity a) {
        return PremiumManager.getInstance().isPremium();
    }
}
