/*
 * A settings page with only its settings_desktop title and no behaviour of its own.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsDesktop extends SettingsPage {
    public SettingsDesktop() {
        super(R.string.settings_desktop);
    }
}
