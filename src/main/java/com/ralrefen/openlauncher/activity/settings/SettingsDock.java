/*
 * A settings page with only its settings_dock title and no behaviour of its own.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsDock extends SettingsPage {
    public SettingsDock() {
        super(R.string.settings_dock);
    }
}
