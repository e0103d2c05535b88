/*
 * Holds a single App, fixed at construction, for one chooser row.
 */
package com.ralrefen.openlauncher.model;

/** A row of the App Library chooser. */
public class AlSelectItem {
    private final App app;

    public AlSelectItem(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }
}
