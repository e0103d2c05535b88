/*
 * Mirrors the JSON of the weather service so that Gson can fill it by field name. Names such as
 * timezone_offset and temp_min must match the keys, and renaming them stops those values from
 * being read. The top level holds the current conditions and the hourly and daily lists. Each
 * entry carries Weather conditions that map their main text to drawable resources, and Main or
 * Temp for temperatures, held as int.
 */
package com.ralrefen.openlauncher.model;

import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A location's weather as the weather service gives it (read with Gson): the current weather, the
 * hours (the first, with dt 0, is the current hour) and the days. Times are epoch seconds;
 * timezone_offset is the location's offset from UTC in seconds.
 */
public class WeatherData {
    /**
     * Add this to a dt to get the location's local clock: dt 1000 with offset 7200 gives 8200.
     */
    public int timezone_offset;
    /**
     * Has no initialiser, so it is null when the response lacks it.
     */
    public CurrentData current;
    /**
     * Starts empty, so a response that omits the key keeps an empty list. An explicit null in the
     * JSON still replaces it.
     */
    public ArrayList<Hourly> hourly = new ArrayList<>();
    public ArrayList<Daily> daily = new ArrayList<>();

    /**
     * Current conditions: a list of Weather entries and a Main with temperatures.
     */
    public static class CurrentData {
        private ArrayList<Weather> weather = new ArrayList<>();
        private Main main;

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public Main getMain() {
            return main;
        }
    }

    public static class Hourly {
        private long dt;
        private int pop;
        private ArrayList<Weather> weather = new ArrayList<>();
        private Main main;

        public long getDt() {
            return dt;
        }

        public int getPop() {
            return pop;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public Main getMain() {
            return main;
        }
    }

    /**
     * One day: its conditions and a Temp with the day's low and high.
     */
    public static class Daily {
        private long dt;
        private int pop;
        private ArrayList<Weather> weather = new ArrayList<>();
        private Temp temp;

        public long getDt() {
            return dt;
        }

        public int getPop() {
            return pop;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public Temp getTemp() {
            return temp;
        }
    }

    /**
     * A weather condition: main is one of KINDS, which picks its icon and backgrounds.
     */
    public static class Weather {
        /**
         * The four arrays are parallel: index i of KINDS picks ICONS[i], BG[i] and BG_SMALL[i], so
         * a new kind must go at the same index in all four.
         */
        private static final String[] KINDS = {"Clear", "Clouds", "Rain", "Snow"};
        private static final int[] ICONS = {R.drawable.weather_ic_clear, R.drawable.weather_ic_clouds,
                R.drawable.weather_ic_rain, R.drawable.weather_ic_snow};
        private static final int[] BG = {R.drawable.weather_bg_clear, R.drawable.weather_bg_clouds,
                R.drawable.weather_bg_rain, R.drawable.weather_bg_snow};
        private static final int[] BG_SMALL = {R.drawable.weather_bg_small_clear, R.drawable.weather_bg_small_clouds,
                R.drawable.weather_bg_small_rain, R.drawable.weather_bg_small_snow};

        private String main;
        private String description;

        public String getDescription() {
            return description;
        }

        public int getIcon() {
            return ICONS[kind()];
        }

        public int getBGImage() {
            return BG[kind()];
        }

        public int getBGImageSmall() {
            return BG_SMALL[kind()];
        }

        // an unknown condition is drawn as clouds
        private int kind() {
            // "Rain" gives 2 and the rain drawables. "rain", "Mist" or a null main gives -1,
            // because the match is exact, and is drawn as clouds.
            int i = Arrays.asList(KINDS).indexOf(main);
            return i < 0 ? 1 : i;
        }
    }

    /**
     * Temperatures of the current weather or of one hour. Daily entries use Temp instead.
     */
    public static class Main {
        private int temp;
        private int temp_min;
        private int temp_max;

        public int getTemp() {
            return temp;
        }

        public int getTemp_min() {
            return temp_min;
        }

        public int getTemp_max() {
            return temp_max;
        }
    }

    /**
     * A day's low and high.
     */
    public static class Temp {
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
