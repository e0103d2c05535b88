package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, the clock the ad and consent checks measure with, and the default-launcher check.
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

    /**
     * Told the result of checkPermission: 0 when the launcher is the default home app, else 1.
     */
    public interface PermissionCallback {
        void onResult(int permission);
    }

    public static void checkPermission(Context context, PermissionCallback callback) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = info != null && context.getPackageName().equals(info.activityInfo.packageName);
        callback.onResult(isDefault ? 0 : 1);
    }
}
