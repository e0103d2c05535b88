/*
 * A SettingsPage that shows the scroll-effect title over the shared page layout.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.launcher.launcher2022.R;

public class SettingsTransformer extends SettingsPage {
    public SettingsTransformer() {
        super(R.string.settings_scroll);
    }
}
