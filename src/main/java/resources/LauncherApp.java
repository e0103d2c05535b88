/*
 * Holds process-wide services that are built in onCreate or lazily and reached through the static
 * getInstance(). onCreate stores the instance first, then builds the main-thread handler, loads
 * the config and applies the saved font and language from AppSettings, which itself depends on
 * getInstance(). The HTTP client's interceptor reads server_url on every request, so a changed
 * preference takes effect without rebuilding the client. Ad revenue and events go only to logcat,
 * and runDelayed posts work to the main looper.
 */
package resources;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.huyanh.base.dao.BaseConfig;
import com.huyanh.base.dao.BaseTypeface;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import settings.AppSettings;
import settings.AppState;
import util.AppDatabase;

/**
 * The Application (registered in the manifest). It holds what the whole app shares: the remote
 * config, the one HTTP client, the main-thread handler, the flag for a fullscreen ad on screen and
 * the background that overlay screens draw behind them (backgroundBitmap, else backgroundColor,
 * 0 meaning none).
 */
public class LauncherApp extends Application {
    private static final String TAG = "LauncherApp";
    /**
     * Set in onCreate and never cleared, so it is null only before the Application has been
     * created.
     */
    private static LauncherApp instance;

    public Bitmap backgroundBitmap;
    public int backgroundColor;

    private BaseConfig baseConfig;
    private OkHttpClient httpClient;
    private AppDatabase database;
    private Handler handler;
    private volatile boolean fullscreenAdShowing = false;

    public static LauncherApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First, so that everything initialised below may already call getInstance().
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        baseConfig = BaseConfig.load(this);
        BaseTypeface.init(this);
        // The font the user picked in the font settings is the one every screen opens with.
        BaseTypeface.setCurrent(AppSettings.getInstance().getCurrentFont());
        // The language chosen on the language page lasts across starts.
        AppSettings.getInstance().applyLanguage(AppState.OPTIONS[AppSettings.getInstance().getSelectedOption()].getValue());
    }

    public int getScreenWidth() {
        // Read from the resources on each call rather than cached, so it reflects the current
        // display metrics.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Created on the first call; synchronized so that concurrent first calls share one helper
     * instead of opening two.
     */
    public synchronized AppDatabase getDatabase() {
        if (database == null)
            database = new AppDatabase(this);
        return database;
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Built once; both timeouts are in seconds, and the interceptor runs for every request
            // made through this client.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                    .build();
        }
        return httpClient;
    }

    /**
     * Sends a request for the host the code names to the server the server_url preference gives.
     */
    private static Request toServer(Request request) {
        HttpUrl server = HttpUrl.parse(AppSettings.getInstance().getServerUrl());
        // Only requests whose host equals the default server's host are redirected; an unparseable
        // server_url leaves every request unchanged.
        if (server == null || !request.url().host().equals(HttpUrl.parse(AppSettings.DEFAULT_SERVER_URL).host()))
            return request;
        return request.newBuilder().url(request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
    }

    /**
     * The remote config, loaded in onCreate (loaded here if that has not happened yet).
     */
    public synchronized BaseConfig getBaseConfig() {
        if (baseConfig == null) {
            baseConfig = BaseConfig.load(this);
        }
        return baseConfig;
    }

    /**
     * Records one paid ad event. No ad-revenue SDK is used, so it goes to the log.
     */
    public void logAdRevenue(AdValue adValue, ResponseInfo responseInfo, String adType) {
        StringBuilder sb = new StringBuilder("ad revenue ").append(adType);
        if (adValue != null) {
            // The value is in millionths of the currency unit, so 1500 micros is 0.0015; a null
            // argument just leaves its part out of the line.
            sb.append(": ").append(adValue.getValueMicros()).append(" micros ").append(adValue.getCurrencyCode())
                    .append(" (precision ").append(adValue.getPrecisionType()).append(")");
        }
        if (responseInfo != null) {
            sb.append(", response ").append(responseInfo.getResponseId())
                    .append(" via ").append(responseInfo.getMediationAdapterClassName());
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * Records an analytics event; it goes to the log.
     */
    public void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public void setFullscreenAdShowing(boolean showing) {
        fullscreenAdShowing = showing;
    }

    /**
     * Runs the runnable on the main thread after delayMillis. A null runnable does nothing.
     */
    public void runDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        // Covers calls made before onCreate has built the handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayMillis);
    }
}
