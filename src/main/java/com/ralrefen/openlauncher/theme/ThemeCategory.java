/*
 * Plain data holders filled by JSON mapping: a category holds theme items, and a theme's detail
 * names the package to install and its pictures. The getters only read the fields.
 */
package com.ralrefen.openlauncher.theme;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme category of the theme server (launcher_themes.php), read with Gson: its name and themes.
 */
public class ThemeCategory implements Serializable {
    private String name;
    /**
     * Starts as an empty list, so a category whose JSON lacks this key gives an empty list rather
     * than null.
     */
    private ArrayList<ThemeItem> list_themes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<ThemeItem> getList_themes() {
        return list_themes;
    }

    /**
     * One theme of a category. An empty item (no name, no thumb) marks an ad slot.
     */
    public static class ThemeItem implements Serializable {
        private int id;
        private String name;
        private String thumb;

        /**
         * True only when both name and thumb are null; an item with just a thumb counts as a real
         * theme.
         */
        public boolean isNull() {
            return name == null && thumb == null;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * A theme's detail (detail_launcher_themes.php?id=N): the theme pack's package and its pictures.
     */
    public static class ThemeDetail {
        private String name;
        private String desc;
        private String icon;
        private String banner;
        private String packageName;
        /**
         * Same default as list_themes, so callers can iterate the pictures without a null check.
         */
        private ArrayList<String> list_thumb = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getBanner() {
            return banner;
        }

        public String getPackageName() {
            return packageName;
        }

        public ArrayList<String> getList_thumb() {
            return list_thumb;
        }
    }
}
