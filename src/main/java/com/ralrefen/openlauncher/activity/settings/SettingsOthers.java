/*
 * A SettingsPage that shows the "others" title over the shared page layout.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsOthers extends SettingsPage {
    public SettingsOthers() {
        super(R.string.settings_others);
    }
}
