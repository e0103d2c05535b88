/*
 * Callbacks from ControlCenterAdapter: a drag start from a row's handle, a tapped entry, and a
 * reorder.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;

public interface ControlCenterListener {
    public void onStartDrag(RecyclerView.ViewHolder viewHolder);

    public void onItemClick(ControlCenterItem item);

    public void onItemsChanged();
}
