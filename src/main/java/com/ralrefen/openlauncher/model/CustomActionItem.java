package com.ralrefen.openlauncher.model;

/**
 * An action the assistive-touch menu can run, by its name.
 */
public class CustomActionItem {
    private final String name;

    public CustomActionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
