/*
 * Shows one row per daily forecast: weekday name, icon, temperature range, capitalised description
 * and precipitation chance. Times are shown in the location's zone, built from the offset in
 * seconds that the constructor takes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;

import launcher.home.DailyItemBinding;
import util.Logger;

public class DailyForecastAdapter extends RecyclerView.Adapter {

    private ArrayList<WeatherData.Daily> days = new ArrayList<>();
    private Context context;
    private int timezoneOffset;

    public DailyForecastAdapter(Context context, ArrayList<WeatherData.Daily> days, int timezoneOffset) {
        this.context = context;
        this.days = days;
        this.timezoneOffset = timezoneOffset;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DailyViewHolder h = (DailyViewHolder) holder;
        WeatherData.Daily daily = days.get(position);

        try {
            // The offset is in seconds and SimpleTimeZone takes milliseconds, so 3600 becomes
            // 3600000. dt is also in seconds, hence the * 1000L on the next line.
            Calendar calendar = Calendar.getInstance(new SimpleTimeZone((timezoneOffset * 1000), "GMT"));
            calendar.setTimeInMillis(daily.getDt() * 1000L);

            h.binding.day.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));

            // load icon
            Glide.with(context).load(daily.getWeather().get(0).getIcon()).into(h.binding.icon);

            // Shows the minimum and the maximum as a range, e.g. 12° - 20°.
            h.binding.temperature.setText(daily.getTemp().getMin() + "\u00B0 - " + daily.getTemp().getMax() + "\u00B0");

            // Upper-cases the first letter only, so "light rain" becomes "Light rain". An empty
            // description throws here, and the catch below then skips the precipitation step for
            // this row.
            h.binding.description.setText(daily.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + daily.getWeather().get(0).getDescription().substring(1));

            // A zero chance hides the view, and any other value shows it, e.g. 40 as 40%. Both
            // branches set visibility because holders are reused for other rows.
            if (daily.getPop() == 0)
                h.binding.precipitation.setVisibility(View.GONE);
            else {
                h.binding.precipitation.setVisibility(View.VISIBLE);
                h.binding.precipitation.setText(daily.getPop() + "%");
            }
        } catch (Exception e) {
            // Any failure in the row, such as an empty weather list, is logged and the remaining
            // fields are left as they were.
            Logger.error("weather forecastDaily", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyViewHolder(DailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class DailyViewHolder extends RecyclerView.ViewHolder {
        private DailyItemBinding binding;

        private DailyViewHolder(DailyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
