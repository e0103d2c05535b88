package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.util.ArrayList;

import adapters.AdapterHost;
import common.SettingsPages;

/** Lock-screen wallpaper cards: tap selects, swipe up removes, the add tile adds. */
public class SettingsLockScreen extends SettingsPage implements AdapterHost.ViewPagerListener {
    private ViewPager pager;

    public SettingsLockScreen() {
        super(R.string.settings_ls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = findViewById(R.id.pager);
        pager.setVisibility(View.VISIBLE);
        load();
    }

    private void load() {
        ArrayList<WallpaperDBItem> items = WallpaperDBItem.getAll();
        pager.setAdapter(new AdapterHost(items, this));
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isSelected())
                pager.setCurrentItem(i);
    }

    @Override
    public void onItemClick(WallpaperDBItem item) {
        if (item != null) {
            WallpaperDBItem.select(item.getId());
            load();
            return;
        }
        String[] styles = {getString(R.string.ls_wallpaper_device_title), getString(R.string.ls_wallpaper_shuffle_title),
                getString(R.string.ls_wallpaper_single_photo)};
        new AlertDialog.Builder(this).setTitle(R.string.add_new).setItems(styles, (dialog, which) -> {
            WallpaperDBItem.add(SettingsPages.WallpaperStyle.values()[which], null);
            load();
        }).show();
    }

    @Override
    public void onItemSwipedUp(WallpaperDBItem item) {
        WallpaperDBItem.delete(item.getId());
        load();
    }
}
