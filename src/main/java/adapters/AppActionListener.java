/*
 * Callbacks for an add action and for tapping one App.
 */
package adapters;

import com.ralrefen.openlauncher.model.App;

public interface AppActionListener {
    void onAddClick();
    void onAppClick(App app);
}
