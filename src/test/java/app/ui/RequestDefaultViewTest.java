/*
 * Tests the overlay view that ConnectionUtils.requestDefaultLauncher adds through the window
 * manager. The tests cover its title, the DialogView it adds for choosing how to set the default,
 * its removal through OverlayService's "ACION_REMOVE_ALL_EXT" command, and the direct jump to home
 * settings when overlays are not allowed. views() reads the window manager shadow, and runService
 * runs by hand the command the view queued.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import util.ConnectionUtils;

@RunWith(RobolectricTestRunner.class)
public class RequestDefaultViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts with overlays allowed, and the last test turns this off itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // the extra views are static: clear them while the window manager holds them
        Robolectric.buildService(OverlayService.class, new Intent("ACION_REMOVE_ALL_EXT")).create().startCommand(0, 1);
    }

    private List<View> views() {
        // The shadow lists views in the order they were added, so index 0 is the request view and
        // index 1 is a dialog added over it.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        return wm.getViews();
    }

    private RequestDefaultView request() {
        ConnectionUtils.requestDefaultLauncher(app, true);
        // Exactly one view also proves that tearDown removed the previous test's view.
        assertEquals(1, views().size());
        return (RequestDefaultView) views().get(0);
    }

    /** Runs the service command the view sent. */
    private void runService() {
        // Robolectric records started services instead of running them, so the test builds the
        // service and delivers the command itself.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("ACION_REMOVE_ALL_EXT", sent.getAction());
        Robolectric.buildService(OverlayService.class, sent).create().startCommand(0, 1);
    }

    @Test
    public void setDefaultRunsChooserAndChoice() {
        RequestDefaultView v = request();
        assertEquals("Set Launcher 2022 as your default launcher",
                ((TextView) v.findViewById(R.id.title)).getText().toString());
        // Round 0 clicks confirm and expects home settings, and round 1 clicks extra and expects a
        // MAIN intent.
        String[] expected = {Settings.ACTION_HOME_SETTINGS, Intent.ACTION_MAIN};
        int[] buttons = {R.id.confirm, R.id.extra};
        for (int i = 0; i < 2; i++) {
            v.findViewById(R.id.setDefault).performClick();
            DialogView dialog = (DialogView) views().get(1);
            dialog.findViewById(buttons[i]).performClick();
            // The dialog goes away after a choice, while the request view stays at index 0 for the
            // next round.
            assertFalse(views().contains(dialog));
            assertEquals(expected[i], shadowOf(app).getNextStartedActivity().getAction());
        }
        // After both rounds, the queued remove command takes the request view away, which leaves
        // no views.
        runService();
        assertTrue(views().isEmpty());
    }

    @Test
    public void closeAndBackgroundRemoveIt() {
        // Each id gets a fresh request, so both the close button and a tap on the background are
        // shown to remove the view.
        for (int id : new int[]{R.id.close, R.id.background}) {
            request().findViewById(id).performClick();
            runService();
            assertTrue(views().isEmpty());
        }
    }

    @Test
    public void askedOnlyWhenNeededAndSettingsWithoutOverlay() {
        // the launcher is the default already: nothing unless forced
        ConnectionUtils.requestDefaultLauncher(app, false);
        assertTrue(views().isEmpty());

        // Without the overlay right, a forced request adds nothing and opens home settings
        // directly.
        ShadowSettings.setCanDrawOverlays(false);
        ConnectionUtils.requestDefaultLauncher(app, true);
        assertTrue(views().isEmpty());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
