/*
 * Tests the theme store against a StubServer whose base URL is written into AppSettings, so every
 * request the store makes is answered locally. Loading is asynchronous. waitFor alternates real
 * sleep, which lets network threads run, with main-looper time, which delivers their posted
 * results. page() finds the grid on the pager's current page for either the theme or the widget
 * adapter. Tests cover the tab and grid contents, wallpapers, the failure and retry path, the
 * one-time tutorial, the widget and more-app detail screens, and the referral button.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.huyanh.base.dao.BaseConfig;
import com.google.android.material.tabs.TabLayout;
import com.launcher.launcher2022.R;
import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import adapters.ThemePagerAdapter;
import adapters.WallpaperAdapter;
import adapters.WidgetPagerAdapter;
import common.SettingsPages;
import settings.AppSettings;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    Application app;
    StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server pick a free port; baseUrl() reports the one in use.
        server = StubServer.start(0);
        AppSettings.getInstance().setServerUrl(server.baseUrl());
        // Registering PicassoProvider gives Picasso a context, so thumbnails can load in these
        // tests.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round sleeps 20 ms and runs 50 ms of looper time; after 300 rounds, about 6 s, the
     * final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The grid of the pager's current page, once it shows items. */
    static RecyclerView page(ThemeActivity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        Object adapter = pager.getAdapter();
        // ThemePagerAdapter hands out the fragment it already cached, while the widget adapter's
        // getItem is read directly; with no adapter yet, the result is null.
        androidx.fragment.app.Fragment f = adapter instanceof ThemePagerAdapter
                ? ((ThemePagerAdapter) adapter).getCachedFragment(pager.getCurrentItem())
                : adapter == null ? null : (androidx.fragment.app.Fragment) ((WidgetPagerAdapter) adapter).getItem(pager.getCurrentItem());
        RecyclerView grid = f == null ? null : (RecyclerView) f.getView();
        // Null is returned until the grid has children, so waiting on page(a) != null waits for
        // loaded items and not just for the view.
        return grid != null && grid.getChildCount() > 0 ? grid : null;
    }

    static ThemeActivity startStore() throws InterruptedException {
        ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        waitFor(() -> page(a) != null);
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsThemesWidgetsAndWallpapers() throws Exception {
        ThemeActivity a = startStore();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Popular", tabs.getTabAt(0).getText());
        assertEquals("New", tabs.getTabAt(1).getText());
        RecyclerView grid = page(a);
        // five themes and an ad slot at index 2, hidden while no ad fills
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Neon", text(grid.getChildAt(0), R.id.tvName));
        assertEquals("Ocean", text(grid.getChildAt(1), R.id.tvName));
        assertNotEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.nativeTemplateView_small).getVisibility());
        assertEquals("Forest", text(grid.getChildAt(3), R.id.tvName));
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.ivThumb);
        // Waits until Picasso has set a drawable taller than 32 px on the first thumbnail.
        waitFor(() -> thumb.getDrawable() != null && thumb.getDrawable().getIntrinsicHeight() > 32);

        // The widget tab swaps the pager to widget categories, relabelling the same tabs.
        a.findViewById(R.id.llWidget).performClick();
        waitFor(() -> page(a) != null);
        assertEquals("Small", tabs.getTabAt(0).getText());
        assertEquals("Medium", tabs.getTabAt(1).getText());
        assertEquals(6, page(a).getAdapter().getItemCount());

        a.findViewById(R.id.llWallpaper).performClick();
        // The wallpaper tab hides the pager and shows the wallpaper list's container instead.
        assertEquals(View.GONE, a.findViewById(R.id.viewPager).getVisibility());
        RecyclerView walls = a.findViewById(R.id.rcViewWallpaper);
        assertEquals(View.VISIBLE, ((View) walls.getParent()).getVisibility());
        ShadowLooper.idleMainLooper();
        // The wallpaper list comes from the local SettingsPages.wallpapers array, not from the
        // server.
        assertEquals(SettingsPages.wallpapers.length, walls.getAdapter().getItemCount());
        walls.getChildAt(1).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperAdapter.PREVIEW, preview.getComponent().getClassName());
        // The preview gets the tapped index, 1 here, as its position extra.
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    @Test
    public void failingServerShowsRetryAndRetryLoads() throws Exception {
        // The server is stopped before the activity exists, so the first load fails.
        server.stop();
        ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        View retry = a.findViewById(R.id.btTryAgain);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pb).getVisibility());

        // The new server has a new port, so the URL is stored again before retrying.
        server = StubServer.start(0);
        AppSettings.getInstance().setServerUrl(server.baseUrl());
        retry.performClick();
        // Retry at once hides itself and shows the progress bar, before any answer arrives.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pb).getVisibility());
        waitFor(() -> page(a) != null);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvError).getVisibility());
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void widgetTutorialShowsOnce() throws Exception {
        ThemeActivity a = startStore();
        ViewGroup tutorial = a.findViewById(R.id.tutorialView);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals(a.getString(R.string.help_tutorial_theme_widget), ((TextView) tutorial.getChildAt(1)).getText().toString());
        tutorial.performClick();
        // Tapping the tutorial dismisses it.
        assertEquals(View.GONE, tutorial.getVisibility());

        ThemeActivity again = startStore();
        // A second store start keeps the tutorial hidden, so the dismissal was stored.
        assertEquals(View.GONE, again.findViewById(R.id.tutorialView).getVisibility());
    }

    @Test
    public void tappingWidgetOpensItsDetail() throws Exception {
        ThemeActivity a = startStore();
        a.findViewById(R.id.llWidget).performClick();
        waitFor(() -> page(a) != null);
        page(a).getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetDetailActivity.class.getName(), intent.getComponent().getClassName());
        // widget theme 1 is in both categories: one background from each
        String link = "https://play.google.com/store/apps/details?id=com.example.widget.neon";
        assertEquals(link, intent.getStringExtra("link"));
        assertEquals(server.baseUrl() + "/android/apps/img/widget1_s.png", intent.getStringExtra("bg0"));
        assertEquals(server.baseUrl() + "/android/apps/img/widget1_m.png", intent.getStringExtra("bg1"));

        WidgetDetailActivity d = Robolectric.buildActivity(WidgetDetailActivity.class, intent).setup().get();
        RecyclerView images = d.findViewById(R.id.recyclerView);
        // The detail lists the two backgrounds passed as bg0 and bg1.
        assertEquals(2, images.getAdapter().getItemCount());
        d.findViewById(R.id.actionButton).performClick();
        // The action button opens the widget's link as the intent's data.
        assertEquals(Uri.parse(link), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void freeWallpaperButtonOpensReferralAppOrItsPage() throws Exception {
        ThemeActivity a = startStore();
        a.findViewById(R.id.llWallpaper).performClick();
        TextView button = a.findViewById(R.id.tvGetFreeWallpaper);
        assertEquals("Get free wallpapers", button.getText().toString());
        button.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        // The referral app travels as a serialized BaseConfig.more_apps whose package is the
        // wallpaper app.
        assertEquals("com.example.wallpapers", ((BaseConfig.more_apps) intent.getSerializableExtra("more_app")).getPackagename());

        // the referral app gets installed: the button now launches it
        ComponentName main = new ComponentName("com.example.wallpapers", "com.example.wallpapers.Main");
        // A MAIN/LAUNCHER activity is registered so the package manager can find a launch intent
        // for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The PACKAGE_ADDED broadcast makes the store check the referral app again, so the next
        // click launches it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.wallpapers")));
        ShadowLooper.idleMainLooper();
        button.performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void moreAppPageShowsGameAndOpensIt() throws Exception {
        // Gson's lenient parsing accepts the single quotes and bare keys; both %s slots become an
        // image URL on the stub server.
        String json = "{title:'Bubble Pop',description:'Match three',icon:'%s',thumb:'%s',url:'https://games.example/bubble'}";
        String img = server.baseUrl() + "/android/apps/img/banner.png";
        BaseConfig.ig_games game = new Gson().fromJson(String.format(json, img, img), BaseConfig.ig_games.class);
        Intent intent = new Intent(app, MoreAppActivity.class).putExtra("ig_game", game);
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        // Views are looked up from the window's decor view.
        View root = more.getWindow().getDecorView();
        assertEquals("Bubble Pop", text(root, R.id.title));
        assertEquals("Match three", text(root, R.id.description));
        assertEquals(more.getString(R.string.more_app_play), text(root, R.id.actionButton));
        more.findViewById(R.id.actionButton).performClick();
        // The play button opens the game's URL as the intent's data.
        assertEquals("https://games.example/bubble", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
