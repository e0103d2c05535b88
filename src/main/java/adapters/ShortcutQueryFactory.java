/*
 * Returns a new, empty LauncherApps.ShortcutQuery for the caller to fill in.
 */
package adapters;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueryFactory {
    public static LauncherApps.ShortcutQuery createShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }
}
