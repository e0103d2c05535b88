/*
 * Robolectric tests for OverlayService, which adds a floating touch button and a control-center
 * panel as windows and reacts to start intents named by action strings. setUp grants the overlay
 * permission, stores control-center ids 1, 8 and 19 and creates one service whose controller
 * handles every command. The tests read the added windows from the shadow WindowManager. They
 * drive the button with synthetic touches and move the main-looper clock so tap, double-tap and
 * long-press timing can take effect. They also click panel tiles and check the system settings,
 * the torch and the activities started as a result.
 */
package com.ralrefen.openlauncher.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.StartRecordActivity;
import com.ralrefen.openlauncher.widget.CCItemDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ui.ColorCircleView;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All helpers go through this one controller, so every command reaches the same service
     * instance.
     */
    private ServiceController<OverlayService> controller;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        AppSettings.getInstance().setControlCenterIds(new ArrayList<>(Arrays.asList(1, 8, 19)));
        controller = Robolectric.buildService(OverlayService.class).create();
    }

    private OverlayService send(String action) {
        // Passes flags 0 and start id 1 and returns the service for reading its views.
        return controller.withIntent(new Intent(action)).startCommand(0, 1).get();
    }

    private List<View> views() {
        // The windows the service currently has added, in the order they were added.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        return wm.getViews();
    }

    /**
     * The panel's first child is the grid, and each grid cell's first child is its CCItemDb, so i
     * counts tiles in the order of the stored ids.
     */
    private CCItemDb tile(View panel, int i) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
        return (CCItemDb) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
    }

    /**
     * Coordinates are relative to the view. Down time and event time are both the current uptime.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Moves the main looper's clock by ms and runs the tasks that come due, which is what the
     * delayed gesture handling waits on.
     */
    private static void wait(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeDrawsTouchAndPanelRedrawsAndRemovesOnlyTheExtras() {
        // nothing without the overlay permission
        ShadowSettings.setCanDrawOverlays(false);
        // Without the permission the draw command adds no window.
        send("ACTION_DRAW_TOUCH");
        assertTrue(views().isEmpty());
        ShadowSettings.setCanDrawOverlays(true);
        // Creating and destroying Home queues service starts. The loop feeds each queued intent to
        // the controller and records its action.
        Robolectric.buildActivity(Home.class).setup().destroy();
        List<String> actions = new ArrayList<>();
        OverlayService s = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; actions.add(i.getAction()))
            s = controller.withIntent(i).startCommand(0, 1).get();
        assertEquals(Arrays.asList("ACTION_DRAW_TOUCH", "ACTION_DRAW_CENTER"), actions);
        View touch = s.touchView, panel = s.centerView;
        assertEquals(Arrays.asList(touch, panel), views());
        // The panel is added but hidden until it is shown.
        assertEquals(View.GONE, panel.getVisibility());
        // With ids 1, 8 and 19, tile 2 holds item 19.
        assertEquals(19, tile(panel, 2).item.getId());
        // Tile 1, item 8, draws a ColorCircleView as its first child.
        assertTrue(tile(panel, 1).getChildAt(0) instanceof ColorCircleView);

        // the theme reset draws both again: the new views replace the old
        send("ACTION_DRAW_TOUCH");
        send("ACTION_DRAW_CENTER");
        assertEquals(Arrays.asList(s.touchView, s.centerView), views());
        assertNotSame(touch, s.touchView);
        assertNotSame(panel, s.centerView);

        // the extras go, the button and the panel stay
        OverlayService.addViewExt(app, new View(app));
        send("ACION_REMOVE_ALL_EXT");
        assertEquals(Arrays.asList(s.touchView, s.centerView), views());
    }

    @Test
    public void touchButtonDragsAndRunsEachSlotsAction() {
        // Slots 1 and 2 get actions 2 and 1. The checks below show the double tap then opens the
        // recorder and the long press goes home.
        AppSettings.getInstance().setCustomAction(1, 2);
        AppSettings.getInstance().setCustomAction(2, 1);
        OverlayService s = send("ACTION_DRAW_TOUCH");
        send("ACTION_DRAW_CENTER");
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) s.touchView.getLayoutParams();
        int x = p.x, y = p.y;
        // Dragging from (10,10) to (60,90) moves the window by (50,80), and its x and y grow by
        // the same amounts.
        touch(s.touchView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(s.touchView, MotionEvent.ACTION_MOVE, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        p = (WindowManager.LayoutParams) s.touchView.getLayoutParams();
        assertEquals(x + 50, p.x);
        assertEquals(y + 80, p.y);
        // A drag ends with no action, even after a second has passed.
        wait(1000);
        assertEquals(View.GONE, s.centerView.getVisibility());
        assertNull(next());

        // a tap, once it is no double tap, runs slot 0's action: the control center
        touch(s.touchView, MotionEvent.ACTION_DOWN, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        assertEquals(View.GONE, s.centerView.getVisibility());
        // The single-tap action waits out the double-tap window and runs only once 350 ms have
        // passed.
        wait(350);
        assertEquals(View.VISIBLE, s.centerView.getVisibility());

        // the recorder tile opens StartRecordActivity and hides the panel
        tile(s.centerView, 1).performClick();
        assertEquals(View.GONE, s.centerView.getVisibility());
        assertEquals(StartRecordActivity.class.getName(), next().getComponent().getClassName());

        // a double tap runs slot 1's (the recorder), a long press slot 2's (home)
        touch(s.touchView, MotionEvent.ACTION_DOWN, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        // A second tap within 100 ms counts as a double tap.
        wait(100);
        touch(s.touchView, MotionEvent.ACTION_DOWN, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        wait(350);
        assertEquals(StartRecordActivity.class.getName(), next().getComponent().getClassName());
        // Exactly one launch happened, so the two taps did not also run the single-tap action.
        assertNull(next());
        assertEquals(View.GONE, s.centerView.getVisibility());
        touch(s.touchView, MotionEvent.ACTION_DOWN, 60, 90);
        // Holding for 600 ms before release is taken as a long press.
        wait(600);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        wait(350);
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        assertNull(next());
        assertEquals(View.GONE, s.centerView.getVisibility());
    }

    @Test
    public void tilesToggleTheirSettingsOrOpenTheirScreens() {
        CameraManager camera = app.getSystemService(CameraManager.class);
        // Registering camera "0" gives the flashlight tile a torch to switch.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Tiles 0 to 3 hold ids 1, 5, 19 and 20: the flashlight, the alarms tile, dark mode and
        // rotation.
        AppSettings.getInstance().setControlCenterIds(new ArrayList<>(Arrays.asList(1, 5, 19, 20)));
        OverlayService s = send("ACTION_DRAW_CENTER");
        // Shows the panel, since it starts hidden.
        s.showCenter(true);
        CCItemDb flash = tile(s.centerView, 0), dark = tile(s.centerView, 2), rotation = tile(s.centerView, 3);
        flash.performClick();
        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertTrue(flash.item.active);
        flash.performClick();
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertFalse(flash.item.active);

        assertFalse(AppSettings.getInstance().isDarkMode());
        dark.performClick();
        assertTrue(AppSettings.getInstance().isDarkMode());
        assertTrue(dark.item.active);
        // Toggling dark mode leaves the panel open.
        assertEquals(View.VISIBLE, s.centerView.getVisibility());

        // without the write-settings permission, rotation asks for it
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // An errored write-settings op means the service cannot write the system setting.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        rotation.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());
        assertEquals(View.GONE, s.centerView.getVisibility());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        rotation.performClick();
        // Once allowed, the tile turns accelerometer rotation on in system settings.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertTrue(rotation.item.active);

        // Shown again, because the permission request hid the panel.
        s.showCenter(true);
        tile(s.centerView, 1).performClick();
        Intent alarms = next();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, alarms.getAction());
        // The service starts activities from a non-activity context, which Android requires to
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((alarms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.GONE, s.centerView.getVisibility());
    }
}
