/*
 * A SettingsPage that shows the home-bar title over the shared page layout.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsHomeBar extends SettingsPage {
    public SettingsHomeBar() {
        super(R.string.settings_home_bar);
    }
}
