/*
 * Switches between two lists on one page. list shows a row per default-app kind with its stored
 * app, and list2 shows a 4-column grid of all apps for the kind tapped. Choosing an app stores it
 * for that kind and goes back to the rows, rebuilt from DataManager.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.AppDefaultItem;

import java.util.ArrayList;

import adapters.AppDefaultAdapter;
import adapters.AppListAdapter;
import adapters.SelectionListener;
import m2.DataManager;
import util.AppManager;

/** Default apps, a row per kind; a row lists the apps, the one tapped is stored. */
public class SettingsAppDefault extends SettingsPage implements SelectionListener {
    public SettingsAppDefault() {
        super(R.string.settings_app_default);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list2.setLayoutManager(new GridLayoutManager(this, 4));
        showDefaults();
    }

    private void showDefaults() {
        ArrayList<AppDefaultItem> items = new ArrayList<>();
        // The default_app_kinds array sets the row count, so kind runs from 0 to length - 1.
        // Adding a name adds a row.
        for (int kind = 0; kind < getResources().getStringArray(R.array.default_app_kinds).length; kind++)
            items.add(new AppDefaultItem(kind, DataManager.getInstance().getDefaultApp(kind)));
        AppDefaultAdapter adapter = new AppDefaultAdapter(this, items);
        adapter.setListener(this);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        list2.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(final int kind) {
        // The callback captures kind, and each tap on a row builds a fresh grid adapter for that
        // kind.
        list2.setAdapter(new AppListAdapter(this, app -> {
            DataManager.getInstance().setDefaultApp(kind, app);
            // Rebuilds the rows so the new choice shows, and hides the grid again.
            showDefaults();
        }, AppManager.getInstance(this).getApps()));
        list.setVisibility(View.GONE);
        list2.setVisibility(View.VISIBLE);
    }
}
