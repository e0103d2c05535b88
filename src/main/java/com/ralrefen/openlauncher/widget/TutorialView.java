/*
 * Builds its children afresh on every show call and hides itself on tap, reporting the close
 * through the callback.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import settings.AppSettings;
import tutorial.TutorialCallback;

/**
 * A dimmed layer over the screen that points at one view: its icon drawn where the view is, with
 * a hint text. A tap anywhere closes it. Each tutorial id is shown once.
 */
public class TutorialView extends FrameLayout {

    public TutorialView(Context context) {
        super(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * size is the icon's width and height, position its left and top inside this view, in pixels.
     */
    public void show(Drawable icon, String text, String id, int[] size, int[] position, final TutorialCallback callback) {
        // Marked as shown before anything is drawn, so the id counts as seen even if the layer is
        // never tapped.
        AppSettings.getInstance().setTutorialShown(id);
        // Drops the icon and text of an earlier show, so only this call's views remain.
        removeAllViews();
        setBackgroundColor(Color.parseColor("#B3000000"));

        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(icon);
        LayoutParams iconParams = new LayoutParams(size[0], size[1]);
        // Margins place the icon, so the position must be relative to this layer, not to the
        // screen.
        iconParams.leftMargin = position[0];
        iconParams.topMargin = position[1];
        addView(iconView, iconParams);

        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The icon and text have no click handling, so taps on them also reach this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer is hidden, not removed, and a later show rebuilds it. A null callback
                // is allowed.
                setVisibility(GONE);
                if (callback != null) callback.onClose();
            }
        });
        setVisibility(VISIBLE);
    }
}
