/*
 * Builds a one-column list whose adapter gets AppSettings.applyLanguage as its callback, so each
 * pick is applied as soon as it is made. The Done button records the language step in
 * SettingsManager before anything else. It then closes the page, or first starts the splash again
 * when the page was opened from it.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.start.SplashActivity;

import adapters.OptionAdapter;
import common.SettingsManager;
import settings.AppSettings;
import ui.ActivityBase;

/**
 * The language page: OptionAdapter lists the options, stores the choice and applies its locale.
 * Opened by the splash on first run ("splash" extra), Done marks the step done and goes on with the
 * start flow.
 */
public class SettingsLanguage extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_language);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The method reference is bound to the current AppSettings instance once, when the adapter
        // is made.
        list.setAdapter(new OptionAdapter(this, AppSettings.getInstance()::applyLanguage));
        findViewById(R.id.done).setOnClickListener(v -> {
            // The step is recorded before the splash is started, so the flag is already set
            // whatever runs next.
            SettingsManager.getInstance().setLanguageDone();
            // Without the "splash" extra (default false), Done only records the step and closes,
            // going back to whatever opened the page.
            if (getIntent().getBooleanExtra("splash", false))
                startActivity(new Intent(this, SplashActivity.class));
            finish();
        });
    }
}
