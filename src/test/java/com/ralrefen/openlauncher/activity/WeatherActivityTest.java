/*
 * Tests the weather pager and the location list against a StubServer. The device location is set
 * through the LocationManager shadow's last known "gps" fix, with coarse location granted in
 * setUp, so it starts at London (51.5, -0.12). Locations added to the database in LauncherApp
 * become further pages after the device's own. WeatherLocationActivity searches the server, adds
 * results, removes rows by swipe and reorders by long-press drag, and the database keeps that
 * order. Loads are asynchronous, so checks wait on displayed text.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import adapters.LocationAdapter;
import adapters.WeatherPagerAdapter;
import resources.LauncherApp;
import settings.AppSettings;
import stubserver.StubServer;

/**
 * The fixed 360x800 dp screen keeps enough rows laid out for getChildAt and gives the drag
 * distances a stable row height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WeatherActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        AppSettings.getInstance().setServerUrl(server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        moveTo(51.5, -0.12);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void moveTo(double lat, double lon) {
        Location here = new Location("gps");
        here.setLatitude(lat);
        here.setLongitude(lon);
        // Only the "gps" provider's last known fix is set; moveTo replaces it for later screens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
    }

    /**
     * Returns the result instead of asserting, so a never-true condition serves as a delay of 200
     * rounds, about 4 s of sleep.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    private static String text(View root, int id) {
        // A null root gives "", so wait conditions can run before pages or rows exist.
        return root == null ? "" : ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View page(WeatherActivity a, int i) {
        // Reads the view of the fragment the pager adapter's getItem returns for position i.
        return ((Fragment) ((FragmentStatePagerAdapter) a.binding.viewPager.getAdapter()).getItem(i)).getView();
    }

    private static View row(RecyclerView list, int i) {
        return list == null ? null : list.getChildAt(i);
    }

    private static int background(View v) {
        // Compares backgrounds by the drawable resource they were inflated from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private WeatherActivity weather() throws InterruptedException {
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Waits until the first page's hourly list shows a time in row 0, which means its forecast
        // has arrived; the count check avoids reading a page before any exist.
        waitFor(() -> text(row(a.binding.viewPager.getAdapter().getCount() > 0 ? page(a, 0).findViewById(R.id.hourly) : null, 0), R.id.time).length() > 0);
        return a;
    }

    @Test
    public void pagesShowEachLocationsWeather() throws Exception {
        // Added before opening, Tokyo becomes page 1 after the device page.
        LauncherApp.getInstance().getDatabase().addLocation("Tokyo", "Tokyo, Japan", 35.69, 139.69, false);
        WeatherActivity a = weather();
        assertEquals(2, a.binding.viewPager.getAdapter().getCount());
        View london = page(a, 0);
        assertEquals("London", text(london, R.id.name));
        assertEquals("12\u00B0", text(london, R.id.temperature));
        RecyclerView hours = london.findViewById(R.id.hourly);
        assertEquals("Now", text(row(hours, 0), R.id.time));
        assertEquals("40%", text(row(hours, 0), R.id.precipitation));
        // Row 3 of the hourly list hides its precipitation text.
        assertEquals(View.GONE, row(hours, 3).findViewById(R.id.precipitation).getVisibility());
        // The root background follows the shown page's weather: rain for London.
        assertEquals(R.drawable.weather_bg_rain, background(a.binding.getRoot()));

        a.binding.viewPager.setCurrentItem(1);
        waitFor(() -> text(page(a, 1), R.id.temperature).length() > 0);
        ShadowLooper.idleMainLooper();
        assertEquals("2\u00B0", text(page(a, 1), R.id.temperature));
        // Tokyo's first daily row is named in Tokyo's time zone: at 20:00 GMT on a Monday,
        // GMT+09:00 is already 05:00 Tuesday, so the expected text is "Tue" in an English locale.
        String today = Calendar.getInstance(TimeZone.getTimeZone("GMT+09:00")).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        assertEquals(today, text(row(page(a, 1).findViewById(R.id.daily), 0), R.id.day));
        assertEquals(R.drawable.weather_bg_snow, background(a.binding.getRoot()));

        // reloaded without London, the first page is Tokyo's, not a kept page of London's
        WeatherPagerAdapter pages = (WeatherPagerAdapter) a.binding.viewPager.getAdapter();
        // London is removed from the database while its page is still shown.
        LauncherApp.getInstance().getDatabase().removeLocation(pages.getLocations().get(0).getId());
        // After notifying, page 0 must be rebuilt for Tokyo instead of keeping London's fragment.
        pages.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals("Tokyo", text(page(a, 0), R.id.name));
    }

    private static void touch(View v, long down, int action, float x, float y) {
        // Every event reuses the gesture's down time so the list treats them as one gesture; 20 ms
        // of looper time after each lets touch handlers and posted callbacks run.
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    // a finger put on (x, y), held for holdMs, moved by (dx, dy) in steps and lifted
    private static void gesture(RecyclerView list, View row, int holdMs, float dx, float dy) {
        // The finger lands 20 px inside the row's left edge at its vertical middle.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // A hold of 0 gives a swipe; 700 ms is longer than the default 500 ms long-press timeout,
        // so the row is picked up for dragging.
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        // Ten equal steps: with dx 300, x moves by 30, 60, and so on up to 300.
        for (int i = 1; i <= 10; i++)
            touch(list, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        touch(list, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // One second of looper time lets the swipe or drop animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ArrayList<String> names(RecyclerView list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(text(list.getChildAt(i), R.id.name));
        return names;
    }

    private static void add(WeatherLocationActivity a, String query, int results, int pick) throws InterruptedException {
        RecyclerView found = a.findViewById(R.id.results);
        ((TextView) a.findViewById(R.id.search)).setText(query);
        // Waits for the results list to be visible with exactly the expected number of rows before
        // picking one.
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == results);
        assertEquals(results, found.getChildCount());
        found.getChildAt(pick).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void locationsListSearchSwipeAndDrag() throws Exception {
        WeatherActivity w = weather();
        w.binding.locations.performClick();
        WeatherLocationActivity a = Robolectric.buildActivity(WeatherLocationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        ShadowLooper.idleMainLooper();
        // The device row is labelled as auto detected.
        assertEquals("London - Auto detected", text(row(list, 0), R.id.name));
        assertEquals("12°", text(row(list, 0), R.id.temperature));

        // Each add names the query, the expected number of results and the index to tap.
        add(a, "new", 2, 1);
        add(a, "par", 1, 0);
        add(a, "TOK", 1, 0);
        assertEquals(View.GONE, a.findViewById(R.id.results).getVisibility());
        // rows added with no stored weather fetch it
        waitFor(() -> list.getChildCount() == 4 && text(row(list, 3), R.id.temperature).length() > 0);
        assertEquals("[London - Auto detected, New York, Paris, Tokyo]", names(list).toString());
        assertEquals("18°", text(row(list, 1), R.id.temperature));
        // The Tokyo row uses the small snow background.
        assertEquals(R.drawable.weather_bg_small_snow, background(row(list, 3).findViewById(R.id.background)));

        // A 300 px swipe right on row 1 removes New York.
        gesture(list, row(list, 1), 0, 300, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[London - Auto detected, Paris, Tokyo]", names(list).toString());
        // a swipe that ends while the list is reloading, its row not yet bound again, removes nothing
        list.getAdapter().notifyDataSetChanged();
        ((LocationAdapter) list.getAdapter()).removeItem(list.getChildViewHolder(row(list, 1)));
        ShadowLooper.idleMainLooper();
        assertEquals("[London - Auto detected, Paris, Tokyo]", names(list).toString());
        // A held drag upward of 1.5 row heights moves Paris above Tokyo.
        gesture(list, row(list, 2), 700, 0, -row(list, 2).getHeight() * 1.5f);
        assertEquals("[London - Auto detected, Tokyo, Paris]", names(list).toString());

        a.finish();
        WeatherLocationActivity again = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A new list screen shows the dragged order, so it was saved to the database.
        assertEquals("[London - Auto detected, Tokyo, Paris]", names(again.findViewById(R.id.list)).toString());
    }

    @Test
    public void withoutTheDevicesLocationTheFirstPlaceIsAnOrdinaryRow() throws Exception {
        // With location denied there is no device row, so the first row is a stored place.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WeatherLocationActivity a = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        add(a, "par", 1, 0);
        add(a, "TOK", 1, 0);
        // rows added with no stored weather fetch it: swiped once it is shown
        waitFor(() -> list.getChildCount() == 2 && text(row(list, 0), R.id.temperature).length() > 0
                && text(row(list, 1), R.id.temperature).length() > 0);
        assertEquals("[Paris, Tokyo]", names(list).toString());
        // Unlike the device row, this first row can be swiped away.
        gesture(list, row(list, 0), 0, 300, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[Tokyo]", names(list).toString());
    }

    @Test
    public void unknownPlaceOrFailingServiceLeavesEmptyRows() throws Exception {
        // At (0, -30) the stub server knows no place, and Atlantis is stored at the same point.
        moveTo(0, -30);
        LauncherApp.getInstance().getDatabase().addLocation("Atlantis", "Ocean", 0, -30, false);
        WeatherActivity w = weather();
        assertEquals(1, w.binding.viewPager.getAdapter().getCount());
        assertEquals("Atlantis", text(page(w, 0), R.id.name));
        assertEquals("", text(page(w, 0), R.id.temperature));
        // With no weather, the hourly list never gets an adapter and the plain background stays.
        assertNull(((RecyclerView) page(w, 0).findViewById(R.id.hourly)).getAdapter());
        assertEquals(R.drawable.weather_bg, background(w.binding.getRoot()));

        // With the server stopped, searching cannot return results.
        server.stop();
        WeatherLocationActivity a = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.search)).setText("lon");
        // The condition is never true, so this only gives the failing search its full wait.
        waitFor(() -> false);
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals("", text(row(list, 0), R.id.temperature));
        assertEquals(R.drawable.weather_bg_small, background(row(list, 0).findViewById(R.id.background)));
        // A failed search leaves the results list hidden, and the first row keeps an empty
        // temperature and the plain small background.
        assertEquals(View.GONE, a.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void deviceRowFollowsTheDevice() throws Exception {
        // The first opening records the device row at London before the device moves.
        weather();
        LauncherApp.getInstance().getDatabase().addLocation("Tokyo", "Tokyo, Japan", 35.69, 139.69, false);
        moveTo(48.86, 2.35);
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The reopened screen names its first page after the new position, Paris, and still has
        // only the two pages.
        waitFor(() -> text(page(a, 0), R.id.name).equals("Paris"));
        assertEquals(2, a.binding.viewPager.getAdapter().getCount());
        assertEquals("Paris", text(page(a, 0), R.id.name));
        assertEquals("Tokyo", text(page(a, 1), R.id.name));
    }
}
