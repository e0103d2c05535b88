/*
 * SQLite helper for one database file, at version 1, holding saved weather locations and
 * lock-screen wallpaper rows. Locations carry a position column that orders them: the device's own
 * entry uses id 0 and position -1, other entries get the next free position, and reorderLocations
 * rewrites positions to list indexes.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.LocationWeather;

import java.util.ArrayList;

/**
 * The app's database (LauncherApp.getDatabase()). Each table is created in onCreate and emptied by clearAll.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String LOCATIONS = "locations";
    /**
     * clearAll walks this list, so a new table must be added here as well as in onCreate.
     */
    private static final String[] TABLES = {LOCATIONS, "ls_wallpaper"};

    public AppDatabase(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LOCATIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT,"
                + " lat REAL, lon REAL, position INTEGER)");
        // lock-screen wallpaper entries (model.WallpaperDBItem)
        db.execSQL("CREATE TABLE ls_wallpaper (id INTEGER PRIMARY KEY AUTOINCREMENT, style TEXT, path TEXT, selected INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deletes every row of every table.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : TABLES)
            db.delete(table, null, null);
    }

    /**
     * The saved weather locations in their order; the device's own location (id 0) comes first.
     */
    public ArrayList<LocationWeather> getLocationWeathers() {
        ArrayList<LocationWeather> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(LOCATIONS, new String[]{"id", "name", "address", "lat", "lon"},
                null, null, null, null, "position, id")) {
            while (c.moveToNext())
                list.add(new LocationWeather(c.getLong(0), c.getString(1), c.getString(2), c.getDouble(3), c.getDouble(4)));
        }
        return list;
    }

    /**
     * Saves a location after the others, or, when device is true, as the device's own location (id 0,
     * first), replacing the one stored.
     */
    public void addLocation(String name, String address, double lat, double lon, boolean device) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (device)
            values.put("id", 0);
        values.put("name", name);
        values.put("address", address);
        values.put("lat", lat);
        values.put("lon", lon);
        // Next position is one past the highest, the device's -1 included: positions 1 and 3 give
        // 4, an empty table gives 1, and a table holding only the device row gives 0.
        values.put("position", device ? -1 : DatabaseUtils.longForQuery(db,
                "SELECT IFNULL(MAX(position), 0) + 1 FROM " + LOCATIONS, null));
        db.insertWithOnConflict(LOCATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeLocation(long id) {
        getWritableDatabase().delete(LOCATIONS, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stores the order of the given locations.
     */
    public void reorderLocations(ArrayList<LocationWeather> locations) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < locations.size(); i++) {
            ContentValues values = new ContentValues();
            // Positions become 0, 1, 2 and so on in list order; rows whose id is not in the list
            // keep their old position.
            values.put("position", i);
            db.update(LOCATIONS, values, "id = ?", new String[]{String.valueOf(locations.get(i).getId())});
        }
    }
}
