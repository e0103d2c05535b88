/*
 * Tracks an App and the state picked for it in the hide-apps list. The state starts Visible.
 */
package com.ralrefen.openlauncher.model;

import core.AppState;

/**
 * A row of the hide-apps list: an app and whether it is picked to be hidden (Gone).
 */
public class HideAppItem {
    private final App app;
    private AppState.ItemState currentState = AppState.ItemState.Visible;

    public HideAppItem(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }

    public Item getItem() {
        // Builds a new Item from the app on every call, so changes to the returned Item are not
        // kept here.
        return new Item(app);
    }

    public AppState.ItemState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(AppState.ItemState state) {
        currentState = state;
    }

    public void changeToVisible() {
        // Same as setCurrentState with Visible.
        currentState = AppState.ItemState.Visible;
    }
}
