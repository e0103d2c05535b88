/*
 * Wraps one private SharedPreferences file in typed getters and setters, each getter giving its
 * own default when the key is absent. Setters for dark mode, font, language and custom actions
 * also set has_changes in the same editor, so both values land in one apply();
 * setRestartHome(true) clears that flag. The other setters (theme, lock, server, recorder and so
 * on) write without touching it. getInstance() rebuilds the wrapper whenever
 * LauncherApp.getInstance() returns a different Application, so it needs LauncherApp.onCreate to
 * have set that instance first.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.huyanh.base.dao.BaseTypeface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import resources.LauncherApp;

/**
 * The launcher's settings, kept in one SharedPreferences file. getInstance() returns the one
 * instance, bound to LauncherApp.getInstance().
 * <p>
 * Settings pages change values and then show an Apply button while hasChanges() is true; Apply
 * (setRestartHome(true)) clears it and asks Home to restart.
 */
public class AppSettings {
    /**
     * Every key lives in this one file; clear() empties all of it.
     */
    private static final String PREFS = "app_settings";

    private static final String KEY_DARK_MODE = "dark_mode";
    private static final String KEY_ICON_SIZE = "icon_size_dp";
    private static final String KEY_RESTART_HOME = "restart_home";
    private static final String KEY_HAS_CHANGES = "has_changes";
    private static final String KEY_APP_LOCK_PASSWORD = "app_lock_password";
    private static final String KEY_APP_LOCK_TYPE = "app_lock_type";
    /**
     * Prefix; the slot number is appended, e.g. custom_action_2.
     */
    private static final String KEY_CUSTOM_ACTION = "custom_action_";
    private static final String KEY_SELECTED_OPTION = "selected_option";
    private static final String KEY_RECORD_AUDIO = "record_audio";
    private static final String KEY_THEME_STYLE = "theme_style";
    private static final String KEY_THEME_CHANGED = "theme_changed";
    private static final String KEY_THEME_OPTION = "theme_option";
    private static final String KEY_THEME_PACKAGE = "theme_package";
    /**
     * Prefix; the tutorial id is appended.
     */
    private static final String KEY_TUTORIAL = "tutorial_shown_";
    private static final String KEY_FAVORITE_FONTS = "favorite_fonts";
    private static final String KEY_CURRENT_FONT = "current_font";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_CONTROL_CENTER = "control_center_ids";
    /**
     * The host the app's requests name; the server_url preference may point them elsewhere.
     */
    public static final String DEFAULT_SERVER_URL = "https://sdk.example";

    /** Launcher icon size in dp; getIconSize() answers it in pixels. */
    private static final int DEFAULT_ICON_SIZE_DP = 56;
    /** App lock type meaning "no lock". */
    private static final int APP_LOCK_NONE = -1;
    private static final String DEFAULT_FONT = BaseTypeface.STYLE.Roboto.name();

    private static AppSettings instance;

    /**
     * The Application handed over by getInstance(); getIconSize, getTimeText and applyLanguage use
     * it to reach resources and system settings.
     */
    private final Context context;
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance() {
        LauncherApp app = LauncherApp.getInstance();
        // bound to the current Application (each Robolectric test has its own)
        if (instance == null || instance.context != app)
            instance = new AppSettings(app);
        return instance;
    }

    // ---- changes / apply

    /**
     * True while some setting was changed since the last apply (setRestartHome(true)).
     */
    public boolean hasChanges() {
        return prefs.getBoolean(KEY_HAS_CHANGES, false);
    }

    private void markChanged(SharedPreferences.Editor editor) {
        // Only adds to the caller's editor, so the caller's apply() writes the flag together with
        // the setting.
        editor.putBoolean(KEY_HAS_CHANGES, true);
    }

    /**
     * true asks Home to restart so it shows the current settings (the apply step; it clears
     * hasChanges()); Home sets it back to false once it has restarted.
     */
    public void setRestartHome(boolean restart) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_RESTART_HOME, restart);
        if (restart) {
            // Passing false leaves has_changes as it was; only true counts as applying.
            editor.putBoolean(KEY_HAS_CHANGES, false);
        }
        editor.apply();
    }

    public boolean isRestartHome() {
        return prefs.getBoolean(KEY_RESTART_HOME, false);
    }

    /**
     * Removes every stored setting. initDefaults writes the defaults again.
     */
    public void clear() {
        // Afterwards every getter returns its code default until initDefaults or a setter writes
        // again, so hasChanges and isRestartHome read false.
        prefs.edit().clear().apply();
    }

    /**
     * Writes the default settings; packageName is this app's package, the default theme.
     */
    public void initDefaults(String packageName) {
        // Keys not listed here (restart and theme-changed flags, favourites, server URL, control
        // center, custom actions, tutorials) keep their values; has_changes is reset to false.
        prefs.edit()
                .putBoolean(KEY_DARK_MODE, false)
                .putInt(KEY_ICON_SIZE, DEFAULT_ICON_SIZE_DP)
                .putInt(KEY_APP_LOCK_TYPE, APP_LOCK_NONE)
                .putString(KEY_APP_LOCK_PASSWORD, "")
                .putInt(KEY_SELECTED_OPTION, 0)
                .putBoolean(KEY_RECORD_AUDIO, false)
                .putInt(KEY_THEME_STYLE, 0)
                .putBoolean(KEY_THEME_OPTION, false)
                .putString(KEY_THEME_PACKAGE, packageName)
                .putString(KEY_CURRENT_FONT, DEFAULT_FONT)
                .putBoolean(KEY_HAS_CHANGES, false)
                .apply();
    }

    // ---- look

    /**
     * Ids of the tiles the control center shows, in order (see model.ControlCenterItem).
     */
    public ArrayList<Integer> getControlCenterIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // An absent key gives 1,2,3,4,8,19, but a stored empty string yields an empty list,
        // because its single blank piece is skipped.
        for (String id : prefs.getString(KEY_CONTROL_CENTER, "1,2,3,4,8,19").split(","))
            if (!id.isEmpty())
                ids.add(Integer.parseInt(id));
        return ids;
    }

    public void setControlCenterIds(ArrayList<Integer> ids) {
        // Example: [4, 1, 19] is stored as "4,1,19"; an empty list is stored as "" and reads back
        // empty, not as the default.
        prefs.edit().putString(KEY_CONTROL_CENTER, TextUtils.join(",", ids)).apply();
    }

    /**
     * Base URL (scheme, host, port) that the theme and weather requests go to.
     */
    public String getServerUrl() {
        // LauncherApp's interceptor reads this on every request, so a new value applies from the
        // next request on.
        return prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
    }

    public void setServerUrl(String url) {
        prefs.edit().putString(KEY_SERVER_URL, url).apply();
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(KEY_DARK_MODE, false);
    }

    public void setDarkMode(boolean darkMode) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_DARK_MODE, darkMode);
        markChanged(editor);
        editor.apply();
    }

    /**
     * The size of an app icon, in pixels.
     */
    public int getIconSize() {
        int dp = prefs.getInt(KEY_ICON_SIZE, DEFAULT_ICON_SIZE_DP);
        // Scaled by the current density and rounded, e.g. 56 dp at density 2.75 gives 154 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // ---- theme

    /**
     * The theme (icon pack) package in use; this app's own package by default.
     */
    public String getThemePackageName() {
        // The default is taken from the context whenever the key is absent, e.g. after clear().
        return prefs.getString(KEY_THEME_PACKAGE, context.getPackageName());
    }

    public void setThemePackageName(String packageName) {
        prefs.edit().putString(KEY_THEME_PACKAGE, packageName).apply();
    }

    /**
     * Set when a theme was applied or removed, so Home reloads it.
     */
    public void setThemeChanged(boolean changed) {
        prefs.edit().putBoolean(KEY_THEME_CHANGED, changed).apply();
    }

    public boolean isThemeChanged() {
        return prefs.getBoolean(KEY_THEME_CHANGED, false);
    }

    /**
     * The option switch (check box) of the theme chooser.
     */
    public boolean isThemeOptionChecked() {
        return prefs.getBoolean(KEY_THEME_OPTION, false);
    }

    public void setThemeOptionChecked(boolean checked) {
        prefs.edit().putBoolean(KEY_THEME_OPTION, checked).apply();
    }

    /**
     * 0 for the iOS style, 1 for the Android style.
     */
    public int getThemeStyle() {
        return prefs.getInt(KEY_THEME_STYLE, 0);
    }

    public void setThemeStyle(int style) {
        prefs.edit().putInt(KEY_THEME_STYLE, style).apply();
    }

    // ---- fonts (BaseTypeface.STYLE names)

    public String getCurrentFont() {
        return prefs.getString(KEY_CURRENT_FONT, DEFAULT_FONT);
    }

    public void setCurrentFont(String font) {
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_CURRENT_FONT, font);
        markChanged(editor);
        editor.apply();
    }

    public boolean isFavorite(String font) {
        // The empty set is only the default for when no favourites were ever saved.
        return prefs.getStringSet(KEY_FAVORITE_FONTS, new HashSet<>()).contains(font);
    }

    public void setFavorite(String font, boolean favorite) {
        // The stored set must not be modified in place, so a copy is written back.
        Set<String> fonts = new HashSet<>(prefs.getStringSet(KEY_FAVORITE_FONTS, new HashSet<>()));
        if (favorite) {
            fonts.add(font);
        } else {
            fonts.remove(font);
        }
        prefs.edit().putStringSet(KEY_FAVORITE_FONTS, fonts).apply();
    }

    // ---- language

    /**
     * Index into AppState.OPTIONS of the chosen language, 0 by default.
     */
    public int getSelectedOption() {
        int index = prefs.getInt(KEY_SELECTED_OPTION, 0);
        // Guards against an out-of-range stored index: with 8 options, a stored 8 or -1 reads as
        // 0.
        return index >= 0 && index < AppState.OPTIONS.length ? index : 0;
    }

    public void setSelectedOption(int index) {
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_SELECTED_OPTION, index);
        markChanged(editor);
        editor.apply();
    }

    /**
     * Makes a language's locale code (an AppState.OPTIONS value) the app's: the default Locale and
     * the app's resource configuration. The language page applies each choice; LauncherApp applies
     * the stored one at start.
     */
    public void applyLanguage(String code) {
        // A code such as pt becomes a language-only Locale with no country.
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale differs.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    // ---- app lock

    /**
     * -1 no lock; 0 and 1 lock with a password (getAppLockPassword); 2 another lock kind.
     */
    public int getAppLockType() {
        return prefs.getInt(KEY_APP_LOCK_TYPE, APP_LOCK_NONE);
    }

    public void setAppLockType(int type) {
        prefs.edit().putInt(KEY_APP_LOCK_TYPE, type).apply();
    }

    public String getAppLockPassword() {
        return prefs.getString(KEY_APP_LOCK_PASSWORD, "");
    }

    public void setAppLockPassword(String password) {
        // Null is stored as an empty string, so getAppLockPassword never returns null.
        prefs.edit().putString(KEY_APP_LOCK_PASSWORD, password == null ? "" : password).apply();
    }

    // ---- assistive touch

    /**
     * The action (row of the custom action list) chosen for the touch menu's slot; by default
     * slot i holds action i.
     */
    public int getCustomAction(int slot) {
        // With nothing stored, slot 3 reads key custom_action_3 and returns 3.
        return prefs.getInt(KEY_CUSTOM_ACTION + slot, slot);
    }

    public void setCustomAction(int slot, int action) {
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_CUSTOM_ACTION + slot, action);
        markChanged(editor);
        editor.apply();
    }

    // ---- screen recorder

    public boolean isRecordAudio() {
        return prefs.getBoolean(KEY_RECORD_AUDIO, false);
    }

    public void setRecordAudio(boolean recordAudio) {
        prefs.edit().putBoolean(KEY_RECORD_AUDIO, recordAudio).apply();
    }

    // ---- lock-screen clock

    /**
     * The current time as the lock-screen clock shows it (24 h or 12 h as the device is set).
     */
    public String getTimeText() {
        // The 12-hour pattern has no AM/PM marker, so 14:05 shows as 2:05.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm";
        // A new formatter on each call picks up the current default Locale, so a language change
        // shows at once.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Today's date as the lock-screen clock shows it, e.g. "Monday, March 4".
     */
    public String getDateText() {
        // The skeleton asks for full weekday, full month and day; the locale decides their order
        // and punctuation.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    // ---- tutorials

    /**
     * True until setTutorialShown(id) has been called for this tutorial.
     */
    public boolean shouldShowTutorial(String id) {
        // Each tutorial id has its own key, so marking one shown never hides another.
        return !prefs.getBoolean(KEY_TUTORIAL + id, false);
    }

    public void setTutorialShown(String id) {
        prefs.edit().putBoolean(KEY_TUTORIAL + id, true).apply();
    }
}
