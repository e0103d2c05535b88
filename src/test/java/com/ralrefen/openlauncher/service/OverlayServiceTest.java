package com.ralrefen.openlauncher.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralrefen.openlauncher.activity.StartRecordActivity;
import com.ralrefen.openlauncher.widget.CCItemDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ui.ColorCircleView;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<OverlayService> controller;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        AppSettings.getInstance().setControlCenterIds(new ArrayList<>(Arrays.asList(1, 8, 19)));
        controller = Robolectric.buildService(OverlayService.class).create();
    }

    private OverlayService send(String action) {
        return controller.withIntent(new Intent(action)).startCommand(0, 1).get();
    }

    private List<View> views() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        return wm.getViews();
    }

    private CCItemDb tile(View panel, int i) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
        return (CCItemDb) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void drawsTouchAndPanelRedrawsAndRemoves() {
        // nothing without the overlay permission
        ShadowSettings.setCanDrawOverlays(false);
        send("ACTION_DRAW_TOUCH");
        assertTrue(views().isEmpty());
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService s = send("ACTION_DRAW_TOUCH");
        send("ACTION_DRAW_CENTER");
        View touch = s.touchView, panel = s.centerView;
        assertEquals(Arrays.asList(touch, panel), views());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(19, tile(panel, 2).item.getId());
        assertTrue(tile(panel, 1).getChildAt(0) instanceof ColorCircleView);

        // the theme reset draws both again: the new views replace the old
        send("ACTION_DRAW_TOUCH");
        send("ACTION_DRAW_CENTER");
        assertEquals(Arrays.asList(s.touchView, s.centerView), views());
        assertNotSame(touch, s.touchView);
        assertNotSame(panel, s.centerView);

        send("ACION_REMOVE_ALL_EXT");
        assertTrue(views().isEmpty());
    }

    @Test
    public void touchButtonDragsAndTapOpensPanel() {
        OverlayService s = send("ACTION_DRAW_TOUCH");
        send("ACTION_DRAW_CENTER");
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) s.touchView.getLayoutParams();
        int x = p.x, y = p.y;
        touch(s.touchView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(s.touchView, MotionEvent.ACTION_MOVE, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        p = (WindowManager.LayoutParams) s.touchView.getLayoutParams();
        assertEquals(x + 50, p.x);
        assertEquals(y + 80, p.y);
        assertEquals(View.GONE, s.centerView.getVisibility());

        // a tap runs the stored action: 0 shows the control center
        touch(s.touchView, MotionEvent.ACTION_DOWN, 60, 90);
        touch(s.touchView, MotionEvent.ACTION_UP, 60, 90);
        assertEquals(View.VISIBLE, s.centerView.getVisibility());

        // the recorder tile opens StartRecordActivity and hides the panel
        tile(s.centerView, 1).performClick();
        assertEquals(View.GONE, s.centerView.getVisibility());
        assertEquals(StartRecordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
