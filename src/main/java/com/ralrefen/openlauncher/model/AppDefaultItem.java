/*
 * Pairs a default-app kind index with the App chosen for it. The name is read from resources on
 * every call, so it follows the current locale.
 */
package com.ralrefen.openlauncher.model;

import android.content.Context;

import com.launcher.launcher2022.R;

/** A kind of default app (index into R.array.default_app_kinds) and the app chosen for it. */
public class AppDefaultItem {
    private final int kind;
    private final App app;

    public AppDefaultItem(int kind, App app) {
        this.kind = kind;
        this.app = app;
    }

    public String getName(Context context) {
        // kind must be a valid index into the array, or this throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.default_app_kinds)[kind];
    }

    public App getApp() {
        return app;
    }
}
