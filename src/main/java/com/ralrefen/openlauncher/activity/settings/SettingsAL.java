/*
 * Builds a 4-column grid of every installed app, each tagged with its stored App Library category,
 * under a row of category choices. Picking a choice rebuilds the grid for that category. A tap
 * toggles the app in or out of the current category and writes the change to DataManager at once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import adapters.HideAppSelectAdapter;
import adapters.SelectionListener;
import m2.DataManager;
import util.AppManager;

/** App Library: a tap files an app under the chosen category, or takes it out. */
public class SettingsAL extends SettingsPage implements SelectionListener {
    /**
     * Holds one item per app, built once in onCreate and shared by every category's adapter, so
     * category ids set on the apps carry across switches.
     */
    private final ArrayList<AlSelectItem> items = new ArrayList<>();
    /**
     * Index of the shown category in app_library_categories, starting at 0.
     */
    private int category;

    public SettingsAL() {
        super(R.string.settings_al);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (App app : AppManager.getInstance(this).getApps()) {
            app.setCategoryId(DataManager.getInstance().getCategory(app));
            items.add(new AlSelectItem(app));
        }
        list.setLayoutManager(new GridLayoutManager(this, 4));
        showChoices(getResources().getStringArray(R.array.app_library_categories), 0, this::showCategory);
        showCategory(0);
    }

    private void showCategory(int category) {
        this.category = category;
        HideAppSelectAdapter adapter = new HideAppSelectAdapter(items, category);
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int index) {
        App app = items.get(index).getApp();
        // -1 means no category. For example, with category 2 showing, an app in 2 goes to -1, and
        // an app in 0 or -1 moves to 2.
        app.setCategoryId(app.getCategoryId() == category ? -1 : category);
        DataManager.getInstance().setCategory(app, app.getCategoryId());
        list.getAdapter().notifyItemChanged(index);
    }
}
