/*
 * An immutable pair of a package name and its display name, set once in the constructor and only
 * read afterwards.
 */
package com.ralrefen.openlauncher.theme;

/**
 * An installed theme pack: a package answering the com.launcher.ios11.iphonex.THEME intent.
 */
public class ItemIconPack {
    private final String packageName;
    private final String name;

    public ItemIconPack(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }
}
