/*
 * Builds the screen from intent extras alone. Every key beginning with "bg" supplies one image URL
 * to the ImageUrlAdapter list, and "link" is what the action button opens. The back button goes
 * through the normal back handling.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import adapters.ImageUrlAdapter;
import launcher.home.ActivityWidgetDetailBinding;
import ui.ActivityBase;
import util.FileUtils;

/**
 * One widget of the store: its backgrounds (the "bg0", "bg1" ... extras, one per widget
 * category) and a button that opens its download "link".
 */
public class WidgetDetailActivity extends ActivityBase {
    private ActivityWidgetDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWidgetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImageUrlAdapter adapter = new ImageUrlAdapter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArrayList<String> keys = new ArrayList<>(extras.keySet());
            // Keys are sorted as strings, so bg0, bg1, bg10, bg2 is the order once there are
            // eleven or more backgrounds.
            Collections.sort(keys);
            for (String key : keys) {
                // Other extras such as "link" are skipped. A "bg" key whose value isn't a String
                // adds null.
                if (key.startsWith("bg")) adapter.urls.add(extras.getString(key));
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // A missing extra leaves null, which is passed to openUrl on tap.
        final String link = getIntent().getStringExtra("link");
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.openUrl(WidgetDetailActivity.this, link);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
