/*
 * Reads and writes long values in the single preferences file named by PREFS, reached through the
 * application context whenever there is one.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loose values (timestamps of ad and consent checks) kept in one SharedPreferences file.
 */
public class SharedPrefs {
    private static final String PREFS = "shared_prefs";

    private static SharedPreferences prefs(Context context) {
        // The application context is preferred. getApplicationContext can be null for a context
        // that isn't attached yet, hence the fallback.
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, 0 when nothing is stored under key.
     */
    public static long getLong(Context context, String key) {
        // A key never written reads as 0, so a check that has never run looks as if it last ran at
        // the epoch.
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        // apply returns before the disk write, and getLong sees the new value immediately.
        prefs(context).edit().putLong(key, value).apply();
    }
}
