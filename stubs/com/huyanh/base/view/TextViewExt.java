// Stand-in for the maker's TextViewExt: a TextView drawn in BaseTypeface's current font.
package com.huyanh.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huyanh.base.dao.BaseTypeface;

public class TextViewExt extends TextView {
    public TextViewExt(Context context) {
        super(context);
        applyFont();
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public TextViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /** Keeps the XML text style (bold, italic) on the new font. */
    private void applyFont() {
        if (isInEditMode())
            return;
        Typeface old = getTypeface();
        setTypeface(BaseTypeface.getRegular(), old != null ? old.getStyle() : Typeface.NORMAL);
    }
}
