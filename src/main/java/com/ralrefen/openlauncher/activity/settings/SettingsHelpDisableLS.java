/*
 * A settings page with only its settings_system_ls title and no behaviour of its own.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsHelpDisableLS extends SettingsPage {
    public SettingsHelpDisableLS() {
        super(R.string.settings_system_ls);
    }
}
