/*
 * Reuses the SettingsPage shell with the settings_app_lock title and shows its password field.
 * When the done button is tapped, it compares the typed text with the stored app-lock password. A
 * match starts the target activity and finishes this screen; a miss sets an error on the field and
 * keeps the screen open.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.settings.SettingsPage;

import settings.AppSettings;

/** Asks for the app-lock password; the right one opens the extras' packageName/className. */
public class AppLockPassActivity extends SettingsPage {
    public AppLockPassActivity() {
        super(R.string.settings_app_lock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText password = findViewById(R.id.password);
        password.setVisibility(View.VISIBLE);
        showDone(R.string.settings_open, v -> {
            if (password.getText().toString().equals(AppSettings.getInstance().getAppLockPassword())) {
                startActivity(new Intent().setClassName(getIntent().getStringExtra("packageName"),
                        getIntent().getStringExtra("className")));
                finish();
            } else {
                password.setError(getString(R.string.settings_wrong_password));
            }
        });
    }
}
