/*
 * Keeps a cached, label-sorted list of launchable activities, one model per Application. The first
 * query through getApps or getApp fills it; a package broadcast or a direct reload() call reads it
 * again and then tells the single ItemsChangedListener outside the lock. Reading and replacing the
 * list happen under the instance monitor, and getApps hands out copies, so callers never see a
 * list being rebuilt.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapters.ItemsChangedListener;

/**
 * The installed-apps model: every activity that answers ACTION_MAIN + CATEGORY_LAUNCHER, this
 * app's own entries included (its "Launcher Settings" entry belongs in the grid), sorted by label.
 * The list is read on first use and again on reload(), which also runs when a package is added,
 * removed or changed. The one listener is told after every reload.
 */
public class AppManager {
    private static final String TAG = "AppManager";
    private static AppManager instance;

    private final Context context;
    private final ArrayList<App> apps = new ArrayList<>();
    private boolean loaded = false;
    private ItemsChangedListener listener;

    public static synchronized AppManager getInstance(Context context) {
        // The Application context is kept, so the package receiver outlives whatever activity
        // first asked; a context without one is used as given.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new Application (each Robolectric test has its own) gets a new model.
        if (instance == null || instance.context != app) {
            instance = new AppManager(app);
        }
        return instance;
    }

    private AppManager(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                reload();
            }
        };
        try {
            // Package broadcasts come from the system, so a not-exported receiver still gets them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            // When registration fails the list still loads, but only explicit reload() calls
            // refresh it.
            Log.e(TAG, "register package receiver", e);
        }
    }

    /**
     * A copy of the installed launchable apps, sorted by label.
     */
    public synchronized ArrayList<App> getApps() {
        ensureLoaded();
        // Copied, so callers may sort or edit the result without touching the cache.
        return new ArrayList<>(apps);
    }

    /**
     * The first app of the given package, or null when none is installed.
     */
    public synchronized App getApp(String packageName) {
        // A package may list several activities; the one earliest in label order is returned.
        if (packageName == null) return null;
        ensureLoaded();
        for (App app : apps) {
            if (packageName.equals(app.getPackageName())) {
                return app;
            }
        }
        return null;
    }

    /**
     * The app a home-screen item was made from (same package and class), or null.
     */
    public synchronized App getApp(Item item) {
        if (item == null || item.getPackageName() == null) return null;
        ensureLoaded();
        for (App app : apps) {
            // An item with no class name matches any activity of its package.
            if (item.getPackageName().equals(app.getPackageName())
                    && (item.getClassName() == null || item.getClassName().equals(app.getClassName()))) {
                return app;
            }
        }
        return null;
    }

    public synchronized void setListener(ItemsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the installed apps again and tells the listener.
     */
    public void reload() {
        ItemsChangedListener l;
        synchronized (this) {
            // Runs under the lock, so a getApps call never sees the list half replaced.
            readApps();
            l = listener;
        }
        // Called after leaving the lock, so a slow listener does not hold up other threads that
        // wait on this model.
        if (l != null) {
            l.onItemsChanged();
        }
    }

    private void ensureLoaded() {
        if (!loaded) {
            readApps();
        }
    }

    private void readApps() {
        ArrayList<App> result = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                ActivityInfo ai = info.activityInfo;
                if (ai == null) continue;
                CharSequence label = info.loadLabel(pm);
                Drawable icon;
                try {
                    icon = info.loadIcon(pm);
                } catch (Exception e) {
                    // An icon that fails to load falls back to the system default activity icon,
                    // so the app stays listed.
                    icon = pm.getDefaultActivityIcon();
                }
                // A missing label falls back to the package name.
                App app = new App(label == null ? ai.packageName : label.toString(), ai.packageName, ai.name, icon);
                // an icon edited on Home
                File edited = AppUtils.getIconFile(context, app);
                if (edited.exists())
                    app.setIcon(new BitmapDrawable(context.getResources(), edited.getPath()));
                result.add(app);
            }
        } catch (Exception e) {
            // A failure part-way keeps the apps read so far; they still replace the cache and mark
            // it loaded.
            Log.e(TAG, "read apps", e);
        }
        // The Collator follows the default Locale at the time of reading, so the order follows the
        // current language and accented labels sort next to their plain letters rather than after
        // Z.
        final Collator collator = Collator.getInstance();
        Collections.sort(result, new Comparator<App>() {
            @Override
            public int compare(App a, App b) {
                return collator.compare(a.getLabel(), b.getLabel());
            }
        });
        apps.clear();
        apps.addAll(result);
        // Set even after a failed read, so ensureLoaded does not retry; only reload() reads again.
        loaded = true;
    }
}
