/*
 * Loads the stored lock type into a choice row and shows the password field. The chosen type lives
 * in the field until Save writes type and password together and closes the page. Leaving without
 * Save keeps the old settings.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.launcher.launcher2022.R;

import settings.AppSettings;

/** The app lock type (off, PIN, password) and password, stored by Save. */
public class SettingsAppLock extends SettingsPage {
    /**
     * Holds the type as AppSettings stores it, one less than the choice index, so the first choice
     * is -1.
     */
    private int type;

    public SettingsAppLock() {
        super(R.string.settings_app_lock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = AppSettings.getInstance().getAppLockType();
        // choice i is lock type i - 1
        showChoices(getResources().getStringArray(R.array.app_lock_types), type + 1, index -> type = index - 1);
        final EditText password = findViewById(R.id.password);
        password.setVisibility(View.VISIBLE);
        showDone(R.string.settings_save, v -> {
            AppSettings.getInstance().setAppLockType(type);
            // The field's text is stored as it stands, even when empty, whatever the type.
            AppSettings.getInstance().setAppLockPassword(password.getText().toString());
            finish();
        });
    }
}
