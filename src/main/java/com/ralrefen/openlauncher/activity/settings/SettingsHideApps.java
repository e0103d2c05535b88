/*
 * Moves between two views. list shows the apps DataManager marks hidden, with the add tile. list2
 * shows every app as a HideAppItem whose state starts as Gone when the app is hidden. Done writes
 * each item's state back to DataManager, reloads AppManager and returns to the hidden view.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;

import java.util.ArrayList;

import adapters.AppActionListener;
import adapters.HiddenAppsAdapter;
import adapters.HideAppAdapter;
import core.AppState;
import m2.DataManager;
import util.AppManager;

/** Hidden apps and an add tile; the tile lists all apps to hide or show, Done stores it. */
public class SettingsHideApps extends SettingsPage implements AppActionListener {
    /**
     * Rebuilt from scratch on every add-tile click, so save sees one item for every app.
     */
    private final ArrayList<HideAppItem> items = new ArrayList<>();

    public SettingsHideApps() {
        super(R.string.settings_hide_apps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list2.setLayoutManager(new GridLayoutManager(this, 4));
        showDone(R.string.settings_done, v -> save());
        showHidden();
    }

    private void showHidden() {
        ArrayList<App> hidden = new ArrayList<>();
        for (App app : AppManager.getInstance(this).getApps())
            if (DataManager.getInstance().isHidden(app))
                hidden.add(app);
        list.setAdapter(new HiddenAppsAdapter(this, hidden, this));
        list.setVisibility(View.VISIBLE);
        list2.setVisibility(View.GONE);
        // Done is shown only with the full list, so save always runs on items filled by
        // onAddClick.
        done.setVisibility(View.GONE);
    }

    @Override
    public void onAddClick() {
        items.clear();
        for (App app : AppManager.getInstance(this).getApps()) {
            HideAppItem item = new HideAppItem(app);
            if (DataManager.getInstance().isHidden(app))
                item.setCurrentState(AppState.ItemState.Gone);
            items.add(item);
        }
        list2.setAdapter(new HideAppAdapter(this, items));
        list.setVisibility(View.GONE);
        list2.setVisibility(View.VISIBLE);
        done.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAppClick(App app) {
    }

    private void save() {
        for (HideAppItem item : items)
            DataManager.getInstance().setHidden(item.getApp(), item.getCurrentState() == AppState.ItemState.Gone);
        // a running Home lists the apps again through the model's listener
        AppManager.getInstance(this).reload();
        // Rebuilds the hidden list from the new stored state and returns to it.
        showHidden();
    }
}
