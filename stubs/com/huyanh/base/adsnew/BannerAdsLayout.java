// Stand-in for the maker's banner container: a FrameLayout, GONE until a banner loads.
package com.huyanh.base.adsnew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Starts GONE; BannerAds records a fill with setAdsLoaded(true) and shows it itself. */
public class BannerAdsLayout extends FrameLayout {
    private boolean adsLoaded = false;

    public BannerAdsLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public BannerAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setAdsLoaded(boolean loaded) {
        adsLoaded = loaded;
    }
}
