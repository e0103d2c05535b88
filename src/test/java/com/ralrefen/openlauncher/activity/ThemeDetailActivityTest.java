/*
 * Tests ThemeDetailActivity, reusing ThemeActivityTest's store helpers and the same StubServer
 * setup. The detail screen loads a theme by its "id" extra. Its action depends on the package
 * manager and AppSettings: a pack that is not installed gets a download button to its store page.
 * An installed pack gets an apply button that hands off to ApplyThemeActivity. The pack in current
 * use gets an uninstall button that confirms and resets the theme.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.activity.ThemeActivityTest.page;
import static com.ralrefen.openlauncher.activity.ThemeActivityTest.startStore;
import static com.ralrefen.openlauncher.activity.ThemeActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.AppSettings;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        AppSettings.getInstance().setServerUrl(server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ThemeDetailActivity openDetail(int id) throws InterruptedException {
        Intent intent = new Intent(app, ThemeDetailActivity.class).putExtra("id", id);
        ThemeDetailActivity d = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // The loading view turns GONE when a load ends, whether it succeeded or failed, as with id
        // 99 below.
        waitFor(() -> d.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return d;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // installPackage makes the package manager report the pack as installed, which switches
        // the button away from download.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static String action(ThemeDetailActivity d) {
        return ((TextView) d.findViewById(R.id.actionButton)).getText().toString();
    }

    @Test
    public void tappingThemeOpensItsDetail() throws Exception {
        ThemeActivity store = startStore();
        // Child 1 is Ocean, whose id is 2.
        page(store).getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));

        ThemeDetailActivity d = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) d.findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Ocean", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("The Ocean look for your icons and control center.", ((TextView) d.findViewById(R.id.description)).getText().toString());
        waitFor(() -> ((ImageView) d.findViewById(R.id.icon)).getDrawable() != null);
        RecyclerView shots = d.findViewById(R.id.thumbList);
        // Ocean has three screenshots, and the first one's image must load.
        assertEquals(3, shots.getAdapter().getItemCount());
        waitFor(() -> ((ImageView) shots.getChildAt(0).findViewById(R.id.ivImage)).getDrawable() != null);

        // not installed: download opens the pack's store page
        assertEquals(d.getString(R.string.theme_download), action(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.downloadHint).getVisibility());
        d.findViewById(R.id.actionLayout).performClick();
        // Download opens a store page whose URL ends with the pack's package id.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=com.example.theme.ocean"));
    }

    @Test
    public void installedPackIsAppliedThroughApplyThemeActivity() throws Exception {
        install("com.example.theme.neon");
        // Theme 1 is the Neon pack installed above.
        ThemeDetailActivity d = openDetail(1);
        assertEquals(d.getString(R.string.theme_apply), action(d));
        assertEquals(View.GONE, d.findViewById(R.id.downloadHint).getVisibility());
        d.findViewById(R.id.actionLayout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyThemeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.theme.neon", intent.getStringExtra("packageName"));

        ApplyThemeActivity apply = Robolectric.buildActivity(ApplyThemeActivity.class, intent).setup().get();
        // Applying happens during setup: the package is stored, the change flag is set, Home is
        // started and the activity finishes.
        assertEquals("com.example.theme.neon", AppSettings.getInstance().getThemePackageName());
        assertTrue(AppSettings.getInstance().isThemeChanged());
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void currentThemeUninstallConfirmsAndResets() throws Exception {
        install("com.example.theme.neon");
        // Marking the installed pack as current turns the action into uninstall.
        AppSettings.getInstance().setThemePackageName("com.example.theme.neon");
        ThemeDetailActivity d = openDetail(1);
        assertEquals(d.getString(R.string.theme_uninstall), action(d));
        d.findViewById(R.id.actionLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming shows the loading view while the reset runs.
        assertEquals(View.VISIBLE, d.findViewById(R.id.loadingView).getVisibility());
        waitFor(() -> d.findViewById(R.id.loadingView).getVisibility() == View.GONE);

        // The theme falls back to the launcher's own package name.
        assertEquals(app.getPackageName(), AppSettings.getInstance().getThemePackageName());
        // The pack is still installed, so the button now offers apply.
        assertEquals(d.getString(R.string.theme_apply), action(d));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        // The reset also starts OverlayService with ACTION_DRAW_TOUCH.
        assertEquals("ACTION_DRAW_TOUCH", service.getAction());
    }

    @Test
    public void unknownOrMissingThemeLeavesNothingToDo() throws Exception {
        // the server answers 404: the screen stays empty and the button does nothing
        ThemeDetailActivity d = openDetail(99);
        // With id 99 the title stays empty.
        assertEquals("", ((TextView) d.findViewById(R.id.title)).getText().toString());
        d.findViewById(R.id.actionLayout).performClick();
        // A null next activity shows the click started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // no id at all: the screen closes without asking the server
        ThemeDetailActivity none = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        // Without an id extra the activity finishes during setup.
        assertTrue(none.isFinishing());
    }
}
