package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.CustomActionItem;

import java.util.ArrayList;

import adapters.CustomActionAdapter;
import adapters.SelectionListener;
import settings.AppSettings;

/**
 * The action of each assistive-touch menu slot: choose a slot, then tap its action.
 */
public class SettingsTouch extends SettingsPage implements SelectionListener {
    private static final int SLOTS = 6;
    private final ArrayList<CustomActionItem> actions = new ArrayList<>();
    private int slot;

    public SettingsTouch() {
        super(R.string.settings_touch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String name : getResources().getStringArray(R.array.custom_actions))
            actions.add(new CustomActionItem(name));
        String[] slots = new String[SLOTS];
        for (int i = 0; i < SLOTS; i++)
            slots[i] = getString(R.string.settings_touch_slot, i + 1);
        showChoices(slots, 0, this::showSlot);
        showSlot(0);
    }

    private void showSlot(int slot) {
        this.slot = slot;
        CustomActionAdapter adapter = new CustomActionAdapter(this, actions, slot);
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int index) {
        AppSettings.get().setCustomAction(slot, index);
        list.getAdapter().notifyDataSetChanged();
    }
}
