// Stand-in for Google's native template view: holds the bound NativeAd and its styles, draws nothing of its own.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import style.AdStyles;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdStyles styles) {
        if (styles != null && styles.getBackground() != null)
            setBackground(styles.getBackground());
    }

    /** Binding counts as showing the ad, so the ad records its impression (and paid event). */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        // Google's template binds the ad into its views, but this stub only records an impression.
        if (ad != null) ad.recordImpression();
    }
}
