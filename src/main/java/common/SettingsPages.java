/*
 * Holds constants only, with no state or methods: the Page and WallpaperStyle enums and the
 * wallpapers array. Valid preview indices into wallpapers run from 0 to 5, for the six bundled
 * drawables; any other index is out of range.
 */
package common;

import com.launcher.launcher2022.R;

/**
 * The settings pages SettingsActivity opens, the lock-screen wallpaper styles, and the wallpapers
 * the app ships.
 */
public class SettingsPages {

    public enum Page {
        DESKTOP,
        SCROLL,
        DOCK,
        FONT_STYLE,
        NC,
        CC,
        LANGUAGE,
        OTHER,
        XHOMEBAR,
        THEME,
        ASS_TOUCH,
        WEATHER,
        WALLPAPER,
        APP_LOCK,
        HIDE_APP,
        SYSTEM_LS,
        LS,
        DEFAULT_APP,
        AL,
        DARKMODE
    }

    /**
     * Where a lock-screen wallpaper entry takes its picture from: the device wallpaper, a set of
     * pictures shown in turn, or one photo.
     */
    public enum WallpaperStyle {
        DEVICE,
        SHUFFLE,
        SINGLE
    }

    /**
     * The bundled wallpapers (drawable ids), in the order the wallpaper grid lists them; the
     * preview screen gets an index into this array.
     */
    public static final int[] wallpapers = {
            R.drawable.wallpaper_1,
            R.drawable.wallpaper_2,
            R.drawable.wallpaper_3,
            R.drawable.wallpaper_4,
            R.drawable.wallpaper_5,
            R.drawable.wallpaper_6
    };
}
