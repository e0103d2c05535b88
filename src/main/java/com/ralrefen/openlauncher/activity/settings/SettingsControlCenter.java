/*
 * Splits control center ids 1 to N, where N is the size of control_center_names, into included and
 * more. included is stored and ordered; more holds the rest. Each list has its own
 * ControlCenterAdapter. Clicking an item moves it across, and dragging reorders included.
 * onItemsChanged writes included's ids, in order, to AppSettings.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;

import java.util.ArrayList;

import adapters.ControlCenterAdapter;
import adapters.ControlCenterListener;
import settings.AppSettings;

/** Control center items: included (remove, drag) above the others (add); stored at once. */
public class SettingsControlCenter extends SettingsPage implements ControlCenterListener {
    /**
     * Both lists are owned here and handed to the adapters. Changes are made to these lists and
     * then notified.
     */
    private ArrayList<ControlCenterItem> included;
    private ArrayList<ControlCenterItem> more;
    /**
     * Used by onStartDrag to begin a drag on list.
     */
    private ItemTouchHelper touchHelper;

    public SettingsControlCenter() {
        super(R.string.settings_cc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Integer> ids = AppSettings.getInstance().getControlCenterIds();
        ArrayList<Integer> others = new ArrayList<>();
        // Ids start at 1, so with five names the candidates are 1 to 5. Any id not stored as
        // included goes to more.
        for (int id = 1; id <= getResources().getStringArray(R.array.control_center_names).length; id++)
            if (!ids.contains(id))
                others.add(id);
        included = ControlCenterItem.fromIds(this, ids);
        more = ControlCenterItem.fromIds(this, others);
        final ControlCenterAdapter adapter = new ControlCenterAdapter(this, included, true);
        adapter.setListener(this);
        list.setAdapter(adapter);
        ControlCenterAdapter moreAdapter = new ControlCenterAdapter(this, more, false);
        moreAdapter.setListener(this);
        list2.setLayoutManager(new LinearLayoutManager(this));
        list2.setAdapter(moreAdapter);
        list2.setVisibility(View.VISIBLE);
        // Drag is vertical only. Swipe directions are 0, so onSwiped is never reached.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // The shared included list is reordered through the adapter. Nothing is written to
                // AppSettings in this callback.
                adapter.moveItem(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(list);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(ControlCenterItem item) {
        // remove reports whether the item was in included, which picks the direction. The item is
        // added at the end of the other list.
        if (included.remove(item)) {
            more.add(item);
        } else {
            more.remove(item);
            included.add(item);
        }
        // Both lists changed size, so both adapters redraw fully.
        list.getAdapter().notifyDataSetChanged();
        list2.getAdapter().notifyDataSetChanged();
        onItemsChanged();
    }

    @Override
    public void onItemsChanged() {
        // Only included is stored. more is rebuilt from the missing ids on the next open.
        ArrayList<Integer> ids = new ArrayList<>();
        for (ControlCenterItem item : included)
            ids.add(item.getId());
        AppSettings.getInstance().setControlCenterIds(ids);
    }
}
