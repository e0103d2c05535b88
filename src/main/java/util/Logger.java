/*
 * Sends every log line to android.util.Log under the fixed TAG, so filtering logcat by that tag
 * shows all of the app's output.
 */
package util;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public class Logger {
    public static final String TAG = "Launcher";

    public static void debug(String msg) {
        // String.valueOf keeps a null message from reaching Log; it is logged as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
