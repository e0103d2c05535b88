/*
 * Static helpers the launcher calls from many places: starting Home or an app's activity,
 * collecting installed icon packs, and keeping PNG copies of the wallpaper and of edited icons
 * under the app's private files directory. The save and load methods share fixed paths built from
 * the folder constants. saveWallpaperBitmap and the one-argument getWallpaperBitmap must agree on
 * WALLPAPER_FOLDER and WALLPAPER_FILE, and saveIcon writes exactly where getIconFile points.
 * Drawables pass through toBitmap before they are written or returned, and no state is kept beyond
 * the constants.
 */
package util;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.theme.ItemIconPack;

import common.SettingsPages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Helpers for starting the launcher and apps, dialogs, and the wallpaper files the app keeps.
 */
public class AppUtils {
    /**
     * Relative to getFilesDir(), so the saved wallpaper ends up at files/wallpaper/wallpaper.png.
     */
    public static final String WALLPAPER_FOLDER = "wallpaper";
    private static final String WALLPAPER_FILE = "wallpaper.png";
    /**
     * Nested inside WALLPAPER_FOLDER, so calling deleteFolder on the wallpaper folder also removes
     * the shuffle pictures.
     */
    public static final String SHUFFLE_FOLDER = "wallpaper/shuffle";
    private static final String ICONS_FOLDER = "icons";

    /**
     * Brings up the launcher's home screen.
     */
    public static void startHome(Context context) {
        Intent intent = new Intent(context, Home.class);
        // NEW_TASK lets a non-Activity context start Home, and CLEAR_TOP finishes the activities
        // above an existing Home instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Launches the app's activity (its package and class); with no class name, the package's
     * launch intent. A failure is logged.
     */
    public static void startApp(Context context, App app) {
        // A null app or a blank package name is ignored silently, before any intent is built.
        if (app == null || TextUtils.isEmpty(app.getPackageName())) return;
        try {
            Intent intent;
            // An explicit component skips the package's default launch activity, so an app with
            // several launcher entries opens the one that was chosen.
            if (!TextUtils.isEmpty(app.getClassName())) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // A null launch intent means the package has no launcher activity or is not
                // installed, and the method returns without logging.
                if (intent == null) return;
            }
            // NEW_TASK is needed because context may not be an Activity; RESET_TASK_IF_NEEDED
            // makes the launch behave like one from the home screen when the app's task already
            // exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception, for example ActivityNotFoundException for a removed component, is
            // logged with the app and swallowed.
            Logger.error("startApp " + app, e);
        }
    }

    /**
     * Fills packs with the installed theme packs: the packages whose activities answer the intent.
     */
    public static void queryIconPacks(Context context, ArrayList<ItemIconPack> packs, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // With flags 0 the query returns one ResolveInfo per matching activity, so a package with
        // several matching activities appears several times in the loop.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            // A package already in packs, whether passed in by the caller or added earlier in this
            // loop, is skipped; a package with two matching activities is therefore added once.
            boolean known = false;
            for (ItemIconPack pack : packs)
                known |= pack.getPackageName().equals(pkg);
            // The label is the activity's label, loaded through the PackageManager.
            if (!known)
                packs.add(new ItemIconPack(pkg, String.valueOf(info.loadLabel(pm))));
        }
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Deletes the folder with everything in it. A missing folder is left alone.
     */
    public static void deleteFolder(File folder) {
        // Null and missing folders return at once. A plain file has no children, so it is simply
        // deleted.
        if (folder == null || !folder.exists()) return;
        // listFiles returns null for a non-directory or on an I/O error, which is why the result
        // is checked.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are removed first because File.delete only removes empty
                    // directories.
                    deleteFolder(child);
                } else {
                    child.delete();
                }
            }
        }
        // Delete results are ignored, so a child that could not be removed also leaves this folder
        // in place.
        folder.delete();
    }

    /**
     * Keeps a copy of the wallpaper just set as a PNG in the app's files (apps may not read the
     * system wallpaper back on newer Android versions).
     */
    public static void saveWallpaperBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        // Overwrites the previous copy; savePng creates files/wallpaper first if it is missing.
        savePng(bitmap, new File(new File(context.getFilesDir(), WALLPAPER_FOLDER), WALLPAPER_FILE));
    }

    /**
     * Where an app's edited icon is kept: files/icons/, named after the app's component.
     */
    public static File getIconFile(Context context, App app) {
        // Concatenation turns a null class name into the text null. For example, package com.a
        // with class com.a.Main gives files/icons/com.a_com.a.Main.png.
        return new File(new File(context.getFilesDir(), ICONS_FOLDER), app.getPackageName() + "_" + app.getClassName() + ".png");
    }

    /**
     * Keeps an edited icon as a PNG; a null icon deletes the kept one (the app's own icon again).
     */
    public static void saveIcon(Context context, App app, Drawable icon) {
        File file = getIconFile(context, app);
        // Deleting a file that doesn't exist only returns false, so resetting an icon that was
        // never edited has no effect.
        if (icon == null)
            file.delete();
        else
            savePng(toBitmap(icon), file);
    }

    private static void savePng(Bitmap bitmap, File file) {
        // Creates the folder chain first, because FileOutputStream fails when the parent directory
        // is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Failures are only logged, and callers get no signal that the file was not written.
            Logger.error("save " + file, e);
        }
    }

    /**
     * The saved wallpaper copy; without one, the system wallpaper if it can be read; else null.
     */
    public static Bitmap getWallpaperBitmap(Context context) {
        // Same path that saveWallpaperBitmap writes to.
        File file = new File(new File(context.getFilesDir(), WALLPAPER_FOLDER), WALLPAPER_FILE);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // A file that exists but decodes to null, for example a corrupt or partly written one,
            // falls through to the system wallpaper.
            if (bitmap != null) return bitmap;
        }
        try {
            // Reading the system wallpaper can throw, for instance a SecurityException when the
            // app lacks the needed permission; that case is logged and returns null.
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            return toBitmap(drawable);
        } catch (Exception e) {
            Logger.error("getWallpaperBitmap", e);
            return null;
        }
    }

    /**
     * The picture of a lock-screen wallpaper entry: the device wallpaper for DEVICE, else the
     * entry's image file (for SHUFFLE without one, the first picture of the shuffle folder).
     */
    public static Bitmap getWallpaperBitmap(Context context, WallpaperDBItem item) {
        // A null entry is treated the same as DEVICE.
        if (item == null || item.getLsWallpaperStyle() == SettingsPages.WallpaperStyle.DEVICE) {
            return getWallpaperBitmap(context);
        }
        String path = item.getPath();
        // An unreadable or deleted path falls through to the shuffle folder or the device
        // wallpaper, not straight to null.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) return bitmap;
        }
        if (item.getLsWallpaperStyle() == SettingsPages.WallpaperStyle.SHUFFLE) {
            // listFiles gives no particular order, so "first" means the first decodable file the
            // file system lists. Non-images decode to null and are skipped.
            File[] files = new File(context.getFilesDir(), SHUFFLE_FOLDER).listFiles();
            if (files != null) {
                for (File f : files) {
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
                    if (bitmap != null) return bitmap;
                }
            }
        }
        // Last resort for every style, including SHUFFLE with an empty folder; this call can
        // itself return null.
        return getWallpaperBitmap(context);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Null in gives null out; saveIcon never passes null because it checks the icon first.
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables that have none, such as a ColorDrawable. Clamping to
        // 1 turns that into a 1x1 bitmap instead of letting createBitmap throw.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable paints into whatever bounds it
        // had before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
