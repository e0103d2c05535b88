/*
 * Empties the app's cache directory by handing it to AppUtils.deleteFolder each time reset runs.
 */
package k2;

import android.content.Context;

import util.AppUtils;

/**
 * Deletes the files the launcher has cached.
 */
public class DataResetter {
    private final Context context;

    public DataResetter(Context context) {
        this.context = context;
    }

    public void reset() {
        AppUtils.deleteFolder(context.getCacheDir());
    }
}
