/*
 * Draws an indicator: a 2 dp ring around an optional filled dot, red when highlighted or when
 * AppState.state is 2, and otherwise in the theme's icon color or white.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.theme.IconPackManager;

import recorder.AppState;

import util.FileUtils;

public class ColorCircleView extends RelativeLayout {
    private Paint paint;
    /**
     * Both flags are read only in onDraw, so a change shows up at the next draw of the view.
     */
    public boolean hollow=false, highlighted=false;
    public ColorCircleView(Context context) {
        super(context);
        initPaint();
    }
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(FileUtils.dpToPx(getContext(), 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(AppState.state==2 || highlighted)
            paint.setColor(Color.RED);
        else {
            if (IconPackManager.get().themeConfig.cc.icon_style == 0)
                paint.setColor(IconPackManager.get().themeConfig.cc.getIcon_color());
            else
                paint.setColor(Color.WHITE);
        }
        if(!hollow) {
            paint.setStyle(Paint.Style.FILL);
            // Radii scale with the width and both circles are centered: at 76 px wide the dot has
            // a radius of 10 px and the ring 19 px.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 7.6f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 4f, paint);
    }
}
