/*
 * Robolectric tests that drive the launcher's settings screens through real activity lifecycles
 * and check what each tap stores in AppSettings and DataManager and which screen it starts. Most
 * tests build an activity, click views, idle the main looper so posted work runs, and then read
 * the next started Intent through the shadow application. Network and ad state decide whether the
 * settings screen waits on a splash ad, so startOffline clears the active network first. Ad fill
 * flags and held ads are static, so tearDown clears them after every test. Some tests change
 * shared config or settings and rely on restoring or resetting them.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.start.SelectThemeActivityV3;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import adapters.ControlCenterAdapter;
import ads.FullscreenAds;
import ads.TestFill;
import app.ui.MoreAppItemView;
import app.ui.MoreAppWallpaperItemView;
import common.SettingsPages;
import m2.DataManager;
import resources.LauncherApp;
import settings.AppSettings;
import util.AppManager;
import util.PremiumManager;

/**
 * The Robolectric runner gives each test a fresh Application and fresh shadows, but static
 * singletons such as AppSettings.getInstance() are not reset by the runner.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The one Application per test. Intents started from any context in the app end up in its
     * shadow, so next() can read them all.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Picasso finds its Context through its provider, which Robolectric does not install
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs after every test. It clears the static test-fill flag and any held open-app or
     * interstitial ad so one test's ads never show up in the next.
     */
    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
        FullscreenAds.clearOpenAd();
        FullscreenAds.clearInterstitial();
    }

    // offline, the screen skips the consent and splash-ad wait
    private SettingsActivity startOffline() {
        // With no active network the settings screen skips the consent and ad wait, so setup()
        // returns a screen whose rows can be clicked at once.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Runs pending main-looper tasks first, because some clicks post their startActivity. It then
     * pops the oldest started Intent, or returns null when nothing was started.
     */
    private Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensAfterTheAdFlowWithTheConfigSections() throws Exception {
        // The network stays on here, so the screen goes through the full ad flow with test fill.
        TestFill.on();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View splash = a.findViewById(R.id.ads_loading_splash_openapp);
        // Waits at most 200 rounds: a 10 ms real sleep for background loading plus 50 ms of looper
        // time, about 2 s of wall time in all. The loop stops once the splash is hidden.
        for (int i = 0; i < 200 && splash.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, splash.getVisibility());
        ViewGroup apps = a.findViewById(R.id.more_apps_container);
        // The config lists two more apps. The divider shows under every row except the last, so
        // row 0 shows it and row 1 hides it.
        assertEquals(2, apps.getChildCount());
        assertEquals(View.VISIBLE, ((MoreAppItemView) apps.getChildAt(0)).binding.divider.getVisibility());
        assertEquals(View.GONE, ((MoreAppItemView) apps.getChildAt(1)).binding.divider.getVisibility());
        // rows hosted outside an activity still open the page of an app that is not installed
        ContextThemeWrapper host = new ContextThemeWrapper(app, R.style.AppTheme);
        MoreAppItemView outside = new MoreAppItemView(host);
        outside.setItem(LauncherApp.getInstance().getBaseConfig().getMore_apps().get(0));
        MoreAppWallpaperItemView tool = new MoreAppWallpaperItemView(host);
        tool.setItem(LauncherApp.getInstance().getBaseConfig().getMore_tool().get(0));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        outside.binding.container.performClick();
        tool.binding.container.performClick();
        // Both rows were created with a plain ContextThemeWrapper, which is not an Activity, and
        // each still starts MoreAppActivity. The first assert belongs to the app row, the second
        // to the tool row, in click order.
        assertEquals(MoreAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MoreAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // One tool and two games come from the same config. A network was available, so the TikTok
        // item shows and the YouTube item is hidden.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.more_tools_container)).getChildCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ig_games_container)).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_tiktok).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_youtube).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_premium).getVisibility());
    }

    @Test
    public void premiumUserGetsTheHeaderAndNoPromotions() {
        // Marks the user premium before the activity is built, since the screen reads it during
        // onCreate.
        PremiumManager.getInstance().setPremiumForTest(true);
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A premium user never waits on an ad, so the splash is gone right after setup, with no
        // idling.
        assertEquals(View.GONE, a.findViewById(R.id.ads_loading_splash_openapp).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_premium).getVisibility());
        assertEquals(a.getString(R.string.app_name_pre), ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        for (int id : new int[]{R.id.more_apps_section, R.id.more_tools_section, R.id.ig_games_section})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    @Test
    public void emptyGamesListHidesItsSection() {
        // This is the shared config list itself, not a copy. The test empties it in place and
        // restores it in finally so later tests still see the games.
        ArrayList games = LauncherApp.getInstance().getBaseConfig().getList_ig_games();
        ArrayList saved = new ArrayList<>(games);
        games.clear();
        try {
            SettingsActivity a = startOffline();
            assertEquals(View.GONE, a.findViewById(R.id.ig_games_section).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ig_games_header).getVisibility());
        } finally {
            games.addAll(saved);
        }
    }

    @Test
    public void rowsOpenTheirPagesAfterTheInterstitial() throws Exception {
        // The test fill supplies an interstitial, and the first row tap must wait on it.
        TestFill.on();
        SettingsActivity a = startOffline();
        a.findViewById(R.id.item_desktop).performClick();
        // the held interstitial shows first, the page opens once it has closed
        assertNull(next());
        // 600 ms of looper time lets the ad close, and the desktop page then starts.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(SettingsDesktop.class.getName(), next().getComponent().getClassName());
        // rows[i] must open pages[i]; the two arrays are matched by index. Here each later tap
        // returns its Intent from next() straight away, without waiting on an ad.
        int[] rows = {R.id.item_scroll, R.id.item_dock, R.id.activity_settings_fonts, R.id.item_notification_center,
                R.id.item_control_center, R.id.item_language, R.id.item_others, R.id.activity_settings_home_bar,
                R.id.activity_settings_theme, R.id.item_touch, R.id.activity_settings_weather, R.id.item_wallpaper,
                R.id.item_hide_apps, R.id.item_lock_screen, R.id.item_system_lock_screen, R.id.activity_settings_app_default,
                R.id.activity_settings_al, R.id.activity_settings_darkmode};
        Class<?>[] pages = {SettingsTransformer.class, SettingsDock.class, SettingsFonts.class, SettingsNotificationCenter.class,
                SettingsControlCenter.class, SettingsLanguage.class, SettingsOthers.class, SettingsHomeBar.class,
                SelectThemeActivityV3.class, SettingsTouch.class, SettingsWeather.class, WallpaperActivity.class,
                SettingsHideApps.class, SettingsLockScreen.class, SettingsHelpDisableLS.class, SettingsAppDefault.class,
                SettingsAL.class, SettingsDarkMode.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent page = next();
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            // The theme picker is shared with the start flow, and the isSettings extra tells it it
            // was opened from settings.
            if (pages[i] == SelectThemeActivityV3.class)
                assertTrue(page.getBooleanExtra("isSettings", false));
        }
    }

    @Test
    public void appLockRowFollowsTheLockType() {
        SettingsActivity a = startOffline();
        // Cases traced by index: 0 has no lock and opens SettingsAppLock. 1 is type 0 with an
        // empty password, which opens SettingsAppLock and resets the type to -1. 2 is type 1 with
        // password "12", which asks for it on AppLockPassActivity. 3 is type 2, which also goes
        // through AppLockPassActivity.
        int[] types = {-1, 0, 1, 2};
        String[] passwords = {"", "", "12", ""};
        Class<?>[] pages = {SettingsAppLock.class, SettingsAppLock.class, AppLockPassActivity.class, AppLockPassActivity.class};
        for (int i = 0; i < types.length; i++) {
            AppSettings.getInstance().setAppLockType(types[i]);
            AppSettings.getInstance().setAppLockPassword(passwords[i]);
            a.findViewById(R.id.item_app_lock).performClick();
            Intent page = next();
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            if (i == 1) // a password type without a password is reset to no lock
                assertEquals(-1, AppSettings.getInstance().getAppLockType());
            if (i == 2)
                assertEquals(SettingsAppLock.class.getName(), page.getStringExtra("className"));
        }
    }

    /**
     * The first idle lets the confirm dialog show. The second lets the chosen button's work and
     * finish() run before the caller asserts.
     */
    private void reset(SettingsActivity a, int button) {
        a.findViewById(R.id.item_reset).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetYesRestartsHome() {
        SettingsActivity a = startOffline();
        // The positive button keeps data and only asks Home to restart and closes settings.
        reset(a, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppSettings.getInstance().isRestartHome());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resetAndClearAllDataRestoresDefaults() throws Exception {
        Robolectric.buildActivity(Home.class).setup(); // Home creates the widget host the reset deletes
        // The test seeds each kind of data the neutral "clear all" reset must wipe: a wallpaper
        // row, a cached icon file, the shuffle folder, a hidden app, a theme package and a font.
        WallpaperDBItem.add(SettingsPages.WallpaperStyle.SHUFFLE, null);
        File icons = new File(app.getFilesDir(), "icons");
        icons.mkdirs();
        new File(icons, "a.png").createNewFile();
        File shuffle = new File(app.getFilesDir(), "wallpaper/shuffle");
        shuffle.mkdirs();
        App hidden = new App("x", "com.example.x", "X", null);
        DataManager.getInstance().setHidden(hidden, true);
        AppSettings.getInstance().setThemePackageName("com.example.theme");
        AppSettings.getInstance().setCurrentFont("Mono");
        BaseTypeface.setCurrent("Mono");
        SettingsActivity a = startOffline();
        reset(a, DialogInterface.BUTTON_NEUTRAL);
        // After the reset the current typeface is back to Roboto's regular style, the same object
        // as the enum's.
        assertSame(BaseTypeface.STYLE.Roboto.getRegular(), BaseTypeface.getRegular());
        assertTrue(WallpaperDBItem.getAll().isEmpty());
        assertEquals(0, icons.list().length);
        assertFalse(shuffle.exists());
        assertFalse(DataManager.getInstance().isHidden(hidden));
        // The theme falls back to the launcher's own package.
        assertEquals(app.getPackageName(), AppSettings.getInstance().getThemePackageName());
        assertTrue(AppSettings.getInstance().isRestartHome());
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyShowsOnlyWithChangesAndRestartsHome() {
        // Called only for its side effect of clearing the active network. The returned activity is
        // not used.
        startOffline();
        // Built through a controller because the apply button is re-evaluated on resume, which
        // needs pause() and resume() below.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        View apply = c.get().findViewById(R.id.bt_apply);
        // Nothing has changed yet, so the apply button stays hidden.
        assertEquals(View.GONE, apply.getVisibility());
        AppSettings.getInstance().setCurrentFont("Serif");
        // The font change is only picked up on the next resume.
        c.pause().resume();
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertTrue(AppSettings.getInstance().isRestartHome());
        // Applying restarts Home and clears the pending-change flag, so the button would hide
        // again.
        assertFalse(AppSettings.getInstance().hasChanges());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void moreAppRowsOpenTheAppOrMoreAppActivity() {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Registers an activity with a MAIN/LAUNCHER filter so the package counts as installed and
        // launchable. The first more-app row is then expected to point at this package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        SettingsActivity a = startOffline();
        ViewGroup apps = a.findViewById(R.id.more_apps_container);
        ((MoreAppItemView) apps.getChildAt(0)).binding.container.performClick();
        // An installed app is launched directly by its component.
        assertEquals(notes, next().getComponent());
        ((MoreAppItemView) apps.getChildAt(1)).binding.container.performClick();
        // The second row's app is not installed, so it opens MoreAppActivity carrying the item as
        // a serializable extra.
        Intent more = next();
        assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
        assertNotNull(more.getSerializableExtra("more_app"));
        ((ViewGroup) a.findViewById(R.id.ig_games_container)).getChildAt(1).findViewById(R.id.container).performClick();
        Intent game = next();
        assertEquals(MoreAppActivity.class.getName(), game.getComponent().getClassName());
        // Game rows use the ig_game extra key instead of more_app.
        assertNotNull(game.getSerializableExtra("ig_game"));
    }

    @Test
    public void showsTheBundledWallpapersAndTheReferralButton() {
        WallpaperActivity a = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // The adapter shows exactly the bundled wallpapers in SettingsPages.
        assertEquals(SettingsPages.wallpapers.length, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Button referral = a.findViewById(R.id.action_button);
        assertEquals("Get free wallpapers", referral.getText().toString());
        referral.performClick();
        Intent more = next();
        assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
        assertNotNull(more.getSerializableExtra("more_app"));
    }

    @Test
    public void previewPanelSetsHomeLockOrBoth() throws Exception {
        // Previews bundled wallpaper index 2.
        Intent intent = new Intent(app, WallpaperActivityPreview.class).putExtra("position", 2);
        WallpaperActivityPreview a = Robolectric.buildActivity(WallpaperActivityPreview.class, intent).setup().get();
        // Close, tapped where it is drawn over the Apply button, closes the open panel
        a.findViewById(R.id.apply_button).performClick();
        // Gives the panel's open animation a second of looper time to finish before its views are
        // measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View close = a.findViewById(R.id.close_button);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // The centre of the close button in window coordinates. Sending it through the decor view
        // makes normal hit-testing pick the receiver, unlike performClick. That is what checks
        // that close, not apply, gets the tap.
        float x = at[0] + close.getWidth() / 2f, y = at[1] + close.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.overlay).getVisibility());
        WallpaperManager wm = WallpaperManager.getInstance(app);
        int[] buttons = {R.id.home_button, R.id.lock_button, R.id.both_button};
        // Per button, which ids must change: home changes only the system wallpaper id, lock
        // changes only the lock id, both changes both.
        boolean[][] changes = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < buttons.length; i++) {
            // Records the current ids so the asserts below compare before and after this tap.
            int home = wm.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
            int lock = wm.getWallpaperId(WallpaperManager.FLAG_LOCK);
            // Clears earlier toasts so the wait loop below stops only on this tap's toast.
            ShadowToast.reset();
            a.findViewById(R.id.apply_button).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.overlay).getVisibility());
            a.findViewById(buttons[i]).performClick();
            // Setting the wallpaper finishes off the main thread. The loop waits, up to 200
            // rounds, for its success toast.
            for (int k = 0; k < 200 && ShadowToast.getLatestToast() == null; k++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(a.getString(R.string.wall_paper_select_successful), ShadowToast.getTextOfLatestToast());
            assertEquals(changes[i][0], home != wm.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
            assertEquals(changes[i][1], lock != wm.getWallpaperId(WallpaperManager.FLAG_LOCK));
            // Lets the panel close before the next button is tried.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Builds and fully sets up a page, then idles so posted list loading and layout have run
     * before rows are read.
     */
    private <T extends Activity> T start(Class<T> page) {
        T a = Robolectric.buildActivity(page).setup().get();
        idle();
        return a;
    }

    /**
     * 100 ms of looper time covers short posts and animations. It does not run delayed tasks
     * beyond that window.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Child i is the i-th row laid out on screen, not adapter position i, which only matches while
     * the list is not scrolled.
     */
    private static View row(Activity a, int list, int i) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(i);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * The radio buttons are expected to have ids equal to their index plus one, so choose(a, 2)
     * checks the button whose id is 3.
     */
    private static void choose(Activity a, int choice) {
        ((RadioGroup) a.findViewById(R.id.choices)).check(choice + 1);
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // its label sorts before this app's own entries: row 0
    private void installApp() {
        // A launchable activity whose package name sorts ahead of the app's own entries, so it
        // fills row 0 in lists ordered that way.
        ComponentName c = new ComponentName("com.aaa.first", "com.aaa.first.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, launcher);
    }

    @Test
    public void fontsTapSetsCurrentAndHeartMarksFavourite() {
        SettingsFonts a = start(SettingsFonts.class);
        // Row 2 is the Serif font. The tap makes it current and shows the in-use icon on that row.
        click(row(a, R.id.list, 2));
        assertEquals("Serif", AppSettings.getInstance().getCurrentFont());
        assertEquals(View.VISIBLE, row(a, R.id.list, 2).findViewById(R.id.using_icon).getVisibility());
        // The heart on row 1 marks SanFrancisco as a favourite without making it current.
        click(row(a, R.id.list, 1).findViewById(R.id.favorite_icon));
        assertTrue(AppSettings.getInstance().isFavorite("SanFrancisco"));
    }

    @Test
    public void languageTapAppliesItsLocaleAndTheStoredOneAtStart() {
        SettingsLanguage a = start(SettingsLanguage.class);
        // Row 3 is French. The tap sets both the JVM default locale and the app configuration's
        // first locale.
        click(row(a, R.id.list, 3));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Locale.setDefault(Locale.US);
        // Running onCreate again with the default reset to US English shows the stored language
        // being applied at start.
        app.onCreate(); // the next start, on an English device
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void hiddenAppIsListedAndLeftOffTheRunningHome() {
        installApp();
        // Home is started first so the test can see its grid update once the app is hidden
        // elsewhere.
        Home home = start(Home.class);
        RecyclerView grid = home.findViewById(R.id.apps);
        assertEquals("com.aaa.first.Main", text(grid.getChildAt(0), R.id.label));
        SettingsHideApps a = start(SettingsHideApps.class);
        // Row 0 of the hidden list is the add tile, which opens the picker list list2, whose row 0
        // is the installed app.
        click(row(a, R.id.list, 0)); // the add tile
        click(row(a, R.id.list2, 0));
        assertEquals(View.VISIBLE, row(a, R.id.list2, 0).findViewById(R.id.selected_indicator).getVisibility());
        click(a.findViewById(R.id.done));
        // After done, the hidden list shows the app.
        assertEquals("com.aaa.first.Main", text(row(a, R.id.list, 0), R.id.tv_label));
        // The running Home grid now holds one app fewer than AppManager knows about, and its first
        // row is no longer that app.
        assertEquals(AppManager.getInstance(app).getApps().size() - 1, grid.getAdapter().getItemCount());
        assertNotEquals("com.aaa.first.Main", text(grid.getChildAt(0), R.id.label));
    }

    @Test
    public void appLibraryTapFilesAndUnfilesAnApp() {
        installApp();
        SettingsAL a = start(SettingsAL.class);
        // Picks option 2, and the next tap files app 0 under category 2.
        choose(a, 2);
        click(row(a, R.id.list, 0));
        assertEquals(2, DataManager.getInstance().getCategory(AppManager.getInstance(app).getApps().get(0)));
        // Tapping the same row again unfiles it, and DataManager reports -1 for no category.
        click(row(a, R.id.list, 0));
        assertEquals(-1, DataManager.getInstance().getCategory(AppManager.getInstance(app).getApps().get(0)));
    }

    @Test
    public void defaultAppRowStoresTheAppChosen() {
        installApp();
        SettingsAppDefault a = start(SettingsAppDefault.class);
        // Slot row 1 opens the app chooser list2. Its row 0 is stored as default app 1, and the
        // slot row then shows that app.
        click(row(a, R.id.list, 1));
        click(row(a, R.id.list2, 0));
        assertEquals("com.aaa.first", DataManager.getInstance().getDefaultApp(1).getPackageName());
        assertEquals("com.aaa.first.Main", text(row(a, R.id.list, 1), R.id.label));
    }

    @Test
    public void controlCenterRemoveAddAndDragAreStored() {
        SettingsControlCenter a = start(SettingsControlCenter.class);
        // Removing row 0 leaves ids 2, 3, 4, 8, 19. Adding row 0 of the spare list appends 5 at
        // the end.
        click(row(a, R.id.list, 0).findViewById(R.id.iv_action));
        assertEquals(Arrays.asList(2, 3, 4, 8, 19), AppSettings.getInstance().getControlCenterIds());
        click(row(a, R.id.list2, 0).findViewById(R.id.iv_action));
        assertEquals(Arrays.asList(2, 3, 4, 8, 19, 5), AppSettings.getInstance().getControlCenterIds());
        RecyclerView list = a.findViewById(R.id.list);
        // what the drag handle's ItemTouchHelper calls when a row is dragged over the next one
        ((ControlCenterAdapter) list.getAdapter()).moveItem(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList(3, 2, 4, 8, 19, 5), AppSettings.getInstance().getControlCenterIds());
        // dragged past two rows, the tile lands where the list shows it
        ((ControlCenterAdapter) list.getAdapter()).moveItem(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals(Arrays.asList(2, 4, 3, 8, 19, 5), AppSettings.getInstance().getControlCenterIds());
    }

    @Test
    public void touchSlotStoresTheActionTapped() {
        SettingsTouch a = start(SettingsTouch.class);
        // Option 1 selects custom-action slot 1. Tapping row 2 stores action 2 there, and slot 0
        // keeps 0.
        choose(a, 1);
        click(row(a, R.id.list, 2));
        assertEquals(2, AppSettings.getInstance().getCustomAction(1));
        assertEquals(0, AppSettings.getInstance().getCustomAction(0));
        // Only the chosen row keeps a check drawable. Row 1 has none.
        assertNull(((ImageView) row(a, R.id.list, 1).findViewById(R.id.iv_check)).getDrawable());
    }

    private static void touch(View v, int action, float y) {
        // Every event has x at 100 and down time 0. Only the action and y vary, which is enough
        // for a tap (same y) or an upward swipe (y falling).
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    private Uri image(String name, int width) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a PNG that is width pixels wide and 4 high. The width tells which picked
            // picture a card is showing.
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The add dialog's choice (0 single photo, 1 shuffle): the host's image picker it opens. */
    private Intent pick(SettingsLockScreen a, int choice) {
        // Expects the add dialog with two choices. It clicks one and returns the GET_CONTENT
        // picker it started for a result. Only the shuffle choice allows picking several images.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, choices.getCount());
        choices.performItemClick(null, choice, choice);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals(choice == 1, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        return picker;
    }

    /** The card titled so, and the width of the picture it shows. */
    private static View card(ViewPager pager, String title) {
        // Searches laid-out children, not adapter positions, and fails with the title when no card
        // matches.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (text(pager.getChildAt(i), R.id.title).equals(title))
                return pager.getChildAt(i);
        throw new AssertionError(title);
    }

    /**
     * Assumes the preview holds a BitmapDrawable, and reads the decoded bitmap's width.
     */
    private static int shownWidth(View card) {
        return ((BitmapDrawable) ((ImageView) card.findViewById(R.id.preview)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void lockScreenCardsAddPickedPhotosSelectAndSwipeAway() throws Exception {
        SettingsLockScreen a = start(SettingsLockScreen.class);
        // With no saved wallpapers the plain list is hidden and only the pager of cards shows.
        assertEquals(View.GONE, a.findViewById(R.id.list).getVisibility());
        ViewPager pager = a.findViewById(R.id.pager);
        // A tap on the first card opens the add dialog. idle() lets it show before pick reads it.
        touch(pager.getChildAt(0), MotionEvent.ACTION_DOWN, 300);
        touch(pager.getChildAt(0), MotionEvent.ACTION_UP, 300);
        idle();
        // a cancelled pick adds nothing
        shadowOf(a).receiveResult(pick(a, 0), Activity.RESULT_CANCELED, null);
        assertTrue(WallpaperDBItem.getAll().isEmpty());

        a.onItemClick(null);
        // A 5-pixel-wide picture goes onto the single-photo card.
        shadowOf(a).receiveResult(pick(a, 0), Activity.RESULT_OK, new Intent().setData(image("one.png", 5)));
        idle();
        assertEquals(5, shownWidth(card(pager, a.getString(R.string.ls_wallpaper_single_photo))));
        a.onItemClick(null);
        // Two 6-pixel-wide pictures in ClipData fill the shuffle: both files are copied into
        // wallpaper/shuffle, and the card previews one of them.
        ClipData two = ClipData.newRawUri("", image("a.png", 6));
        two.addItem(new ClipData.Item(image("b.png", 6)));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(a).receiveResult(pick(a, 1), Activity.RESULT_OK, picked);
        idle();
        assertEquals(2, new File(app.getFilesDir(), "wallpaper/shuffle").list().length);
        assertEquals(6, shownWidth(card(pager, a.getString(R.string.ls_wallpaper_shuffle_title))));

        View single = card(pager, a.getString(R.string.ls_wallpaper_single_photo));
        touch(single, MotionEvent.ACTION_DOWN, 300);
        touch(single, MotionEvent.ACTION_UP, 300);
        // Tapping the single-photo card selects its row, which is row 0 in the table.
        assertTrue(WallpaperDBItem.getAll().get(0).isSelected());
        // The card is looked up again because the tap may have rebound the pager's children.
        single = card(pager, a.getString(R.string.ls_wallpaper_single_photo));
        // A swipe up from y 400 to 100 removes the card. The second of looper time lets the
        // removal finish, leaving only the shuffle row.
        touch(single, MotionEvent.ACTION_DOWN, 400);
        touch(single, MotionEvent.ACTION_MOVE, 100);
        touch(single, MotionEvent.ACTION_UP, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, WallpaperDBItem.getAll().size());
        assertEquals(SettingsPages.WallpaperStyle.SHUFFLE, WallpaperDBItem.getAll().get(0).getLsWallpaperStyle());
        // A freshly started page still shows the shuffle picture, so it was saved and not only
        // held in memory.
        ViewPager reopened = start(SettingsLockScreen.class).findViewById(R.id.pager);
        assertEquals(6, shownWidth(card(reopened, a.getString(R.string.ls_wallpaper_shuffle_title))));
    }

    @Test
    public void darkModeSwitchDarkensTheSettingsScreen() {
        // Turning dark mode on is stored at once, and a settings screen started afterwards paints
        // its header in the fixed colour below.
        click(start(SettingsDarkMode.class).findViewById(R.id.dark_switch));
        assertTrue(AppSettings.getInstance().isDarkMode());
        SettingsActivity s = startOffline();
        assertEquals(0xFF1C1C1E, ((ColorDrawable) s.findViewById(R.id.header).getBackground()).getColor());
    }

    @Test
    public void appLockIsSetAndThePassScreenChecksIt() {
        SettingsAppLock a = start(SettingsAppLock.class);
        // Option 1 with password 1234 stores lock type 0 and the password.
        choose(a, 1);
        ((EditText) a.findViewById(R.id.password)).setText("1234");
        click(a.findViewById(R.id.done));
        assertEquals(0, AppSettings.getInstance().getAppLockType());
        assertEquals("1234", AppSettings.getInstance().getAppLockPassword());
        Intent intent = new Intent(app, AppLockPassActivity.class).putExtra("packageName", app.getPackageName())
                .putExtra("className", SettingsAppLock.class.getName());
        // The pass screen is told which class to start once the password matches.
        AppLockPassActivity pass = Robolectric.buildActivity(AppLockPassActivity.class, intent).setup().get();
        EditText password = pass.findViewById(R.id.password);
        password.setText("0000");
        click(pass.findViewById(R.id.done));
        // A wrong password only sets an error on the field. Nothing is started and the screen
        // stays open.
        assertNotNull(password.getError());
        assertNull(next());
        password.setText("1234");
        click(pass.findViewById(R.id.done));
        // The right password starts the requested class and finishes the pass screen.
        assertEquals(SettingsAppLock.class.getName(), next().getComponent().getClassName());
        assertTrue(pass.isFinishing());
    }

    @Test
    public void weatherPageOpensTheWeatherScreen() {
        // Done on the weather page starts WeatherActivity.
        click(start(SettingsWeather.class).findViewById(R.id.done));
        assertEquals(WeatherActivity.class.getName(), next().getComponent().getClassName());
    }
}
