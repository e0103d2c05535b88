/*
 * The user picks one of the touch slots with radio buttons and, for that slot, one action from a
 * list built from R.array.custom_actions. The shown slot is kept in a field, so each action index
 * chosen is stored under the slot currently on screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.CustomActionItem;

import java.util.ArrayList;

import adapters.CustomActionAdapter;
import adapters.SelectionListener;
import settings.AppSettings;

/** The action of each assistive-touch slot. */
public class SettingsTouch extends SettingsPage implements SelectionListener {
    /**
     * Built once in onCreate and shared by every slot's adapter.
     */
    private final ArrayList<CustomActionItem> actions = new ArrayList<>();
    /**
     * The slot whose actions are on screen. It starts at 0, the same slot shown first.
     */
    private int slot;

    public SettingsTouch() {
        super(R.string.settings_touch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String name : getResources().getStringArray(R.array.custom_actions))
            actions.add(new CustomActionItem(name));
        // showChoices does not report its initial check, so slot 0 is shown directly on the next
        // line.
        showChoices(getResources().getStringArray(R.array.touch_slots), 0, this::showSlot);
        showSlot(0);
    }

    private void showSlot(int slot) {
        this.slot = slot;
        // Each slot change makes a new adapter over the same actions list.
        CustomActionAdapter adapter = new CustomActionAdapter(this, actions, slot);
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int index) {
        // Stores the action under the slot shown now, for example index 2 on slot 1.
        AppSettings.getInstance().setCustomAction(slot, index);
        // Redraws the rows after the stored action has changed.
        list.getAdapter().notifyDataSetChanged();
    }
}
