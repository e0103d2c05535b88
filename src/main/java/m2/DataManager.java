/*
 * Stores per-app flags and choices in the "app_data" SharedPreferences file, one key per setting
 * built from a prefix plus the package and class names. A single instance is shared through
 * getInstance, which rebuilds it whenever the application object changes. Reads return defaults
 * for apps never written, and setters write with apply, which is asynchronous.
 */
package m2;

import android.content.Context;
import android.content.SharedPreferences;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import resources.LauncherApp;
import util.AppManager;

/**
 * The launcher's data about apps, keyed by package/class: hidden or not, App Library category,
 * and the apps chosen as defaults.
 */
public class DataManager {
    private static DataManager instance;
    private final Context context;
    private final SharedPreferences prefs;

    private DataManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls get one instance.
     */
    public static synchronized DataManager getInstance() {
        // each Application (each Robolectric test) has its own
        if (instance == null || instance.context != LauncherApp.getInstance())
            instance = new DataManager(LauncherApp.getInstance());
        return instance;
    }

    /**
     * For example, package com.example.mail with class com.example.mail.Main gives
     * "com.example.mail/com.example.mail.Main", so two activities in one package keep separate
     * settings.
     */
    private static String key(App app) {
        return app.getPackageName() + "/" + app.getClassName();
    }

    public boolean isHidden(App app) {
        return prefs.getBoolean("hidden_" + key(app), false);
    }

    public void setHidden(App app, boolean hidden) {
        prefs.edit().putBoolean("hidden_" + key(app), hidden).apply();
    }

    /**
     * Returns a new list in the input's order and leaves the input unchanged; each app costs one
     * preferences read.
     */
    public ArrayList<App> visibleApps(ArrayList<App> apps) {
        ArrayList<App> visible = new ArrayList<>();
        for (App app : apps)
            if (!isHidden(app))
                visible.add(app);
        return visible;
    }

    /** -1 for none. */
    public int getCategory(App app) {
        return prefs.getInt("category_" + key(app), -1);
    }

    public void setCategory(App app, int category) {
        prefs.edit().putInt("category_" + key(app), category).apply();
    }

    /** The installed app chosen for the kind, else an app named "None". */
    public App getDefaultApp(int kind) {
        // Walks the installed apps and returns the first whose key matches the stored string.
        // Every key contains "/", so nothing stored, or a stored app that is no longer installed,
        // falls through to the placeholder.
        String chosen = prefs.getString("default_" + kind, "");
        for (App app : AppManager.getInstance(context).getApps())
            if (key(app).equals(chosen))
                return app;
        return new App(context.getString(R.string.settings_none), null, null, null);
    }

    public void setDefaultApp(int kind, App app) {
        prefs.edit().putString("default_" + kind, key(app)).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
