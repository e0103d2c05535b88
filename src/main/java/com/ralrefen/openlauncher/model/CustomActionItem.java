/*
 * Holds only the shown name of one assistive-touch action, read from a string array.
 */
package com.ralrefen.openlauncher.model;

/** An action of the assistive-touch menu. */
public class CustomActionItem {
    private final String name;

    public CustomActionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
