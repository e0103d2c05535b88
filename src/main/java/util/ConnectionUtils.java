package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the clock the ad and consent checks measure with.
 */
public class ConnectionUtils {

    /**
     * Now, in ms since the epoch.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Now, in ms since the epoch (the same clock as currentTime()).
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            Logger.logError("isNetworkAvailable", e);
            return false;
        }
    }

    /**
     * The same answer as isNetworkAvailable.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
