package common;

import android.content.Context;
import android.content.SharedPreferences;

import resources.LauncherApp;

/**
 * First-run flags: which start-up steps (language, default wallpaper, onboarding) are still to
 * do. They live in their own SharedPreferences file, so resetting the settings does not run the
 * start-up steps again. LauncherApp.onCreate calls init(this); without it the instance binds
 * itself to LauncherApp.getInstance() on first use.
 */
public class SettingsManager {
    private static final String PREFS = "first_run";
    private static final String KEY_LANGUAGE_DONE = "language_done";
    private static final String KEY_ONBOARDING_DONE = "onboarding_done";
    private static final String KEY_DEFAULT_WALLPAPER_DONE = "default_wallpaper_done";

    private static SettingsManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final boolean lazy;

    private SettingsManager(Context context, boolean lazy) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.lazy = lazy;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new SettingsManager(app != null ? app : context, false);
    }

    public static synchronized SettingsManager getInstance() {
        LauncherApp app = LauncherApp.getInstance();
        if (instance == null || (instance.lazy && app != null && instance.context != app)) {
            if (app == null) {
                throw new IllegalStateException("SettingsManager used before the Application was created");
            }
            instance = new SettingsManager(app, true);
        }
        return instance;
    }

    public boolean shouldShowLanguage() {
        return !prefs.getBoolean(KEY_LANGUAGE_DONE, false);
    }

    public void setLanguageDone() {
        prefs.edit().putBoolean(KEY_LANGUAGE_DONE, true).apply();
    }

    public boolean shouldShowOnboarding() {
        return !prefs.getBoolean(KEY_ONBOARDING_DONE, false);
    }

    public void setOnboardingDone() {
        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply();
    }

    public boolean shouldSetDefaultWallpaper() {
        return !prefs.getBoolean(KEY_DEFAULT_WALLPAPER_DONE, false);
    }

    public void setDefaultWallpaperDone() {
        prefs.edit().putBoolean(KEY_DEFAULT_WALLPAPER_DONE, true).apply();
    }
}
