/*
 * Holds one theme-picker page with up to four preview drawables and a typeface. Two flags, set
 * from outside, choose which preview getPreview returns. getIdInt tells the built-in entries,
 * whose ids are digits, apart from packs.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * One page of the theme picker: "0" iOS style, "1" Android style, "2" add theme, else an installed
 * pack whose id is its package name. Its preview follows the page's selected and option states.
 */
public class SelectThemeItem {
    private final String id;
    private final String name;
    // unselected / selected previews, each with and without the navigation-bar option
    private final Drawable unselectedBar, unselected, selectedBar, selected;
    private final Typeface typeface;
    /**
     * Whether this page is the chosen theme. The caller keeps only one page selected.
     */
    private boolean isSelected = false;
    /**
     * Whether the navigation-bar option is on. It picks the preview variant that has the bar.
     */
    private boolean isChecked = false;

    public SelectThemeItem(String id, String name, Drawable unselectedBar, Drawable unselected,
                           Drawable selectedBar, Drawable selected, Typeface typeface) {
        this.id = id;
        this.name = name;
        this.unselectedBar = unselectedBar;
        this.unselected = unselected;
        this.selectedBar = selectedBar;
        this.selected = selected;
        this.typeface = typeface;
    }

    public String getId() {
        return id;
    }

    /** The built-in entry's number, or -1 for a pack (its id is a package name). */
    public int getIdInt() {
        try {
            // "0", "1" and "2" give their numbers. A package name, or a null id, throws
            // NumberFormatException and gives -1.
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** The preview for the current state; a pack has only its first image (or none). */
    public Drawable getPreview() {
        // Selected and checked gives selectedBar, selected alone gives selected, checked alone
        // gives unselectedBar, and neither gives unselected.
        Drawable d = isSelected ? (isChecked ? selectedBar : selected) : (isChecked ? unselectedBar : unselected);
        // A missing drawable falls back to unselectedBar, which may itself be null. A pack given
        // only that image therefore shows it in all four states.
        return d != null ? d : unselectedBar;
    }
}
