/*
 * Keeps three kinds of overlay windows on the WindowManager: the draggable touch button, a
 * full-screen control-center panel, and any number of extra views from the static addViewExt. The
 * button's tap, double tap and long press each run the action AppSettings stores for that slot,
 * and action 0 toggles the panel, which must have been drawn first. The panel makes one tile per
 * saved id and keeps them in tiles. The torch callback, registered for the service's whole life,
 * refreshes every tile from there. Extra views sit in a static list shared by all callers and are
 * removed on request or in onDestroy.
 */
package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.IBinder;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.GestureDetector;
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
import util.Logger;

/**
 * Draws the launcher's views over other apps; startServiceExt hands it an action:
 * ACTION_DRAW_TOUCH the assistive touch button, ACTION_DRAW_CENTER the control-center panel
 * (hidden until the button shows it), ACION_REMOVE_ALL_EXT removes the extra views (addViewExt).
 * Drawing needs the overlay permission; drawing again replaces the old view.
 */
public class OverlayService extends Service {
    /**
     * Static, so addViewExt and removeViewExt work from any Context without a running service. It
     * records which views were added here, so removeViewExt removes only those.
     */
    private static final ArrayList<View> extViews = new ArrayList<>();

    WindowManager windowManager;
    /**
     * Both stay null until drawn. remove() skips null, so the first draw removes nothing.
     */
    View touchView;
    View centerView;
    /**
     * Kept so that drags and show/hide can update the same window with updateViewLayout.
     */
    private WindowManager.LayoutParams touchParams;
    private WindowManager.LayoutParams centerParams;
    /**
     * The tiles of the panel on screen. drawCenter clears the list, and the torch callback walks
     * it.
     */
    private final ArrayList<CCItemDb> tiles = new ArrayList<>();
    /**
     * Written only by the torch callback, so it is false until the first report arrives.
     */
    private boolean torchOn;
    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            torchOn = enabled;
            // Refreshes every tile. showState skips the recorder and recomputes the others from
            // isOn.
            for (CCItemDb tile : tiles)
                showState(tile);
        }
    };

    public static void startServiceExt(Context context, String action) {
        // The action string is all the service reads, and onStartCommand matches it exactly.
        context.startService(new Intent(context, OverlayService.class).setAction(action));
    }

    /**
     * Shows view over the whole screen until it is removed.
     */
    public static void addViewExt(Context context, View view) {
        // MATCH_PARENT in both directions with flags 0, so the view covers the screen and takes
        // focus and every touch.
        windowManager(context).addView(view, params(WindowManager.LayoutParams.MATCH_PARENT, 0));
        extViews.add(view);
    }

    public static void removeViewExt(Context context, View view) {
        // A view that was not added here, or was already removed, is ignored, so a second call
        // does nothing.
        if (extViews.remove(view))
            windowManager(context).removeView(view);
    }

    private static WindowManager windowManager(Context context) {
        // Taken from the application context, so an activity or a service given here yields the
        // same manager.
        return (WindowManager) context.getApplicationContext().getSystemService(WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params(int size, int flags) {
        // Width and height get the same value: a square for the button, the whole screen for
        // MATCH_PARENT. TRANSLUCENT lets transparent parts show what is below.
        return new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                flags, PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = windowManager(this);
        // A null handler delivers the callbacks on the calling thread's looper. The callback is
        // unregistered in onDestroy.
        getSystemService(CameraManager.class).registerTorchCallback(torchCallback, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives an empty action and a null action gives "null". Neither matches, so
        // nothing is done.
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        // Removing is not gated by canDrawOverlays. Without the permission, the draw actions are
        // silently ignored.
        if (action.equals("ACION_REMOVE_ALL_EXT")) {
            removeExt();
        } else if (Settings.canDrawOverlays(this)) {
            if (action.equals("ACTION_DRAW_TOUCH"))
                drawTouch();
            else if (action.equals("ACTION_DRAW_CENTER"))
                drawCenter();
        }
        // NOT_STICKY: a killed service is not restarted until something starts it again.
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
        // A 52 dp square that is not focusable, so key input still goes to the app below and
        // touches outside the button pass through.
        touchParams = params(FileUtils.dpToPx(this, 52), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // x and y count from the top-left corner, so the button starts at the left edge, 160 dp
        // down.
        touchParams.gravity = Gravity.TOP | Gravity.START;
        touchParams.y = FileUtils.dpToPx(this, 160);
        // SettingsTouch's slots: 0 tap, 1 double tap, 2 long press
        GestureDetector taps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                runAction(AppSettings.getInstance().getCustomAction(0));
                // Returning true marks the tap as handled.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                runAction(AppSettings.getInstance().getCustomAction(1));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                runAction(AppSettings.getInstance().getCustomAction(2));
            }
        });
        // A drag moves the window by the finger's offset. The same params object is changed in
        // place and applied again.
        button.setOnTouchListener(new DragListener(taps, (dx, dy) -> {
            touchParams.x += dx;
            touchParams.y += dy;
            // touchView is read when a drag happens, and by then it has been assigned below.
            windowManager.updateViewLayout(touchView, touchParams);
        }));
        touchView = button;
        // Added last, after the gesture handling is wired, so the first touch already reaches it.
        windowManager.addView(touchView, touchParams);
    }

    /**
     * A touch slot's action (SettingsTouch's list): 0 control center, 1 home, 2 screen recorder.
     */
    void runAction(int action) {
        // Action 0 does nothing until the panel has been drawn. After that it flips the panel
        // between shown and hidden.
        if (action == 0 && centerView != null) {
            showCenter(centerView.getVisibility() != View.VISIBLE);
        } else if (action == 1) {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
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
        // The window stays attached at full size either way. Only its flags and the view's
        // visibility change, so showing it again needs no addView.
        centerParams.flags = show ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.updateViewLayout(centerView, centerParams);
    }

    private void drawCenter() {
        remove(centerView);
        FrameLayout panel = new FrameLayout(this);
        // The dim panel fills the screen. A tap that no tile takes lands on it and hides the
        // panel.
        panel.setBackgroundColor(getColor(R.color.cc_dim));
        panel.setOnClickListener(v -> showCenter(false));
        GridLayout grid = new GridLayout(this);
        // Four columns, and the rows grow with the number of saved ids.
        grid.setColumnCount(4);
        grid.setBackgroundResource(R.drawable.cc_panel_bg);
        int size = FileUtils.dpToPx(this, 64), margin = FileUtils.dpToPx(this, 6);
        // Old tiles are dropped, so the torch callback updates only the panel on screen.
        tiles.clear();
        for (ControlCenterItem item : ControlCenterItem.fromIds(this, AppSettings.getInstance().getControlCenterIds())) {
            CCItemDb tile = new CCItemDb(this);
            tile.item = item;
            // The state is read once here. Afterwards only showState refreshes it.
            item.active = isOn(item.getId());
            tile.setType(item.getId() == CCItemDb.RECORDER_ID ? 2 : 1);
            // Each lambda captures its own tile, so a tap reaches tileAction with that tile's id.
            tile.setOnClickListener(v -> tileAction(tile));
            tiles.add(tile);
            TextView name = new TextView(this);
            name.setText(item.getName());
            name.setTextColor(getColor(android.R.color.white));
            name.setTextSize(10);
            name.setGravity(Gravity.CENTER);
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.addView(tile, new LinearLayout.LayoutParams(size, size));
            // The label is as wide as the tile, so each cell is size wide. With 6 dp margins on
            // each side, a 64 dp tile gives a 76 dp column.
            cell.addView(name, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(cell, lp);
        }
        panel.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        centerView = panel;
        // Full screen with flags 0. showCenter sets the hidden flags right after the window is
        // added.
        centerParams = params(WindowManager.LayoutParams.MATCH_PARENT, 0);
        windowManager.addView(centerView, centerParams);
        // The panel is always drawn hidden, and touch action 0 shows it.
        showCenter(false);
    }

    /**
     * Whether a toggle tile's setting is on: 1 flashlight, 3 auto brightness, 19 dark mode,
     * 20 rotation. Other tiles are off.
     */
    private boolean isOn(int id) {
        ContentResolver resolver = getContentResolver();
        switch (id) {
            case 1:
                return torchOn;
            case 3:
                // Mode 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC. A missing value reads as 0, which is
                // off.
                return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == 1;
            case 19:
                return AppSettings.getInstance().isDarkMode();
            case 20:
                // 1 means auto-rotate is on. A missing value reads as 0.
                return Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            default:
                return false;
        }
    }

    private void showState(CCItemDb tile) {
        // The recorder's active flag is not recomputed here, because isOn would report it as off.
        if (tile.item.getId() == CCItemDb.RECORDER_ID)
            return;
        tile.item.active = isOn(tile.item.getId());
        // active is set before update is called, so the tile is redrawn with the new value.
        tile.update();
    }

    /**
     * A tile's tap, by its id (ControlCenterAdapter's list): a toggle changes its setting and
     * shows it; the other tiles open their system screen or app, and the panel hides.
     */
    void tileAction(CCItemDb tile) {
        int id = tile.item.getId();
        Intent intent;
        switch (id) {
            case 1:
                // the torch callback shows the new state
                try {
                    CameraManager camera = getSystemService(CameraManager.class);
                    // Uses the first camera id and flips the last state the callback reported.
                    // With no camera, the index throws, and the error is only logged.
                    camera.setTorchMode(camera.getCameraIdList()[0], !torchOn);
                } catch (Exception e) {
                    Logger.error("torch", e);
                }
                // Returns before showCenter(false), so the panel stays open after a toggle. The
                // same holds for ids 3, 19 and 20.
                return;
            case 3:
            case 20:
                // Writing system settings needs the WRITE_SETTINGS grant. Without it, the tile
                // opens that grant screen for this package instead.
                if (Settings.System.canWrite(this)) {
                    Settings.System.putInt(getContentResolver(), id == 3 ? Settings.System.SCREEN_BRIGHTNESS_MODE
                            : Settings.System.ACCELEROMETER_ROTATION, isOn(id) ? 0 : 1);
                    showState(tile);
                    return;
                }
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                break;
            case 19:
                // Dark mode lives in AppSettings rather than in system settings, so no grant is
                // checked.
                AppSettings.getInstance().setDarkMode(!isOn(id));
                showState(tile);
                return;
            case 2:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case 4:
                intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                break;
            case 5:
                intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                break;
            case 6:
                // makeMainSelectorActivity asks for any app in that category, whatever its
                // package.
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                break;
            case 7:
                intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                break;
            case 8:
                intent = new Intent(this, StartRecordActivity.class);
                break;
            case 9:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS);
                break;
            case 10:
                intent = new Intent(Intent.ACTION_DIAL);
                break;
            case 11:
                intent = new Intent(Intent.ACTION_WEB_SEARCH);
                break;
            case 12:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                break;
            case 13:
                intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                break;
            case 14:
                intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                break;
            case 15:
                intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                break;
            case 16:
                intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                break;
            case 17:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
                break;
            case 18:
                intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                break;
            default:
                // Unknown ids do nothing and leave the panel open.
                return;
        }
        // Hidden first, so the screen that opens is not under the full-screen panel.
        showCenter(false);
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.error("control center tile " + id, e);
        }
    }

    private void removeExt() {
        // Always removes index 0. removeViewExt takes it out of the list, so the loop ends when
        // the list is empty. Because the list is static, views added from other contexts go too.
        while (!extViews.isEmpty())
            removeViewExt(this, extViews.get(0));
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the callback no longer reaches the tiles once
        // they are gone.
        getSystemService(CameraManager.class).unregisterTorchCallback(torchCallback);
        remove(touchView);
        remove(centerView);
        // Cleared so that runAction sees no panel after this point.
        touchView = centerView = null;
        removeExt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    /**
     * Moves past the touch slop report drags to listener; touches that stay put go to taps.
     */
    static class DragListener implements View.OnTouchListener {
        private final GestureDetector taps;
        private final OffsetListener listener;
        /**
         * Raw screen coordinates are used because the view itself moves, so view-relative
         * coordinates would shift under the finger.
         */
        private float lastX, lastY;
        private boolean dragging;

        DragListener(GestureDetector taps, OffsetListener listener) {
            this.taps = taps;
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Each gesture starts as a possible tap.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = e.getRawX();
                lastY = e.getRawY();
                dragging = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Offsets are measured from the DOWN point until the drag starts, then from the
                // last reported point.
                float dx = e.getRawX() - lastX, dy = e.getRawY() - lastY;
                // Example: with a slop of 16 px, a move of (10, 12) has length 15.6 and stays a
                // tap, while (12, 12) gives about 17 and starts a drag.
                if (!dragging && Math.hypot(dx, dy) >= ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    // the button moves with the finger, so taps would not see the drag: end them
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    taps.onTouchEvent(cancel);
                    cancel.recycle();
                    dragging = true;
                }
                // The first drag step carries the whole distance since DOWN, so the button catches
                // up with the finger at once.
                if (dragging) {
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                    listener.onDrag(dx, dy);
                }
            }
            // DOWN, small moves and the UP of a tap go to the detector. Once dragging, UP is held
            // back, so no tap fires.
            if (!dragging)
                taps.onTouchEvent(e);
            // Always consumes the event, so the window keeps getting the whole gesture.
            return true;
        }
    }
}
