/*
 * Describes one control-center tile. fromIds turns a saved list of tile ids into items named from
 * the resource array, keeping their order and any duplicates.
 */
package com.ralrefen.openlauncher.model;

import android.content.Context;

import com.launcher.launcher2022.R;

import java.util.ArrayList;

/**
 * A control-center tile: its id (1 to 20, the order of R.array.control_center_names), its name, and whether it
 * is on (the recorder tile while recording, for example).
 */
public class ControlCenterItem {
    private final int id;
    private final String name;
    /**
     * Public and mutable: the overlay sets it from the current setting before a tile is drawn and
     * again when the state changes.
     */
    public boolean active;

    public ControlCenterItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The items for the given ids, in that order.
     */
    public static ArrayList<ControlCenterItem> fromIds(Context context, ArrayList<Integer> ids) {
        String[] names = context.getResources().getStringArray(R.array.control_center_names);
        ArrayList<ControlCenterItem> items = new ArrayList<>();
        for (int id : ids)
            items.add(new ControlCenterItem(id, names[id - 1]));
        return items;
    }
}
