/*
 * Keeps an app's identity fixed and lets only the icon shown and the category change. The package
 * and class name together name the launchable activity.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One installed, launchable activity as AppManager reads it from the PackageManager: its label,
 * package and class name and its icon. The icon shown (getIcon) starts as the app's own icon
 * (getIconDefault). categoryId is the App Library category the app is filed under, -1 for none.
 */
public class App {
    private final String label;
    private final String packageName;
    private final String className;
    private final Drawable iconDefault;
    private Drawable icon;
    /**
     * -1 until a category is assigned through setCategoryId.
     */
    private int categoryId = -1;

    public App(String label, String packageName, String className, Drawable iconDefault) {
        // A null label is stored as empty, so getLabel never returns null.
        this.label = label == null ? "" : label;
        this.packageName = packageName;
        this.className = className;
        this.iconDefault = iconDefault;
        // Both icon fields start as the same Drawable, and setIcon changes only the icon
        // reference.
        this.icon = iconDefault;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * The icon the launcher shows for this app.
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Replaces the icon shown (Home's icon edit); getIconDefault stays the app's own.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The app's own icon as the PackageManager gives it.
     */
    public Drawable getIconDefault() {
        return iconDefault;
    }

    /**
     * Uses getIcon, so an edited icon is shown rather than the default one.
     */
    public void loadIconApp(ImageView imageView) {
        imageView.setImageDrawable(getIcon());
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        // Gives text such as App{package/class 'Label'}.
        return "App{" + packageName + "/" + className + " '" + label + "'}";
    }
}
