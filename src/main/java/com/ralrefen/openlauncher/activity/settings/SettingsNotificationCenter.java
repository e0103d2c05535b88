/*
 * A SettingsPage that only shows the notification-center title over the shared page layout.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsNotificationCenter extends SettingsPage {
    public SettingsNotificationCenter() {
        super(R.string.settings_nc);
    }
}
