/*
 * Callback interface through which a fragment passes on its current weather once that weather has
 * been loaded.
 */
package fragment;

import com.ralrefen.openlauncher.model.WeatherData;

/**
 * Told when a WeatherFragment shows its location's weather.
 */
public interface WeatherFragmentListener {
    void onWeatherLoaded(WeatherData.CurrentData weather);
}
