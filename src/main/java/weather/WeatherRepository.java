/*
 * Talks to a weather web service through the app's shared OkHttp client and keeps each location's
 * last forecast as raw JSON in the weather SharedPreferences file, keyed by the location id in
 * decimal. Every request goes through get, which passes the body on only for a successful
 * response. loadWeather parses and stores the body, places turns it into a list, and
 * detectLocation uses that list to add a database row.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.model.WeatherData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import resources.LauncherApp;
import util.Logger;

/**
 * The weather and place-search service, and each location's last weather, stored as JSON by
 * location id. Answers come on a background thread; a failed request calls nothing back.
 */
public class WeatherRepository {
    /**
     * Request paths forecast and places are appended as plain strings, so this base must end with
     * a slash.
     */
    private static final String URL = "https://sdk.example/weather/";
    /**
     * Gson instances can be shared between threads, so one serves every callback running on OkHttp
     * threads.
     */
    private static final Gson gson = new Gson();

    public interface DataCallback {
        void onDataLoaded(WeatherData.CurrentData data);
    }

    public interface PlacesCallback {
        void onPlacesLoaded(ArrayList<SearchLocation> places);
    }

    private interface BodyCallback {
        void onBody(String body);
    }

    /**
     * Fetches the location's weather by its coordinates and stores it.
     */
    public static void loadWeather(Context context, LocationWeather location, DataCallback callback) {
        // HttpUrl.get throws on a malformed base, and the query builder encodes the values.
        // Coordinates are sent as Java's double text, for example 48.85 and 2.35.
        HttpUrl url = HttpUrl.get(URL + "forecast").newBuilder()
                .addQueryParameter("lat", String.valueOf(location.getLat()))
                .addQueryParameter("lon", String.valueOf(location.getLon())).build();
        get(url, body -> {
            // A malformed body makes fromJson throw, which get's catch logs; an empty body parses
            // to null.
            WeatherData data = gson.fromJson(body, WeatherData.class);
            // stored only when readable, else the rows that refetch on an empty store would ask again
            if (data == null || data.current == null)
                return;
            // The raw body is stored instead of the parsed object, so getSavedData parses it again
            // on every read.
            prefs(context).edit().putString(String.valueOf(location.getId()), body).apply();
            // Runs on the OkHttp thread, so UI work has to be posted to the main thread by the
            // caller.
            callback.onDataLoaded(data.current);
        });
    }

    /**
     * The stored weather of a location, or null.
     */
    public static WeatherData getSavedData(Context context, long id) {
        // A missing key passes null to fromJson, which Gson answers with null, so an unknown id
        // yields null instead of throwing.
        return gson.fromJson(prefs(context).getString(String.valueOf(id), null), WeatherData.class);
    }

    public static WeatherData.CurrentData getSavedWeather(Context context, long id) {
        WeatherData data = getSavedData(context, id);
        return data == null ? null : data.current;
    }

    /**
     * Places whose name contains query.
     */
    public static void searchPlaces(String query, PlacesCallback callback) {
        // query is sent as parameter q and percent-encoded by HttpUrl.
        places(HttpUrl.get(URL + "places").newBuilder().addQueryParameter("q", query).build(), callback);
    }

    /**
     * Saves the device's last known location as row 0, named after the nearest place the service
     * knows, then runs done on the main thread. Nothing happens while no location is known.
     */
    public static void detectLocation(Context context, Runnable done) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Providers are tried in getAllProviders order, and the first one with a fix is used,
            // not the newest or most accurate fix.
            for (String provider : manager.getAllProviders())
                if (location == null)
                    location = manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws; this is logged and treated
            // as no location.
            Logger.error("weather location", e);
        }
        if (location == null)
            return;
        // Copied into locals so the lambda below can capture them as effectively final values.
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        places(HttpUrl.get(URL + "places").newBuilder().addQueryParameter("lat", String.valueOf(lat))
                .addQueryParameter("lon", String.valueOf(lon)).build(), places -> {
            // An empty result adds no row and never runs done.
            if (places.isEmpty())
                return;
            // The first result names the row, while the stored coordinates are the device's own,
            // not the place's.
            LauncherApp.getInstance().getDatabase().addLocation(places.get(0).getName(), places.get(0).getAddress(), lat, lon, true);
            // With a delay of 0, done is queued through LauncherApp instead of being called on the
            // OkHttp thread.
            LauncherApp.getInstance().runDelayed(done, 0);
        });
    }

    /**
     * A JSON null or empty body gives a null array, and Arrays.asList then throws; get's catch
     * logs this, so the callback never runs.
     */
    private static void places(HttpUrl url, PlacesCallback callback) {
        get(url, body -> callback.onPlacesLoaded(new ArrayList<>(Arrays.asList(gson.fromJson(body, SearchLocation[].class)))));
    }

    private static void get(HttpUrl url, BodyCallback callback) {
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once.
        LauncherApp.getInstance().getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged.
                Logger.error("weather " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response on every path and releases the
                // connection; body().string() reads the body fully before that.
                try (Response r = response) {
                    // Non-2xx responses are logged with their code, and the body is discarded.
                    if (r.isSuccessful())
                        callback.onBody(r.body().string());
                    else
                        Logger.error("weather " + url + ": " + r.code());
                } catch (Exception e) {
                    // Also catches exceptions thrown inside the callbacks, such as parsing errors,
                    // so they never reach OkHttp.
                    Logger.error("weather " + url, e);
                }
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up on each call; Android caches SharedPreferences by name, so repeated calls
        // return the same object.
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }
}
