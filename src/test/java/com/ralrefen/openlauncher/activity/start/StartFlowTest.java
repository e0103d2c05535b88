/*
 * An end-to-end Robolectric test of the first run and a check of the overlay permission request.
 * The first-run test walks splash, language choice, splash again, the permission screen,
 * onboarding and the theme picker to Home, then shows that a later splash goes straight to Home.
 * Each screen is built by hand from the intent the previous one started, so every next-activity
 * check also feeds the next step. The AppSettings and SettingsManager singletons carry the choices
 * from step to step. A @Before method takes the device offline so that the splash always waits a
 * fixed 3 seconds.
 */
package com.ralrefen.openlauncher.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowSettings;

import common.SettingsManager;
import settings.AppSettings;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private Application app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // without a network the splash takes its plain 3 s path, with no ad wait
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds a new splash, moves the clock the full 3 seconds of its offline path, and consumes
     * the next started intent, which is null if none was started.
     */
    private Intent splashNext() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Sleeps in real time for at most 100 rounds of 20 ms, about 2 seconds, idling the main looper
     * between sleeps so results posted from other threads get handled. It returns quietly on
     * timeout and leaves the failure to the assertion that follows.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstStartRunsLanguagePermissionOnboardingThemePickerThenHome() throws Exception {
        Intent next = splashNext();
        assertEquals(SettingsLanguage.class.getName(), next.getComponent().getClassName());
        // The splash marks the language launch with the "splash" extra.
        assertTrue(next.getBooleanExtra("splash", false));

        Activity language = Robolectric.buildActivity(SettingsLanguage.class, next).setup().get();
        RecyclerView list = language.findViewById(R.id.list);
        // Clicking the third row stores option 2.
        list.getChildAt(2).performClick();
        assertEquals(2, AppSettings.getInstance().getSelectedOption());
        language.findViewById(R.id.done).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the language chosen, the second splash goes to the permission screen.
        assertEquals(PermissionActivity.class.getName(), splashNext().getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.grantButton).performClick();
        permission.findViewById(R.id.grantButton).performClick();
        // Both the overlay check and the app-op are set to allowed, and the activity is then
        // waited on until it finishes by itself.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAppOpsManager ops = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        idleUntil(permission::isFinishing);
        // The grant also clears the default-wallpaper flag and leaves a wallpaper bitmap in place.
        assertFalse(SettingsManager.getInstance().shouldSetDefaultWallpaper());
        assertNotNull(AppUtils.getWallpaperBitmap(app));
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the watcher stopped at the grant: a later change of the permission opens nothing more
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A condition that never holds runs the full 100 rounds, giving any leftover watcher about
        // 2 seconds to react to the toggle above.
        idleUntil(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View nextButton = onboarding.findViewById(R.id.nextButton);
        // The first two clicks only turn pages, and the third one ends onboarding.
        for (int page = 0; page < 2; page++)
            nextButton.performClick();
        assertFalse(onboarding.isFinishing());
        nextButton.performClick();
        idleUntil(onboarding::isFinishing);
        assertFalse(SettingsManager.getInstance().shouldShowOnboarding());
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectThemeActivity.class.getName(), picker.getComponent().getClassName());
        SelectThemeActivity select = Robolectric.buildActivity(SelectThemeActivity.class, picker).setup().get();
        // The picker started from onboarding carries no settings flag, so its onboarding bar
        // shows.
        assertEquals(View.VISIBLE, select.findViewById(R.id.onboardingBar).getVisibility());
        select.findViewById(R.id.applyButton).performClick();
        idleUntil(select::isFinishing);
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With every first-run step done, the splash now opens Home directly.
        assertEquals(Home.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void grantButtonAsksForTheOverlayPermission() {
        // Registers a settings activity for the exact action and "package:" URI so the grant
        // intent resolves in the shadow package manager.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "OverlaySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName())), settings);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.grantButton).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }
}
