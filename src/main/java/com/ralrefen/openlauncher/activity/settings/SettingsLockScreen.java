/*
 * Replaces the base page's list with a ViewPager of ls_wallpaper rows and rebuilds the whole pager
 * after every change instead of editing it. Taps and upward swipes arrive through AdapterHost's
 * listener, and a null item stands for the add tile. The add tile opens a style dialog and then
 * the system content picker. The picked images come back in onActivityResult and are copied under
 * the app's files folder. A row is added only after every copy succeeds, so a failed copy leaves
 * the table unchanged.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import adapters.AdapterHost;
import common.SettingsPages;
import util.AppUtils;
import util.FileUtils;
import util.Logger;

/**
 * Lock-screen wallpaper cards: tap selects, swipe up removes, the add tile adds a single photo or a
 * shuffle of several, picked with the host's image picker and copied into the app's files.
 */
public class SettingsLockScreen extends SettingsPage implements AdapterHost.ViewPagerListener {
    /**
     * Set in onCreate before load runs, so load and every callback can use it.
     */
    private ViewPager pager;

    public SettingsLockScreen() {
        super(R.string.settings_ls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = findViewById(R.id.pager);
        // The shared layout holds both the pager and the base list, and this page shows only the
        // pager.
        pager.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        load();
    }

    private void load() {
        ArrayList<WallpaperDBItem> items = WallpaperDBItem.getAll();
        pager.setAdapter(new AdapterHost(items, this));
        // With no selected row the pager stays on the first card. The loop does not stop early, so
        // if several rows were marked, the last one wins.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isSelected())
                pager.setCurrentItem(i);
    }

    @Override
    public void onItemClick(WallpaperDBItem item) {
        if (item != null) {
            // select marks this row and clears every other one, then load rebuilds the pager from
            // the table so it lands on this card.
            WallpaperDBItem.select(item.getId());
            load();
            return;
        }
        // the request code is the choice: 0 a single photo, 1 a shuffle
        String[] styles = {getString(R.string.ls_wallpaper_single_photo), getString(R.string.ls_wallpaper_shuffle_title)};
        // EXTRA_ALLOW_MULTIPLE is asked only for a shuffle, so a single-photo pick normally
        // returns one URI in getData.
        new AlertDialog.Builder(this).setTitle(R.string.add_new).setItems(styles, (dialog, which) ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, which == 1), which)).show();
    }

    /**
     * Copies the picked images: a single photo into files/wallpaper/ as its entry's path, a
     * shuffle's into files/wallpaper/shuffle/, the folder its entry shows. A cancelled pick adds
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, adds nothing.
        if (resultCode != RESULT_OK || data == null)
            return;
        ArrayList<Uri> picked = new ArrayList<>();
        // A multiple pick returns its URIs in ClipData, while a single pick often fills only
        // getData, so both are checked.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++)
                picked.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        if (picked.isEmpty())
            return;
        // Any request code other than 1 is treated as a single photo.
        boolean shuffle = requestCode == 1;
        String path = null;
        try {
            // For a single photo only the first URI is copied, even if several came back. For a
            // shuffle every URI is copied, each with its index as suffix.
            for (int i = 0; i < (shuffle ? picked.size() : 1); i++) {
                // The name joins the current time and the index. For example, a shuffle of three
                // picked at time t gives t_0, t_1 and t_2 in the shuffle folder, and a single
                // photo gives single_t_0 in the wallpaper folder.
                path = new File(getFilesDir(), (shuffle ? AppUtils.SHUFFLE_FOLDER + "/" : AppUtils.WALLPAPER_FOLDER + "/single_")
                        + System.currentTimeMillis() + "_" + i).getPath();
                FileUtils.copyToFile(getContentResolver().openInputStream(picked.get(i)), path);
            }
        } catch (IOException e) {
            Logger.error("copy picked wallpaper", e);
            return;
        }
        // A shuffle row stores no path, because its pictures are found through the folder. For a
        // single photo, path is the file just copied.
        WallpaperDBItem.add(shuffle ? SettingsPages.WallpaperStyle.SHUFFLE : SettingsPages.WallpaperStyle.SINGLE,
                shuffle ? null : path);
        load();
    }

    @Override
    public void onItemSwipedUp(WallpaperDBItem item) {
        // Deletes the row by id and rebuilds the pager so the card disappears.
        WallpaperDBItem.delete(item.getId());
        load();
    }
}
