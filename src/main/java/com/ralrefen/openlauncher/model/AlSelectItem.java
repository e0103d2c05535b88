package com.ralrefen.openlauncher.model;

/**
 * A row of the App Library chooser: the app, whose category id says where it is filed.
 */
public class AlSelectItem {
    private final App app;

    public AlSelectItem(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }
}
