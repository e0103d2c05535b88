/*
 * A SettingsPage whose only control is the Done button, relabelled to open WeatherActivity. This
 * page stays below it in the back stack.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.WeatherActivity;

/** Opens the weather screens. */
public class SettingsWeather extends SettingsPage {
    public SettingsWeather() {
        super(R.string.settings_weather);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDone(R.string.settings_open, v -> startActivity(new Intent(this, WeatherActivity.class)));
    }
}
