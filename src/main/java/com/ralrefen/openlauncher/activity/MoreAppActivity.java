/*
 * Shows the detail screen for one remote-config entry passed as a serializable intent extra.
 * show() binds the title, description, icon and thumbnail, and the action button gets a listener
 * chosen by the entry's kind. An app entry wins when both extras are present. With neither, the
 * activity finishes at once.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;

import launcher.home.ActivityMoreAppBinding;
import ui.ActivityBase;
import util.FileUtils;

/**
 * Shows one entry of the remote config, an app ("more_app" extra: its button opens the store
 * page) or a game ("ig_game": its button opens the game's page).
 */
public class MoreAppActivity extends ActivityBase {
    private ActivityMoreAppBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoreAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Either extra may be absent and then reads as null, which picks the branch below.
        final BaseConfig.more_apps app = (BaseConfig.more_apps) getIntent().getSerializableExtra("more_app");
        final BaseConfig.ig_games game = (BaseConfig.ig_games) getIntent().getSerializableExtra("ig_game");
        if (app != null) {
            show(app.getTitle(), app.getDescription(), app.getIcon(), app.getThumb());
            binding.actionButton.setText(app.getButton_name());
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtils.openStore(MoreAppActivity.this, app.getPackagename());
                }
            });
        } else if (game != null) {
            show(game.getTitle(), game.getDescription(), game.getIcon(), game.getThumb());
            // Games use a fixed string resource for the button, not a configured name.
            binding.actionButton.setText(R.string.more_app_play);
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtils.openUrl(MoreAppActivity.this, game.getUrl());
                }
            });
        } else {
            // There is nothing to show, so the screen closes without binding any content.
            finish();
        }
    }

    /**
     * Binds the shared views for either entry kind. Glide loads the icon and thumb strings
     * asynchronously, tied to this activity's lifecycle, and the thumbnail shows the placeholder
     * drawable until its image arrives.
     */
    private void show(String title, String description, String icon, String thumb) {
        binding.title.setText(title);
        binding.description.setText(description);
        Glide.with(this).load(icon).into(binding.icon);
        Glide.with(this).load(thumb).placeholder(R.drawable.place_holder_more_app_thumbnail).into(binding.thumb);
    }
}
