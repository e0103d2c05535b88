/*
 * Connectivity and default-home helpers. requestDefaultLauncher is the entry point: it checks
 * which package resolves the HOME intent and, unless forced, stops when that package is this app.
 * Otherwise it places a RequestDefaultView on the overlay, or, without overlay permission, goes
 * straight to handleChoice. showChooser and handleChoice work through OverlayService: they add a
 * dialog, remove it on any answer, and finally ask the service to clear its extra views.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.OverlayService;

import app.ui.DialogActionListener;
import app.ui.DialogView;
import app.ui.RequestDefaultView;

/**
 * Network state, the clock the ad and consent checks measure with, and the default-launcher request.
 */
public class ConnectionUtils {

    /**
     * A choice: for showChooser 1 confirm, 2 extra, 0 cancel; for checkPermission 0 default, else 1.
     */
    public interface PermissionCallback {
        void onResult(int result);
    }

    /**
     * Now, in ms since the epoch.
     */
    public static long currentTimeMillis() {
        // Wall-clock time, which jumps if the user changes the device clock.
        return System.currentTimeMillis();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // getActiveNetworkInfo returns null when no network is active, so being offline reads
            // as false rather than throwing.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            // Any failure, such as a missing network-state permission, counts as offline.
            Logger.error("isNetworkAvailable", e);
            return false;
        }
    }

    /**
     * Shows RequestDefaultView over the screen, unless the launcher is the default already and
     * force is false. Without the overlay permission the system's home settings open at once.
     */
    public static void requestDefaultLauncher(Context context, boolean force) {
        // With flags 0, when no default home is set this resolves to the system's chooser
        // activity, whose package differs from this app, so the request still goes ahead.
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        if (!force && home != null && context.getPackageName().equals(home.activityInfo.packageName))
            return;
        // Overlay permission decides the route: with it, the view is shown over other apps;
        // without it, the user goes straight to the home settings.
        if (Settings.canDrawOverlays(context))
            OverlayService.addViewExt(context, new RequestDefaultView(context.getApplicationContext()));
        else
            handleChoice(context, true);
    }

    /**
     * Asks how to set the default launcher in a DialogView (mode 3) over the screen; the dialog
     * goes away with the answer.
     */
    public static void showChooser(Context context, PermissionCallback callback) {
        // Built on the application context because the dialog is shown through OverlayService
        // rather than inside an Activity.
        DialogView dialog = new DialogView(context.getApplicationContext(), 3);
        dialog.setTexts(context.getString(R.string.default_chooser_title), context.getString(R.string.default_chooser_message));
        dialog.setDialogTextListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                answer(0);
            }

            @Override
            public void onConfirm() {
                answer(1);
            }

            @Override
            public void onExtra() {
                answer(2);
            }

            // Every button removes the dialog before reporting, so the dialog is already gone when
            // the callback runs.
            private void answer(int result) {
                OverlayService.removeViewExt(context, dialog);
                callback.onResult(result);
            }
        });
        OverlayService.addViewExt(context, dialog);
    }

    /**
     * Opens the system's home settings (settings true) or the home chooser, and removes the
     * overlay's extra views.
     */
    public static void handleChoice(Context context, boolean settings) {
        // ACTION_HOME_SETTINGS opens the list of home apps. The plain HOME intent instead lets the
        // system pick, which shows the chooser when no default is set.
        Intent intent = settings ? new Intent(Settings.ACTION_HOME_SETTINGS)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required because context may be the application or a service.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Runs after the activity start. The action string has to match the one OverlayService
        // handles for the overlay's extra views to be removed.
        OverlayService.startServiceExt(context, "ACION_REMOVE_ALL_EXT");
    }

    /**
     * Tells the callback 0 when the launcher is the default home app, else 1.
     */
    public static void checkPermission(Context context, PermissionCallback callback) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits the match to activities in the DEFAULT category; otherwise
        // this is the same test requestDefaultLauncher uses.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = info != null && context.getPackageName().equals(info.activityInfo.packageName);
        callback.onResult(isDefault ? 0 : 1);
    }
}
