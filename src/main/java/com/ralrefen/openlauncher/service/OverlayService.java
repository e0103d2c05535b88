package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.StartRecordActivity;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.widget.CCItemDb;

import java.util.ArrayList;

import app.ui.OffsetListener;
import settings.AppSettings;
import util.FileUtils;

/**
 * Draws the launcher's views over other apps; startServiceExt hands it an action:
 * ACTION_DRAW_TOUCH the assistive touch button, ACTION_DRAW_CENTER the control-center panel
 * (hidden until the button shows it), ACION_REMOVE_ALL_EXT removes them and the extra views
 * (addViewExt).
 * Drawing needs the overlay permission; drawing again replaces the old view.
 */
public class OverlayService extends Service {
    private static final ArrayList<View> extViews = new ArrayList<>();

    WindowManager windowManager;
    View touchView;
    View centerView;
    private WindowManager.LayoutParams touchParams;
    private WindowManager.LayoutParams centerParams;

    public static void startServiceExt(Context context, String action) {
        context.startService(new Intent(context, OverlayService.class).setAction(action));
    }

    /**
     * Shows view over the whole screen until it is removed.
     */
    public static void addViewExt(Context context, View view) {
        windowManager(context).addView(view, params(WindowManager.LayoutParams.MATCH_PARENT, 0));
        extViews.add(view);
    }

    public static void removeViewExt(Context context, View view) {
        if (extViews.remove(view))
            windowManager(context).removeView(view);
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params(int size, int flags) {
        return new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                flags, PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = windowManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        if (action.equals("ACION_REMOVE_ALL_EXT")) {
            removeAll();
        } else if (Settings.canDrawOverlays(this)) {
            if (action.equals("ACTION_DRAW_TOUCH"))
                drawTouch();
            else if (action.equals("ACTION_DRAW_CENTER"))
                drawCenter();
        }
        return START_NOT_STICKY;
    }

    private void remove(View view) {
        if (view != null)
            windowManager.removeView(view);
    }

    private void drawTouch() {
        remove(touchView);
        ImageView button = new ImageView(this);
        button.setImageResource(R.drawable.touch_button);
        button.setContentDescription(getString(R.string.touch_button));
        touchParams = params(FileUtils.dpToPx(this, 52), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        touchParams.gravity = Gravity.TOP | Gravity.START;
        touchParams.y = FileUtils.dpToPx(this, 160);
        button.setOnTouchListener(new DragListener((dx, dy) -> {
            touchParams.x += dx;
            touchParams.y += dy;
            windowManager.updateViewLayout(touchView, touchParams);
        }));
        button.setOnClickListener(v -> runAction(AppSettings.getInstance().getCustomAction(0)));
        touchView = button;
        windowManager.addView(touchView, touchParams);
    }

    /**
     * The tap's action (SettingsTouch's list): 0 control center, 1 home, 2 screen recorder.
     */
    void runAction(int action) {
        if (action == 0 && centerView != null) {
            showCenter(centerView.getVisibility() != View.VISIBLE);
        } else if (action == 1) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (action == 2) {
            startActivity(new Intent(this, StartRecordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * A hidden panel lets touches through to the apps below.
     */
    void showCenter(boolean show) {
        centerView.setVisibility(show ? View.VISIBLE : View.GONE);
        centerParams.flags = show ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.updateViewLayout(centerView, centerParams);
    }

    private void drawCenter() {
        remove(centerView);
        FrameLayout panel = new FrameLayout(this);
        panel.setBackgroundColor(getColor(R.color.cc_dim));
        panel.setOnClickListener(v -> showCenter(false));
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        grid.setBackgroundResource(R.drawable.cc_panel_bg);
        int size = FileUtils.dpToPx(this, 64), margin = FileUtils.dpToPx(this, 6);
        for (ControlCenterItem item : ControlCenterItem.fromIds(this, AppSettings.getInstance().getControlCenterIds())) {
            CCItemDb tile = new CCItemDb(this);
            tile.item = item;
            tile.setType(item.getId() == CCItemDb.RECORDER_ID ? 2 : 1);
            if (item.getId() == CCItemDb.RECORDER_ID) {
                tile.setOnClickListener(v -> {
                    showCenter(false);
                    runAction(2);
                });
            }
            TextView name = new TextView(this);
            name.setText(item.getName());
            name.setTextColor(getColor(android.R.color.white));
            name.setTextSize(10);
            name.setGravity(Gravity.CENTER);
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.addView(tile, new LinearLayout.LayoutParams(size, size));
            cell.addView(name, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(cell, lp);
        }
        panel.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        centerView = panel;
        centerParams = params(WindowManager.LayoutParams.MATCH_PARENT, 0);
        windowManager.addView(centerView, centerParams);
        showCenter(false);
    }

    private void removeAll() {
        remove(touchView);
        remove(centerView);
        touchView = centerView = null;
        while (!extViews.isEmpty())
            removeViewExt(this, extViews.get(0));
    }

    @Override
    public void onDestroy() {
        removeAll();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Moves past the touch slop report drags to listener; a touch that stays put is a click.
     */
    static class DragListener implements View.OnTouchListener {
        private final OffsetListener listener;
        private float lastX, lastY;
        private boolean dragging;

        DragListener(OffsetListener listener) {
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = e.getRawX();
                lastY = e.getRawY();
                dragging = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getRawX() - lastX, dy = e.getRawY() - lastY;
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop())
                    return true;
                dragging = true;
                lastX = e.getRawX();
                lastY = e.getRawY();
                listener.onDrag(dx, dy);
            } else if (e.getAction() == MotionEvent.ACTION_UP && !dragging) {
                v.performClick();
            }
            return true;
        }
    }
}
