/*
 * Callbacks for a reset of all notifications and for each notification posted or removed.
 */
package adapters;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    void onNotificationsReset();
    void onNotificationPosted(StatusBarNotification sbn);
    void onNotificationRemoved(StatusBarNotification sbn);
}
