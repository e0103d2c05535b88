/*
 * Draws the current wallpaper bitmap stretched to the view's bounds, then fills a translucent veil
 * colour over it. Only refresh fetches the bitmap, and only while running; pause drops it, so a
 * paused view draws the veil alone.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import util.AppUtils;

/**
 * The wallpaper under a dark (setLightTheme: light) veil; held only while resumed.
 */
public class BackgroundView extends View {
    private Bitmap wallpaper;
    private boolean running = false;
    private int veil = 0xE0000000;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightTheme() {
        veil = 0xE0F2F2F7;
        invalidate();
    }

    public void pause() {
        running = false;
        wallpaper = null;
    }

    public void resume() {
        running = true;
    }

    public void refresh() {
        // Before resume this leaves the bitmap as it was and only redraws.
        if (running)
            wallpaper = AppUtils.getWallpaperBitmap(getContext());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wallpaper != null)
            canvas.drawBitmap(wallpaper, null, new Rect(0, 0, getWidth(), getHeight()), null);
        canvas.drawColor(veil);
    }
}
