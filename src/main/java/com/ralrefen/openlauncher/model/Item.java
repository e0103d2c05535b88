/*
 * Copies an App's label, package, class name and current icon when it is created. Later setIcon
 * calls on the App do not change the Item.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * An app shortcut placed on the home screen. It is made from an App and keeps that app's package
 * and class name, so AppManager.getApp(Item) finds the app again. Its icon can be replaced (the
 * icon chosen in SelectIconActivity); the label stays the app's.
 */
public class Item {
    private final String label;
    private final String packageName;
    private final String className;
    private Drawable icon;

    public Item(App app) {
        this.label = app.getLabel();
        this.packageName = app.getPackageName();
        this.className = app.getClassName();
        // Takes the App's shown icon, so an edited app icon carries over to the shortcut.
        this.icon = app.getIcon();
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        // Changes only this shortcut's icon, not the App's.
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
