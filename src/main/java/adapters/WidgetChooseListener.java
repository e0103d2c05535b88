/*
 * Callbacks for a chosen widget group and for the header's three buttons.
 */
package adapters;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

public interface WidgetChooseListener {

    void onWidgetSelected(WidgetChooseItem item);

    void onAddWidget();

    void onAddShortcut();

    void onHeaderClick();
}
