// Stand-in for the maker's font list: each style opens assets/fonts/<name>-Regular.ttf (copies of DejaVu fonts).
package com.huyanh.base.dao;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Call init(context) once (LauncherApp.onCreate) before any font is asked for; until then every
 * style answers Typeface.DEFAULT. setCurrent(name) picks the style that getRegular() answers.
 */
public class BaseTypeface {
    private static Context context = null;
    private static STYLE current = STYLE.Roboto;

    public enum STYLE {
        Roboto("Roboto"),
        SanFrancisco("San Francisco"),
        Serif("Serif"),
        Mono("Mono");

        private final String realName;
        private Typeface regular = null;

        STYLE(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public Typeface getRegular() {
            if (regular == null) {
                if (context == null)
                    return Typeface.DEFAULT;
                try {
                    regular = Typeface.createFromAsset(context.getAssets(), "fonts/" + name() + "-Regular.ttf");
                } catch (RuntimeException e) {
                    return Typeface.DEFAULT;
                }
            }
            return regular;
        }
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /** Selects a style by its name(); an unknown or null name selects Roboto. */
    public static void setCurrent(String name) {
        current = STYLE.Roboto;
        for (STYLE style : STYLE.values()) {
            if (style.name().equals(name))
                current = style;
        }
    }

    /** The regular typeface of the current style. */
    public static Typeface getRegular() {
        return current.getRegular();
    }
}
