/*
 * Each start-up step is a pair: a should method that reads its flag and a set method that records
 * the step as done. A flag missing from the file reads as false, so on first run every should
 * method returns true.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import resources.LauncherApp;

/**
 * First-run flags: which start-up steps (language, default wallpaper, onboarding) are still to
 * do. They live in their own SharedPreferences file, so resetting the settings does not run the
 * start-up steps again. The instance is bound to LauncherApp.getInstance().
 */
public class SettingsManager {
    private static final String PREFS = "first_run";
    private static final String KEY_LANGUAGE_DONE = "language_done";
    private static final String KEY_ONBOARDING_DONE = "onboarding_done";
    private static final String KEY_DEFAULT_WALLPAPER_DONE = "default_wallpaper_done";

    private static SettingsManager instance;

    /**
     * Compared by identity in getInstance to detect a new Application.
     */
    private final Context context;
    private final SharedPreferences prefs;

    private SettingsManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SettingsManager getInstance() {
        LauncherApp app = LauncherApp.getInstance();
        // bound to the current Application (each Robolectric test has its own)
        if (instance == null || instance.context != app)
            instance = new SettingsManager(app);
        return instance;
    }

    public boolean shouldShowLanguage() {
        // Default false: returns true until setLanguageDone is called, including after the app's
        // data is cleared.
        return !prefs.getBoolean(KEY_LANGUAGE_DONE, false);
    }

    public void setLanguageDone() {
        // apply writes in the background, so the next should call in the same process already sees
        // true.
        prefs.edit().putBoolean(KEY_LANGUAGE_DONE, true).apply();
    }

    public boolean shouldShowOnboarding() {
        return !prefs.getBoolean(KEY_ONBOARDING_DONE, false);
    }

    public void setOnboardingDone() {
        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply();
    }

    public boolean shouldSetDefaultWallpaper() {
        // Same pattern as the other flags: stays true until setDefaultWallpaperDone is called.
        return !prefs.getBoolean(KEY_DEFAULT_WALLPAPER_DONE, false);
    }

    public void setDefaultWallpaperDone() {
        prefs.edit().putBoolean(KEY_DEFAULT_WALLPAPER_DONE, true).apply();
    }
}
