package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database (LauncherApp.getDatabase()). Each table is created in onCreate and emptied by clearAll.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String[] TABLES = {"ls_wallpaper"};

    public AppDatabase(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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
}
