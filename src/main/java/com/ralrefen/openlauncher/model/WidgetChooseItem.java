/*
 * Groups AppWidgetProviderInfo entries under one app label. The list starts empty, and callers add
 * to it through getList, which returns the live list rather than a copy.
 */
package com.ralrefen.openlauncher.model;

import android.appwidget.AppWidgetProviderInfo;

import java.util.ArrayList;

/**
 * The widget providers of one app, under the app's label, as the widget chooser lists them.
 */
public class WidgetChooseItem {
    private final String label;
    private final ArrayList<AppWidgetProviderInfo> list = new ArrayList<>();

    public WidgetChooseItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<AppWidgetProviderInfo> getList() {
        return list;
    }
}
