/*
 * Runs the home screen: a four-column app grid fed by AppManager and filtered through DataManager,
 * a search area, and a column of widgets backed by a static AppWidgetHost. Each text change
 * rebuilds the search's app rows and its ContactAdapter list. Widgets are added through a two-page
 * chooser and bound either directly or through the system bind dialog. Icon edits go through
 * SelectIconActivity, using the public iconItem and selectedIcon fields. onResume recreates the
 * activity when settings flag a restart or a theme change, and the static instance is cleared only
 * by the Home that set it.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WidgetChooseItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.AppListAdapter;
import adapters.ContactAdapter;
import adapters.ShortcutQueryFactory;
import adapters.TwoPageAdapter;
import adapters.WidgetChooseListener;
import ads.BannerAds;
import m2.DataManager;
import app.ui.SalePopupManager;
import app.ui.WidgetTabPage;
import launcher.home.HomeSearchAppsItemBinding;
import settings.AppSettings;
import util.AppManager;
import util.AppUtils;
import util.Logger;
import ui.ActivityBase;

/**
 * The launcher's HOME screen: a search field (apps and contacts), the widgets added through the
 * chooser, and a grid of the installed apps; a tap launches the app, a long press offers its
 * shortcuts and an icon edit.
 */
public class Home extends ActivityBase {
    /**
     * Host id given to AppWidgetHost; the widget ids allocated under it are the ones
     * getAppWidgetIds returns on the next start.
     */
    private static final int WIDGET_HOST_ID = 1024;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult switch on; they only need
     * to differ from each other.
     */
    private static final int REQUEST_ICON = 1;
    private static final int REQUEST_BIND_WIDGET = 2;
    private static final int REQUEST_CONTACTS = 3;

    /**
     * The Home on screen, for the screens it opens (null when none).
     */
    public static Home instance;
    /**
     * Recreated in every onCreate; onStart and onStop start and stop its listening, so widget
     * updates come only while Home is visible.
     */
    public static AppWidgetHost appWidgetHost;
    /**
     * The item whose icon SelectIconActivity edits, and the icon it chose.
     */
    public Item iconItem;
    /**
     * Read back in onActivityResult and applied to both iconItem and iconApp.
     */
    public Drawable selectedIcon;

    /**
     * The grid adapter's backing list, refilled in place by loadApps so the adapter keeps the same
     * reference; search also scans it.
     */
    private final ArrayList<App> apps = new ArrayList<>();
    private AppListAdapter appsAdapter;
    /**
     * The app being edited; it is null until the first edit, which makes onActivityResult ignore
     * icon results that no edit started.
     */
    private App iconApp;
    private RelativeLayout root;
    private EditText search;
    private LinearLayout searchApps, widgets;
    private ContactAdapter contactAdapter;
    /**
     * Keeps readContacts from asking again on every keystroke after the first request.
     */
    private boolean contactsAsked = false;
    /**
     * Widget id waiting for the system bind dialog's result; -1 before any.
     */
    private int pendingWidgetId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so screens opened from here can reach this Home.
        instance = this;
        appWidgetHost = new AppWidgetHost(getApplicationContext(), WIDGET_HOST_ID);
        // the applied theme, read again by each (re)started Home
        IconPackManager.init();
        // Both flags are cleared here because onResume restarts Home while either is set; left
        // set, every new Home would restart again.
        AppSettings.getInstance().setRestartHome(false);
        AppSettings.getInstance().setThemeChanged(false);
        setContentView(R.layout.home);
        root = findViewById(R.id.root);
        RecyclerView grid = findViewById(R.id.apps);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        appsAdapter = new AppListAdapter(this, app -> AppUtils.startApp(this, app), apps);
        grid.setAdapter(appsAdapter);
        // Long-press handlers are attached as each child attaches, and the position is looked up
        // at press time, so a recycled view maps to the app it shows now.
        grid.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(v -> {
                    int pos = grid.getChildAdapterPosition(v);
                    // Skips -1 during layout changes and any position outside the current list.
                    if (pos >= 0 && pos < apps.size())
                        showAppMenu(apps.get(pos));
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // AppManager calls loadApps whenever its app list changes; onDestroy removes the listener.
        AppManager.getInstance(this).setListener(this::loadApps);
        loadApps();

        search = findViewById(R.id.search);
        searchApps = findViewById(R.id.searchApps);
        contactAdapter = new ContactAdapter(this);
        // A contact action clears the query, and through the text watcher that hides all results.
        contactAdapter.setListener(() -> search.setText(""));
        RecyclerView contacts = findViewById(R.id.contacts);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        contacts.setAdapter(contactAdapter);
        Button more = findViewById(R.id.contactsMore);
        // toggleExpanded returns the new state, so the button reads "less" while expanded.
        more.setOnClickListener(v -> more.setText(contactAdapter.toggleExpanded() ? R.string.home_less : R.string.home_more));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a query of only spaces counts as empty and hides the results.
                search(s.toString().trim());
            }
        });

        widgets = findViewById(R.id.widgets);
        findViewById(R.id.addWidget).setOnClickListener(v -> showWidgetChooser());
        findViewById(R.id.widgetChooserClose).setOnClickListener(v -> findViewById(R.id.widgetChooser).setVisibility(View.GONE));
        // the widgets bound earlier stay bound in the host
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getAppWidgetIds exists from API 26, so older systems start with an empty widget
            // column; any failure is logged and startup goes on.
            try {
                for (int id : appWidgetHost.getAppWidgetIds())
                    showWidget(id);
            } catch (Exception e) {
                Logger.error("restore widgets", e);
            }
        }
        BannerAds.loadBanner(this, root);
        // the assistive touch button and the control center, once the overlay permission is held
        if (Settings.canDrawOverlays(this)) {
            OverlayService.startServiceExt(this, "ACTION_DRAW_TOUCH");
            OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        appWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSettings settings = AppSettings.getInstance();
        // a settings page or a theme change asked for a fresh Home
        if (settings.isRestartHome() || settings.isThemeChanged()) {
            // finish comes before startActivity, and the return skips the banner and sale-popup
            // work on the instance being closed.
            finish();
            startActivity(new Intent(this, Home.class));
            return;
        }
        BannerAds.resumeBanner(root);
        SalePopupManager.showSalePopup(this, root);
    }

    @Override
    protected void onPause() {
        // Undoes onResume's work in reverse order, before the superclass call.
        SalePopupManager.collapseIcon();
        BannerAds.pauseBanner(root);
        super.onPause();
    }

    @Override
    protected void onStop() {
        appWidgetHost.stopListening();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BannerAds.destroyBanner(root);
        // A newer Home may already have replaced instance, so only the Home that owns it clears it
        // and the AppManager listener.
        if (instance == this) {
            instance = null;
            AppManager.getInstance(this).setListener(null);
        }
        super.onDestroy();
    }

    private void loadApps() {
        // Cleared and refilled; notifyDataSetChanged redraws the whole grid because any position
        // may have shifted.
        apps.clear();
        apps.addAll(DataManager.getInstance().visibleApps(AppManager.getInstance(this).getApps()));
        appsAdapter.notifyDataSetChanged();
    }

    /**
     * The long-press menu: edit the icon, then the app's shortcuts.
     */
    private void showAppMenu(App app) {
        List<ShortcutInfo> shortcuts = getShortcuts(app);
        // Entry 0 is always the icon edit, so shortcut i sits at i + 1; with two shortcuts, which
        // 2 starts shortcuts.get(1).
        String[] names = new String[shortcuts.size() + 1];
        names[0] = getString(R.string.home_edit_icon);
        for (int i = 0; i < shortcuts.size(); i++)
            names[i + 1] = String.valueOf(shortcuts.get(i).getShortLabel());
        AppUtils.createDialogBuilder(this).setTitle(app.getLabel()).setItems(names, (d, which) -> {
            if (which == 0) {
                iconApp = app;
                // These public fields are set before the start so SelectIconActivity can read and
                // replace them; they stay set after the result.
                iconItem = new Item(app);
                selectedIcon = app.getIcon();
                startActivityForResult(new Intent(this, SelectIconActivity.class), REQUEST_ICON);
            } else {
                try {
                    ((LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE)).startShortcut(shortcuts.get(which - 1), null, null);
                } catch (Exception e) {
                    Logger.error("startShortcut", e);
                }
            }
        }).show();
    }

    /**
     * The app's shortcuts; none before API 25 or while this is not the default launcher.
     */
    private List<ShortcutInfo> getShortcuts(App app) {
        List<ShortcutInfo> result = new ArrayList<>();
        // Shortcut queries exist only from API 25 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            return result;
        try {
            // Any exception is logged and yields an empty list, so the menu still shows the edit
            // entry.
            LauncherApps.ShortcutQuery query = ShortcutQueryFactory.createShortcutQuery();
            query.setPackage(app.getPackageName());
            // Dynamic, manifest and pinned shortcuts all match, in the order the system returns
            // them.
            query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                    | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            List<ShortcutInfo> found = ((LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE)).getShortcuts(query, Process.myUserHandle());
            if (found != null)
                result.addAll(found);
        } catch (Exception e) {
            Logger.error("getShortcuts", e);
        }
        return result;
    }

    /**
     * Shows the apps and contacts whose name holds the query; an empty query hides the results.
     */
    private void search(String query) {
        // The rows and the contacts are rebuilt from scratch on every text change.
        searchApps.removeAllViews();
        ArrayList<ContactItem> contacts = contactAdapter.getContacts();
        contacts.clear();
        if (!query.isEmpty()) {
            // Case-insensitive substring match under the default locale: "ma" finds both Maps and
            // Gmail.
            String q = query.toLowerCase(Locale.getDefault());
            for (App app : apps) {
                if (!app.getLabel().toLowerCase(Locale.getDefault()).contains(q))
                    continue;
                HomeSearchAppsItemBinding row = HomeSearchAppsItemBinding.inflate(getLayoutInflater(), searchApps, true);
                app.loadIconApp(row.appItemViewTiny);
                row.tvLabel.setText(app.getLabel());
                row.getRoot().setOnClickListener(v -> AppUtils.startApp(this, app));
            }
            // Contacts get the raw query through SQL LIKE, whose case rules are the provider's,
            // not the lower-case match used for apps.
            readContacts(query, contacts);
        }
        contactAdapter.notifyDataSetChanged();
        findViewById(R.id.contactsHeader).setVisibility(contacts.isEmpty() ? View.GONE : View.VISIBLE);
        // "More" appears only with over three contacts: four results show it, three do not.
        findViewById(R.id.contactsMore).setVisibility(contacts.size() > 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.searchResults).setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void readContacts(String query, ArrayList<ContactItem> out) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // asked once; the search runs again when it is granted
            if (!contactsAsked) {
                contactsAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
            }
            return;
        }
        String[] columns = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_THUMBNAIL_URI};
        // Phone rows are queried, so a contact with two numbers appears twice; rows come sorted by
        // display name.
        try (Cursor c = getContentResolver().query(Phone.CONTENT_URI, columns, Phone.DISPLAY_NAME + " LIKE ?",
                new String[]{"%" + query + "%"}, Phone.DISPLAY_NAME)) {
            // A null cursor just yields no contacts; try-with-resources closes the cursor either
            // way.
            while (c != null && c.moveToNext()) {
                // Columns are read by index in the order of the columns array: name, number,
                // thumbnail, and the contact id turned into a Contacts URI.
                out.add(new ContactItem(c.getString(1), c.getString(2), c.getString(3),
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getLong(0))));
            }
        } catch (Exception e) {
            Logger.error("readContacts", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the current query again whatever the grant result; after a denial the contacts stay
        // empty, and contactsAsked prevents another prompt.
        if (requestCode == REQUEST_CONTACTS)
            search(search.getText().toString().trim());
    }

    /**
     * The chooser: the apps with widgets, then the widgets of the one picked.
     */
    private void showWidgetChooser() {
        View chooser = findViewById(R.id.widgetChooser);
        ViewPager pager = findViewById(R.id.widgetPager);
        // A new adapter each time the chooser opens, so the provider list is read fresh.
        TwoPageAdapter pages = new TwoPageAdapter(this);
        pager.setAdapter(pages);
        pages.getFirstPage().getAdapter().setListener(new WidgetChooseListener() {
            @Override
            public void onWidgetSelected(WidgetChooseItem item) {
                pages.getSecondPage().setItem(item);
                // Page 1 is the WidgetTabPage filled just above.
                pager.setCurrentItem(1);
            }

            // the list has no header row, so its buttons never call these
            @Override
            public void onAddWidget() {
            }

            @Override
            public void onAddShortcut() {
            }

            @Override
            public void onHeaderClick() {
            }
        });
        pages.getSecondPage().setListener(new WidgetTabPage.Listener() {
            @Override
            public void onBack() {
                pager.setCurrentItem(0);
            }

            @Override
            public void onWidgetPicked(AppWidgetProviderInfo info) {
                // Hidden before binding, so the widget or the bind dialog shows over Home rather
                // than over the chooser.
                chooser.setVisibility(View.GONE);
                addWidget(info);
            }
        });
        chooser.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a new widget id to the provider, asking the user when the launcher may not bind.
     */
    private void addWidget(AppWidgetProviderInfo info) {
        // A fresh id for each pick; onActivityResult deletes it if the user refuses the bind.
        int id = appWidgetHost.allocateAppWidgetId();
        // True when the launcher already may bind, and the widget then appears at once.
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, info.provider)) {
            showWidget(id);
            return;
        }
        pendingWidgetId = id;
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
        startActivityForResult(intent, REQUEST_BIND_WIDGET);
    }

    private void showWidget(int id) {
        // Null for an id that is no longer bound, and such an id is skipped.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(id);
        if (info == null)
            return;
        AppWidgetHostView view = appWidgetHost.createView(getApplicationContext(), id, info);
        // The provider's minHeight sets the view's smallest height, while the width fills the
        // column.
        view.setMinimumHeight(info.minHeight);
        widgets.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The iconApp check drops results that arrive when no edit was started here.
        if (requestCode == REQUEST_ICON && iconApp != null && (resultCode == RESULT_OK || resultCode == 2)) {
            // a new icon, kept for the next start, or (2) the app's own icon back
            iconItem.setIcon(selectedIcon);
            iconApp.setIcon(selectedIcon);
            AppUtils.saveIcon(this, iconApp, resultCode == RESULT_OK ? selectedIcon : null);
            // The position is looked up from iconApp because the menu kept the object, not its
            // index.
            appsAdapter.notifyItemChanged(apps.indexOf(iconApp));
        } else if (requestCode == REQUEST_BIND_WIDGET) {
            if (resultCode == RESULT_OK)
                showWidget(pendingWidgetId);
            else
                appWidgetHost.deleteAppWidgetId(pendingWidgetId);
        }
    }

    /**
     * Lays the view's window out under the status and navigation bars, with both hidden.
     */
    public static void fullScreen(View view) {
        // With IMMERSIVE_STICKY, a swipe shows the bars for a moment without clearing the hide
        // flags.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
