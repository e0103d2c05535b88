/*
 * Callbacks from LocationAdapter for a tapped row's position and a removed location.
 */
package adapters;

import com.ralrefen.openlauncher.model.LocationWeather;

public interface LocationListener {
    void onLocationSelected(int position);
    void onLocationRemoved(LocationWeather locationWeather);
}
