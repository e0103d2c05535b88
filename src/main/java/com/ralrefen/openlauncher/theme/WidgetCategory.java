/*
 * Data holders for widget listings mapped from JSON: a category names itself and lists widget
 * items, each tied to a theme by id_theme.
 */
package com.ralrefen.openlauncher.theme;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A widget category of the theme server (launcher_themes_plus.php), read with Gson: its name and
 * widgets.
 */
public class WidgetCategory implements Serializable {
    private String name;
    /**
     * Stays an empty list when the JSON has no widgets key.
     */
    private ArrayList<WidgetItem> list_widgets = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<WidgetItem> getList_widgets() {
        return list_widgets;
    }

    /**
     * One widget: the theme it belongs to, its download link and its background picture. An empty
     * item (no background) marks an ad slot.
     */
    public static class WidgetItem implements Serializable {
        private int id_theme;
        private String link_dl;
        private String bg;

        public boolean isNull() {
            // Only bg decides: an item with a link but no bg still counts as empty, and one with a
            // bg but no link does not.
            return bg == null;
        }

        public int getId_theme() {
            return id_theme;
        }

        public String getLink_dl() {
            return link_dl;
        }

        public String getBg() {
            return bg;
        }
    }
}
