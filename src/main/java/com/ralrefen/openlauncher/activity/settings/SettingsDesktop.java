package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

/**
 * A plain titled page.
 */
public class SettingsDesktop extends SettingsPage {
    public SettingsDesktop() {
        super(R.string.settings_desktop);
    }
}
