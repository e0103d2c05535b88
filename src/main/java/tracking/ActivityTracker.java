/*
 * Static hooks that screens call from their lifecycle methods; each logs one event through
 * LauncherApp, named from the screen's simple class name plus a suffix.
 */
package tracking;

import android.app.Activity;

import resources.LauncherApp;

/**
 * Records a screen's visits as analytics events: opened, shown and closed.
 */
public class ActivityTracker {
    public static void onCreate(Activity activity) {
        // An activity class named Foo logs the event Foo_open.
        LauncherApp.getInstance().logEvent(activity.getClass().getSimpleName() + "_open");
    }

    public static void onPostCreate(Activity activity) {
        LauncherApp.getInstance().logEvent(activity.getClass().getSimpleName() + "_show");
    }

    public static void onDestroy(Activity activity) {
        LauncherApp.getInstance().logEvent(activity.getClass().getSimpleName() + "_close");
    }
}
