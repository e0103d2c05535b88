/*
 * Holds a process-wide active flag and opens the system accessibility settings screen, where the
 * service is switched on.
 */
package m2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import util.Logger;

/**
 * The launcher helper, an accessibility service turned on in the system settings.
 */
public class LauncherServiceHelper {
    /** Set while the launcher's own screens are in use. */
    public static boolean active = false;

    public static void setActive(boolean active) {
        LauncherServiceHelper.active = active;
    }

    public static void open(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Pass newTask when context is not an Activity, because starting an activity from other
        // contexts requires FLAG_ACTIVITY_NEW_TASK.
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("open helper", e);
        }
    }
}
