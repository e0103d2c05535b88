/*
 * Receives the App of a tapped row in AppListAdapter.
 */
package adapters;

import com.ralrefen.openlauncher.model.App;

public interface OnAppClickListener {
    void onAppSelected(App app);
}
