/*
 * Holds one process-wide theme object, built by the private constructor from the theme package
 * saved in AppSettings. The constructor asks PackageManager for that package's Resources, unless
 * the package is missing or is the launcher's own, and hands them to ThemeConfig. ThemeConfig's
 * ControlCenter reads the tint style and color at once and later serves drawables by name. get,
 * init and release all synchronize on the class, so the static instance is replaced whole, and
 * control-center tiles reach the theme through get().themeConfig.cc each time they redraw.
 * getConfigApply stands apart and reads a pack's flags without touching the instance.
 */
package com.ralrefen.openlauncher.theme;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import resources.LauncherApp;
import settings.AppSettings;

/**
 * The applied theme: the pack named by AppSettings' theme package (the launcher itself when none), read from
 * the pack's resources. init loads it, release drops it; get() loads it on first use.
 */
public class IconPackManager {
    /**
     * Null until the first get or init, and null again after release.
     */
    private static IconPackManager instance;

    public final ThemeConfig themeConfig;
    private final String packageName;
    private final Resources packResources;

    private IconPackManager(boolean icons, boolean controlCenter, boolean wallpaper) {
        LauncherApp app = LauncherApp.getInstance();
        String pkg = AppSettings.getInstance().getThemePackageName();
        Resources res = null;
        // No package, or the launcher's own package, leaves res null, so ControlCenter keeps its
        // defaults and getIc falls back to the launcher's drawables.
        if (pkg != null && !pkg.equals(app.getPackageName())) {
            try {
                res = app.getPackageManager().getResourcesForApplication(pkg);
            } catch (PackageManager.NameNotFoundException ignored) {
                // the pack is gone: the launcher's own theme stays
            }
        }
        packageName = pkg;
        packResources = res;
        // With controlCenter false, the pack's resources are withheld, so the control center keeps
        // the launcher's look even when a pack is applied.
        themeConfig = new ThemeConfig(controlCenter ? res : null, pkg);
    }

    /**
     * Builds lazily with every part enabled; later calls reuse the same object until init or
     * release replaces it.
     */
    public static synchronized IconPackManager get() {
        if (instance == null)
            instance = new IconPackManager(true, true, true);
        return instance;
    }

    public static synchronized void init() {
        init(true, true, true);
    }

    /**
     * Loads the applied theme; the flags choose which parts of a pack are taken: its icons, its control-center
     * look, its wallpaper.
     */
    public static synchronized void init(boolean icons, boolean controlCenter, boolean wallpaper) {
        instance = new IconPackManager(icons, controlCenter, wallpaper);
    }

    /**
     * Drops the loaded theme, so the next get() or init reads the theme package again.
     */
    public static synchronized void release(boolean clearCache) {
        instance = null;
    }

    /**
     * A pack's apply config from its bool resources apply_icon, apply_cc, apply_wallpaper and using_back; null
     * when the id is not an installed pack (the built-in styles "0" and "1").
     */
    public static boolean[] getConfigApply(String id) {
        try {
            Resources res = LauncherApp.getInstance().getPackageManager().getResourcesForApplication(id);
            String[] names = {"apply_icon", "apply_cc", "apply_wallpaper", "using_back"};
            boolean[] config = new boolean[names.length];
            for (int i = 0; i < names.length; i++) {
                int resId = res.getIdentifier(names[i], "bool", id);
                // A pack that does not define a flag counts it as on: resId 0 gives true, so a
                // pack with none of the four resources gives {true, true, true, true}.
                config[i] = resId == 0 || res.getBoolean(resId);
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The look a theme gives: for now its control center (cc).
     */
    public static class ThemeConfig {
        public final ControlCenter cc;

        ThemeConfig(Resources res, String pkg) {
            cc = new ControlCenter(res, pkg);
        }
    }

    /**
     * Control-center look: icon_style 0 tints the icons with getIcon_color(); getIc gives the pack's drawable of
     * the same name as the launcher's own, else the launcher's.
     */
    public static class ControlCenter {
        public int icon_style = 0;
        private int icon_color = Color.WHITE;
        private final Resources res;
        private final String pkg;

        /**
         * Each value is read only when the pack defines it (identifier not 0), so a pack without
         * cc_icon_color keeps white.
         */
        ControlCenter(Resources res, String pkg) {
            this.res = res;
            this.pkg = pkg;
            if (res != null) {
                int style = res.getIdentifier("cc_icon_style", "integer", pkg);
                if (style != 0)
                    icon_style = res.getInteger(style);
                int color = res.getIdentifier("cc_icon_color", "color", pkg);
                if (color != 0)
                    icon_color = res.getColor(color, null);
            }
        }

        public int getIcon_color() {
            return icon_color;
        }

        public Drawable getIc(int resId) {
            Resources own = LauncherApp.getInstance().getResources();
            if (res != null) {
                // Matches by entry name: for the launcher's control_center_ic_camera, the pack's
                // drawable also named control_center_ic_camera is used if the pack has one.
                int id = res.getIdentifier(own.getResourceEntryName(resId), "drawable", pkg);
                if (id != 0)
                    return ResourcesCompat.getDrawable(res, id, null);
            }
            return ResourcesCompat.getDrawable(own, resId, null);
        }
    }
}
