/*
 * Callbacks for tapping or long-pressing a ThemeItem, and for an action on a row's ViewHolder.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.theme.ThemeCategory.ThemeItem;

public interface ThemeItemListener {
    void onItemClick(ThemeItem item);
    void onItemLongClick(ThemeItem item);
    void onItemAction(RecyclerView.ViewHolder viewHolder);
}
