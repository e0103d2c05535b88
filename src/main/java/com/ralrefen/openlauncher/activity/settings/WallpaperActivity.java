/*
 * Shows a two-column grid of wallpapers from WallpaperAdapter, plus a back button and an action
 * button driven by the wallpaper entry of the base config's referer link. When that entry exists,
 * the button takes its label from the entry and its tap goes to openWallpaper. That method either
 * launches the matching installed app or opens MoreAppActivity with the entry. When the entry is
 * null, the button is hidden.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.model.App;

import ui.ActivityBase;

import launcher.home.WallpaperBinding;

import adapters.WallpaperAdapter;

import util.AppManager;
import util.AppUtils;

import resources.LauncherApp;

public class WallpaperActivity extends ActivityBase {
    private WallpaperBinding binding;

    /**
     * Starts the configured wallpaper app if AppManager returns one for its package name. Otherwise
     * it opens MoreAppActivity and passes the same referer entry under "more_app".
     */
    private void openWallpaper(View view) {
        App app = AppManager.getInstance(this).getApp(LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper().getPackagename());
        if (app != null) {
            AppUtils.startApp(this, app);
        } else {
            Intent intent = new Intent(this, MoreAppActivity.class);
            intent.putExtra("more_app", LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper());
            startActivity(intent);
        }
    }

    @Override
    public boolean usesActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Two columns per row. setHasFixedSize below tells the RecyclerView that adapter changes
        // do not alter its own size, so it can skip re-measuring.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this);
        binding.recyclerView.setAdapter(wallpaperAdapter);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The config chain is read again on each call rather than cached, so the button reflects
        // the config as it stands at creation.
        if (LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper() != null) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper().getButton_name());
            // openWallpaper dereferences the same entry without a null check, so it is attached
            // only inside this non-null branch.
            binding.actionButton.setOnClickListener(this::openWallpaper);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetupView() {
        super.onSetupView();
    }
}
