/*
 * Tests Home's search over apps and contacts, the contacts permission request, the widget chooser
 * with and without the right to bind, the app shortcut menu and the restart flag. Contacts stands
 * in as the device's contacts provider. start keeps its controller so that tearDown can pause,
 * stop and destroy that Home. idle advances 100 ms of looper time for posted work such as list
 * layout.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Home> controller;

    /** The host's contacts: phone rows whose name holds the LIKE argument. */
    public static class Contacts extends ContentProvider {
        /**
         * Row i gets id i + 1 and number "555-010" + i, for example Olav (i = 7) gets id 8 and
         * "555-0107". Every photo is null, so rows fall back to initials.
         */
        static final String[] NAMES = {"Alan", "Clara", "Lara", "Laura", "Lana", "Nicola", "Paula", "Olav"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < NAMES.length; i++)
                if (NAMES[i].toLowerCase().contains(args[0].replace("%", "")))
                    c.addRow(new Object[]{i + 1, NAMES[i], "555-010" + i, null});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Home start() {
        // setup runs create, start and resume, and the idle then runs work that resume posted.
        controller = Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void searchListsAppsAndContacts() {
        // The provider is registered under the contacts authority, so Home's contact queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Home home = start();
        EditText search = home.findViewById(R.id.search);
        ViewGroup apps = home.findViewById(R.id.searchApps);
        RecyclerView contacts = home.findViewById(R.id.contacts);
        search.setText("la");
        // No idle comes before this check, so typing shows the results panel synchronously.
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchResults).getVisibility());
        // "Launcher 2022" and "Launcher Settings"
        assertEquals(2, apps.getChildCount());
        // 8 names hold "la": 3 rows collapsed, 6 expanded
        assertEquals(3, contacts.getAdapter().getItemCount());
        // The more button raises the limit from 3 to 6 rows.
        home.findViewById(R.id.contactsMore).performClick();
        assertEquals(6, contacts.getAdapter().getItemCount());
        // rows that showed Alan and Clara, both without a photo, now show Nicola's and Olav's initials
        idle();
        // "ol" matches only Nicola and Olav, so the two recycled rows rebind to their initials.
        search.setText("ol");
        idle();
        assertEquals("N", ((TextView) contacts.getChildAt(0).findViewById(R.id.tvInitial)).getText().toString());
        assertEquals("O", ((TextView) contacts.getChildAt(1).findViewById(R.id.tvInitial)).getText().toString());

        search.setText("");
        // Clearing the text empties both lists and hides the panel again.
        assertEquals(0, apps.getChildCount());
        assertEquals(0, contacts.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.searchResults).getVisibility());
    }

    @Test
    public void searchWithoutContactsPermissionAsksOnceAndListsApps() {
        Home home = start();
        EditText search = home.findViewById(R.id.search);
        // Both queries come before any permission result, so Home must not ask a second time.
        search.setText("l");
        search.setText("la");
        // one permission request for both queries
        assertEquals(3, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.searchApps)).getChildCount());
        // Without the permission, apps are still listed and only the contacts section is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.contactsHeader).getVisibility());
    }

    /**
     * The non-localized label needs no resource, and the app's own applicationInfo puts the
     * provider under this app, the only group in the chooser.
     */
    private AppWidgetProviderInfo installProvider() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, "com.example.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.nonLocalizedLabel = "Clock";
        info.providerInfo.applicationInfo = app.getApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        return info;
    }

    /** Opens the chooser, picks the only app, then its only widget. */
    private void pickWidget(Home home) {
        home.findViewById(R.id.addWidget).performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.widgetChooser).getVisibility());
        ViewPager pager = home.findViewById(R.id.widgetPager);
        RecyclerView groups = pager.findViewById(R.id.widgetGroups);
        // findViewHolderForAdapterPosition needs laid-out rows, which is why idle runs before it.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Page 1 of the pager lists the widgets of the chosen group.
        assertEquals(1, pager.getCurrentItem());
        ((ViewGroup) pager.findViewById(R.id.widgetRows)).getChildAt(0).performClick();
    }

    @Test
    public void addingWidgetPutsItOnHome() {
        AppWidgetProviderInfo info = installProvider();
        // With binding allowed, the widget is bound and placed at once, with no request to the
        // user.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        Home home = start();
        pickWidget(home);
        assertEquals(View.GONE, home.findViewById(R.id.widgetChooser).getVisibility());
        ViewGroup shown = home.findViewById(R.id.widgets);
        assertEquals(1, shown.getChildCount());
        assertEquals(info.provider, ((AppWidgetHostView) shown.getChildAt(0)).getAppWidgetInfo().provider);
    }

    @Test
    public void widgetNotAllowedAsksUserToBind() {
        // Binding is not allowed here, so picking the widget must send ACTION_APPWIDGET_BIND for a
        // result, and a cancelled result must leave home without widgets.
        AppWidgetProviderInfo info = installProvider();
        Home home = start();
        pickWidget(home);
        ShadowActivity.IntentForResult bind = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(info.provider, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.widgets)).getChildCount());
    }

    @Test
    public void appShortcutsAreListed() {
        // The builder takes the app's context, so the shortcut belongs to this app, whose row is
        // first in the grid.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "compose").setShortLabel("New note")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        shadowOf(app.getSystemService(LauncherApps.class)).addDynamicShortcut(shortcut);
        Home home = start();
        ((RecyclerView) home.findViewById(R.id.apps)).getChildAt(0).performLongClick();
        ListAdapter menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        // The menu has two entries, and the shortcut's short label is the second.
        assertEquals(2, menu.getCount());
        assertEquals("New note", menu.getItem(1));
    }

    @Test
    public void restartsWhenAsked() {
        Home home = start();
        // The flag is set after the first resume, so only the next resume sees it.
        AppSettings.getInstance().setRestartHome(true);
        controller.pause().resume();
        assertTrue(home.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(Home.class).setup();
        // Starting the new Home clears the flag, so it restarts only once.
        assertFalse(AppSettings.getInstance().isRestartHome());
    }
}
