/*
 * Callbacks from SearchLocationAdapter for any row touch and for a chosen search result.
 */
package adapters;

import com.ralrefen.openlauncher.model.SearchLocation;

public interface SearchResultListener {
    void onSearchTouched();
    void onSearchLocationSelected(SearchLocation location);
}
