/*
 * Shows dark_switch set from the stored value. Each flip stores the new value and recreates this
 * page so it redraws in the new mode.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.launcher.launcher2022.R;

import settings.AppSettings;

/** The dark-mode switch, which every screen follows. */
public class SettingsDarkMode extends SettingsPage {
    public SettingsDarkMode() {
        super(R.string.settings_dark_mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch dark = findViewById(R.id.dark_switch);
        dark.setChecked(AppSettings.getInstance().isDarkMode());
        // setChecked runs before the listener is attached, so loading the stored value neither
        // stores nor recreates.
        dark.setOnCheckedChangeListener((button, on) -> {
            AppSettings.getInstance().setDarkMode(on);
            recreate();
        });
        dark.setVisibility(View.VISIBLE);
    }
}
