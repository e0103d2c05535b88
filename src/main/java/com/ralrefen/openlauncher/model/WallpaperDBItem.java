/*
 * Reads and writes the ls_wallpaper table through static helpers, each of which opens the app
 * database for writing. Instances are read-only snapshots of rows made by getAll. Callers change
 * rows by id and then read everything again, because nothing caches the list.
 */
package com.ralrefen.openlauncher.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import common.SettingsPages;
import resources.LauncherApp;

/**
 * A lock-screen wallpaper entry, a row of the ls_wallpaper table: style, picture file (null: none)
 * and whether it is the one in use.
 */
public class WallpaperDBItem {
    private final long id;
    private final SettingsPages.WallpaperStyle style;
    private final String path;
    private final boolean selected;

    /**
     * The column order must match getAll's SELECT: id, style, path, selected.
     */
    private WallpaperDBItem(Cursor c) {
        id = c.getLong(0);
        // The style column holds the enum constant's name, as add writes it. An unknown name
        // throws IllegalArgumentException.
        style = SettingsPages.WallpaperStyle.valueOf(c.getString(1));
        path = c.getString(2);
        // Only 1 counts as selected, and any other value reads as not selected.
        selected = c.getInt(3) == 1;
    }

    public long getId() {
        return id;
    }

    public SettingsPages.WallpaperStyle getLsWallpaperStyle() {
        return style;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    private static SQLiteDatabase db() {
        return LauncherApp.getInstance().getDatabase().getWritableDatabase();
    }

    public static ArrayList<WallpaperDBItem> getAll() {
        ArrayList<WallpaperDBItem> items = new ArrayList<>();
        // Ordered by id, so the cards keep a stable order. try-with-resources closes the cursor
        // even if reading fails.
        try (Cursor c = db().rawQuery("SELECT id, style, path, selected FROM ls_wallpaper ORDER BY id", null)) {
            while (c.moveToNext())
                items.add(new WallpaperDBItem(c));
        }
        return items;
    }

    public static void add(SettingsPages.WallpaperStyle style, String path) {
        ContentValues values = new ContentValues();
        // Stored by name, which valueOf reads back.
        values.put("style", style.name());
        values.put("path", path);
        // selected is not set here, so a new row gets whatever default the table defines. It does
        // not become the one in use.
        db().insert("ls_wallpaper", null, values);
    }

    public static void delete(long id) {
        db().delete("ls_wallpaper", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Makes the entry the one in use, and no other. */
    public static void select(long id) {
        // (id = ?) evaluates to 1 for the matching row and 0 for every other row, so one statement
        // marks one row and clears the rest. An unknown id clears them all.
        db().execSQL("UPDATE ls_wallpaper SET selected = (id = ?)", new Object[]{id});
    }
}
