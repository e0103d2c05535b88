/*
 * An image view with no behavior of its own beyond AppCompatImageView, built from layout XML
 * through the two-argument constructor.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The small app icon of a search result row.
 */
public class AppItemViewTiny extends AppCompatImageView {
    public AppItemViewTiny(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
