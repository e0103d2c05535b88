/*
 * Shows one row per hourly forecast: time, icon, temperature and precipitation chance. A dt of 0
 * marks the current hour and shows the "now" text. Other times are formatted with the pattern "kk"
 * in the location's zone, built from the offset in seconds given at construction. The hours list
 * is public and is the same one the caller passed in.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.SimpleTimeZone;

import launcher.home.HourlyItemBinding;
import util.FileUtils;
import util.Logger;

public class HourlyForecastAdapter extends RecyclerView.Adapter {

    private Context context;
    public ArrayList<WeatherData.Hourly> hours = new ArrayList<>();
    private int timezoneOffset;

    public HourlyForecastAdapter(Context context, ArrayList<WeatherData.Hourly> hours, int timezoneOffset) {
        this.context = context;
        this.hours = hours;
        this.timezoneOffset = timezoneOffset;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HourlyViewHolder h = (HourlyViewHolder) holder;
        WeatherData.Hourly hour = hours.get(position);
        try {
            if (hour.getDt() == 0)
                h.binding.time.setText(R.string.now);
            else
                h.binding.time.setText(FileUtils.formatTime(new SimpleTimeZone((timezoneOffset * 1000), "GMT"), hour.getDt() * 1000L, "kk"));

            // load icon
            Glide.with(context).load(hour.getWeather().get(0).getIcon()).into(h.binding.icon);

            // The temperature is shown as stored, followed by a degree sign, e.g. 21°.
            h.binding.temperature.setText(hour.getMain().getTemp() + "\u00B0");

            // Zero hides the chance, and the VISIBLE branch restores it on a recycled row.
            if (hour.getPop() == 0)
                h.binding.precipitation.setVisibility(View.GONE);
            else {
                h.binding.precipitation.setVisibility(View.VISIBLE);
                h.binding.precipitation.setText(hour.getPop() + "%");
            }
        } catch (Exception e) {
            // Errors such as an empty weather list are logged and skip the rest of this row's
            // fields.
            Logger.error("weather hourly", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourlyViewHolder(HourlyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class HourlyViewHolder extends RecyclerView.ViewHolder {
        private HourlyItemBinding binding;

        private HourlyViewHolder(HourlyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
