/*
 * Stores the back-plate option in a private preferences file, through one instance tied to the
 * current LauncherApp.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.content.SharedPreferences;

import resources.LauncherApp;

/**
 * Theme options that go with the applied pack; usingBack: icons are drawn on the pack's back plate.
 */
public class ThemeSettings {
    private static ThemeSettings instance;
    private final Context context;
    private final SharedPreferences prefs;

    private ThemeSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
    }

    public static synchronized ThemeSettings get() {
        // A new Application object gets a new instance, so the prefs are never read through an
        // earlier Application.
        if (instance == null || instance.context != LauncherApp.getInstance())
            instance = new ThemeSettings(LauncherApp.getInstance());
        return instance;
    }

    public void usingBack(boolean usingBack) {
        // apply writes to disk in the background; isUsingBack sees the new value at once.
        prefs.edit().putBoolean("using_back", usingBack).apply();
    }

    public boolean isUsingBack() {
        // Off until usingBack(true) is called.
        return prefs.getBoolean("using_back", false);
    }
}
