/*
 * Stateless helpers for files, unit conversion, time formatting and opening other apps. openStore,
 * openUrl and share all end in the private start method. start adds NEW_TASK for non-Activity
 * contexts and turns a missing handler or any other failure into a log line and a false result.
 * openStore uses that result to fall back from the store app to the web page.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * File, size, store and share helpers.
 */
public class FileUtils {

    /**
     * Copies the stream into the file at path (replacing it) and closes the stream.
     */
    public static void copyToFile(InputStream inputStream, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs isn't checked, so a failure to create the folder shows up as the
        // FileOutputStream's exception.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Declaring the caller's stream in the try closes it on success and on error;
        // FileOutputStream truncates any existing file.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            // read returns -1 only at end of stream and may fill less than the 8192-byte buffer,
            // so only the first n bytes are written.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density before rounding; for example, 8 dp at
        // density 2.75 gives 22 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Formats the instant timeMillis with pattern (SimpleDateFormat) in the given time zone.
     */
    public static String formatTime(TimeZone timeZone, long timeMillis, String pattern) {
        // SimpleDateFormat keeps mutable state, so a fresh one per call lets any thread use this.
        // The default locale shapes month and day names.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without this the device's zone would be used. For example, 0 ms with HH:mm gives 00:00
        // in UTC and 01:00 in Europe/Paris.
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Only whether the package exists matters, so flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of packageName: the market:// link, or the web page when no store app
     * handles it.
     */
    public static void openStore(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return;
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Both the resolve check and start's result must succeed. A store app that resolves but
        // fails to start still falls back to the web page.
        if (market.resolveActivity(context.getPackageManager()) != null && start(context, market)) return;
        // The web attempt's result is ignored; start only logs a failure here.
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Opens url in a browser. An empty url, or one nothing can open, does nothing.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Offers text (with subject, when not empty) to the apps that take shared text, in a chooser
     * titled chooserTitle.
     */
    public static void share(Context context, String text, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // createChooser always shows the picker, even when one app is the default for text.
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error("no activity for " + intent, e);
            return false;
        } catch (Exception e) {
            Logger.error("start " + intent, e);
            return false;
        }
    }
}
