package m2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import util.Logger;

/**
 * The launcher helper: the accessibility service that runs the assistive-touch actions.
 */
public class LauncherServiceHelper {
    private static boolean active = false;

    /**
     * Set while the launcher's own screens are in use.
     */
    public static void setActive(boolean active) {
        LauncherServiceHelper.active = active;
    }

    /**
     * Opens the system accessibility settings, where the helper is turned on.
     */
    public static void open(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("open accessibility settings", e);
        }
    }
}
