/*
 * Backs the saved weather locations list: rows show name, address and the last saved current
 * weather. Rows can be reordered with swapItems, dropped with removeItem, or tapped. A row with no
 * saved weather starts a load through WeatherRepository and rebinds the whole list when the load
 * reports back. Removals and taps go to the LocationListener, and the list itself is exposed
 * through getLocations for the caller to fill and read back.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.WeatherLocationActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import launcher.home.LocationItemBinding;
import weather.WeatherRepository;

/**
 * Lists saved weather locations. The location of id 0 (the device's own) is labelled as the
 * auto-detected one.
 */
public class LocationAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; callers fill it through getLocations and then notify the adapter.
     */
    private ArrayList<LocationWeather> locations = new ArrayList<>();
    private LocationListener listener;
    private WeatherLocationActivity activity;

    public LocationAdapter(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    public ArrayList<LocationWeather> getLocations() {
        return locations;
    }

    /**
     * Moves the dragged row to the target's place. Both holders must be bound; a position of -1
     * makes the list lookup throw.
     */
    public void swapItems(RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
        int from = dragged.getBindingAdapterPosition(), to = target.getBindingAdapterPosition();
        // Removing and then inserting shifts the rows in between. With A,B,C,D and a move from 1
        // to 3, the list becomes A,C,D,B, which matches what notifyItemMoved reports.
        locations.add(to, locations.remove(from));
        notifyItemMoved(from, to);
    }

    public void removeItem(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();

        // Unbound holders give -1, so the range check skips the removal in that case.
        if (position >= 0 && locations.size() > position) {
            LocationWeather item = locations.get(position);
            locations.remove(position);
            notifyItemRemoved(position);

            // The listener hears of a removal only after the list and the view are updated, and it
            // gets the removed item rather than its old position.
            if (listener != null)
                listener.onLocationRemoved(item);
        }
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LocationViewHolder h = (LocationViewHolder) holder;
        LocationWeather locationWeather = locations.get(position);

        // location auto
        if (locationWeather.getId() == 0)
            h.binding.name.setText(locationWeather.getName() + " - " + activity.getString(R.string.location_weather_auto_detect));
        else
            h.binding.name.setText(locationWeather.getName());

        h.binding.address.setText(locationWeather.getAddress());

        // get the stored current weather, if any
        WeatherData.CurrentData currentData = WeatherRepository.getSavedWeather(activity, locationWeather.getId());

        // Saved data fills the row at once. For example, a stored max of 25 and min of 14 show as
        // H:25° L:14°.
        if (currentData != null) {
            // set weather data
            h.binding.description.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
            h.binding.temperature.setText(currentData.getMain().getTemp() + "\u00B0");
            h.binding.highLow.setText("H:" + currentData.getMain().getTemp_max() + "\u00B0 L:" + currentData.getMain().getTemp_min() + "\u00B0");
            h.binding.background.setBackgroundResource(currentData.getWeather().get(0).getBGImageSmall());
        } else {
            // set empty data
            h.binding.description.setText("");
            h.binding.highLow.setText("");
            h.binding.temperature.setText("");

            // set default background, wait for new data
            h.binding.background.setBackgroundResource(R.drawable.weather_bg_small);
            // The loaded data itself is not used here. The callback posts to the UI thread and
            // rebinds every row, so each row asks WeatherRepository for its saved weather again.
            WeatherRepository.loadWeather(activity, locationWeather, new WeatherRepository.DataCallback() {
                @Override
                public void onDataLoaded(WeatherData.CurrentData data) {
                    activity.runOnUiThread(() -> refreshList());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LocationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private LocationItemBinding binding;

        public LocationViewHolder(LocationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select a location item
                    if (getBindingAdapterPosition() >= 0 && locations.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onLocationSelected(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    // refresh data after it has been loaded
    private void refreshList() {
        // Rebinds every row rather than one, since the load callback does not track which row
        // started it.
        notifyDataSetChanged();
    }
}
