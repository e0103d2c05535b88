/*
 * Lets the user pick a replacement icon for the item in Home.instance.iconItem. The choices are
 * that item's own default icon, the default icon of any installed app from a grid, or an image
 * from the device gallery. Each choice writes the drawable into the shared
 * Home.instance.selectedIcon, sets a result code and leaves through onBackPressed, so the caller
 * must read that field once the result arrives. The gallery path first asks for media or storage
 * permission and retries the pick in onRequestPermissionsResult once it is granted. The picked
 * image is then loaded through Glide at the configured icon size.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrefen.openlauncher.model.App;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import ui.ActivityBase;

import launcher.home.ActivitySelectIconBinding;

import adapters.IconSelectAdapter;
import adapters.IconClickListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import util.AppManager;
import settings.AppSettings;
import util.SpaceItemDecoration;

import util.FileUtils;
import util.Logger;

public class SelectIconActivity extends ActivityBase {
    private ActivitySelectIconBinding binding;
    /**
     * Filled from AppManager in onCreate; the adapter shows this list, and click positions index
     * into it.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private IconSelectAdapter adapter;

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult " + requestCode + "   " + resultCode);
        // 1234 is the request code used by both gallery launches, so either path lands here;
        // cancelled picks and other request codes are ignored and the screen stays open.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (data == null) return;
            Uri selectedImage = data.getData();
            if (selectedImage == null) return;
            // Glide decodes the image asynchronously, center-cropped and overridden to a square of
            // the configured icon size; the result is set and the screen closed only once the
            // drawable is ready.
            Glide.with(this)
                    .load(selectedImage)
                    .apply(new RequestOptions().centerCrop().override(AppSettings.getInstance().getIconSize()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // selectedIcon is the only channel for the chosen image; the result
                            // code carries no data with it.
                            Home.instance.selectedIcon = resource;
                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectIconBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });
        // With no Home instance or no iconItem there is nothing to choose an icon for, so the
        // screen cancels itself; the returns keep the rest of setup from touching those nulls.
        if (Home.instance == null) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return;
        }
        if (Home.instance.iconItem == null) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return;
        }
        // If the app lookup or its icon throws, the preview falls back to the icon Home already
        // holds and gets no click handler, so only the grid and gallery remain as choices.
        try {
            App app = AppManager.getInstance(this).getApp(Home.instance.iconItem);
            binding.defaultIcon.setImageDrawable(app.getIconDefault());
            binding.defaultIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Home.instance.selectedIcon = app.getIconDefault();
                    // Result 2 keeps "restore the default icon" apart from RESULT_OK, which the
                    // grid and gallery choices return.
                    setResult(2);
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            binding.defaultIcon.setImageDrawable(Home.instance.selectedIcon);
        }
        apps.addAll(AppManager.getInstance(this).getApps());

        // Column count: 14 on a landscape tablet, 10 on a portrait tablet, 5 on anything else.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 14));
            } else {
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 10));
            }
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        }
        adapter = new IconSelectAdapter(this, apps, new IconClickListener() {
            @Override
            public void onIconClick(int pos) {
                // A position beyond the list skips the assignment, but RESULT_OK is still
                // returned, so the caller then finds whatever selectedIcon already held.
                if(apps.size() > pos){
                    Home.instance.selectedIcon = apps.get(pos).getIconDefault();
                }
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // 5 dp of spacing between grid cells, converted to pixels for the screen density.
        int space = FileUtils.dpToPx(this, 5);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        findViewById(R.id.rlChoseFile).setOnClickListener(v -> {
            // Below M the permissions are granted at install, so the picker opens at once. From
            // Android 13 (TIRAMISU) READ_MEDIA_IMAGES is checked; earlier versions need both
            // storage permissions. A missing one triggers a request with code 2210 and returns,
            // leaving the pick to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // for M+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String readPermission = Manifest.permission.READ_MEDIA_IMAGES;

                    if (ContextCompat.checkSelfPermission(SelectIconActivity.this, readPermission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{readPermission}, 2210);

                        return;
                    }
                } else {
                    String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;

                    if (ContextCompat.checkSelfPermission(SelectIconActivity.this, writePermission) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SelectIconActivity.this, readPermission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{readPermission, writePermission}, 2210);

                        return;
                    }
                }
            }

            // From Q the images URI is taken for the external volume by name; older versions use
            // the fixed EXTERNAL_CONTENT_URI.
            Intent intent = new Intent(Intent.ACTION_PICK, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);  // Create chooser and start request!
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2210) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String readPermission = Manifest.permission.READ_MEDIA_IMAGES;

                if (ContextCompat.checkSelfPermission(SelectIconActivity.this, readPermission) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            } else {
                String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;

                if (ContextCompat.checkSelfPermission(SelectIconActivity.this, writePermission) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(SelectIconActivity.this, readPermission) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }

            // Once granted, this opens a generic picker for any image type with the same request
            // code 1234, so the result reaches onActivityResult just like the first path.
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);  // Create chooser and start request!
            }catch (Exception ignored){}
        }
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        // Only dark mode repaints the grid background; otherwise the grid keeps the background
        // from the layout.
        if (AppSettings.getInstance().isDarkMode()) {
            binding.recyclerView.setBackgroundColor(getBackgroundColor());
        }
    }
}
