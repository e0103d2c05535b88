/*
 * Shows one location's weather in a fragment created through newInstance, which stores the
 * location as an argument. onCreateView fills the page from stored data, then starts a fetch whose
 * callback renders again from stored data if the view still exists. show writes the current
 * readings and both forecast lists and then tells the listener, so the listener can be called
 * twice for one view.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import adapters.DailyForecastAdapter;
import adapters.HourlyForecastAdapter;
import launcher.home.FragmentWeatherBinding;
import resources.LauncherApp;
import weather.WeatherRepository;

/**
 * One location's page: its stored weather at once, then the weather fetched from the service.
 */
public class WeatherFragment extends Fragment {
    public WeatherData.CurrentData currentData;
    private FragmentWeatherBinding binding;
    private WeatherFragmentListener listener;

    public static WeatherFragment newInstance(LocationWeather location) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(WeatherFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWeatherBinding.inflate(inflater, container, false);
        binding.hourly.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.daily.setLayoutManager(new LinearLayoutManager(getContext()));
        // Throws unless the fragment was made with newInstance, since requireArguments needs the
        // arguments newInstance set.
        LocationWeather location = (LocationWeather) requireArguments().getSerializable("location");
        binding.name.setText(location.getName());
        show(WeatherRepository.getSavedData(requireContext(), location.getId()));
        // The application context keeps the request from holding the activity; the callback reads
        // the stored data again instead of using its data argument.
        WeatherRepository.loadWeather(requireContext().getApplicationContext(), location, data -> LauncherApp.getInstance().runDelayed(() -> {
            // The view may be destroyed before the fetch ends; onDestroyView sets binding to null,
            // and this check skips the update in that case.
            if (binding != null)
                show(WeatherRepository.getSavedData(LauncherApp.getInstance(), location.getId()));
        }, 0));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void show(WeatherData data) {
        // With no stored weather yet, the page stays as inflated.
        if (data == null)
            return;
        currentData = data.current;
        // Only the first weather entry is shown, so the list must not be empty.
        WeatherData.Weather weather = currentData.getWeather().get(0);
        binding.temperature.setText(currentData.getMain().getTemp() + "\u00B0");
        binding.description.setText(weather.getDescription());
        // The values are joined as they are, with no rounding: a max M and a min N give H:M° L:N°.
        binding.highLow.setText("H:" + currentData.getMain().getTemp_max() + "\u00B0 L:" + currentData.getMain().getTemp_min() + "\u00B0");
        binding.hourly.setAdapter(new HourlyForecastAdapter(getContext(), data.hourly, data.timezone_offset));
        binding.daily.setAdapter(new DailyForecastAdapter(getContext(), data.daily, data.timezone_offset));
        if (listener != null)
            listener.onWeatherLoaded(currentData);
    }
}
