/*
 * Shows a centred "applying" message, then in onCreate, before any ad, stores the pack as the
 * current theme and rebuilds the icon-pack state from the pack's apply config. Once the
 * interstitial path calls back, it starts Home and finishes.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import ads.AdsHelper;
import settings.AppSettings;
import ui.ActivityBase;
import util.AppUtils;

/**
 * Applies the installed theme pack named by the "packageName" extra (its label in "label"), the
 * way the theme picker applies a pack, then restarts the launcher. With "settings" true the theme
 * change is flagged for Home.
 */
public class ApplyThemeActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.theme_applying, getIntent().getStringExtra("label")));
        setContentView(text);

        String packageName = getIntent().getStringExtra("packageName");
        final boolean settings = getIntent().getBooleanExtra("settings", false);
        // A pack is a style-0 theme.
        AppSettings.getInstance().setThemeStyle(0);
        AppSettings.getInstance().setThemePackageName(packageName);
        IconPackManager.release(true);
        boolean[] config = IconPackManager.getConfigApply(packageName);
        // With no config, the pack is applied with the default init and the back layer on;
        // otherwise config[3] decides the back layer and the first three flags go to init.
        if (config != null) {
            ThemeSettings.get().usingBack(config[3]);
            IconPackManager.init(config[0], config[1], config[2]);
        } else {
            ThemeSettings.get().usingBack(true);
            IconPackManager.init();
        }

        AdsHelper.showInterstitial(this, new AdsHelper.AdCallback() {
            @Override
            public void onAdClosed() {
                if (settings) {
                    // Home's onResume restarts Home when it sees this flag, and Home's onCreate
                    // clears it again.
                    AppSettings.getInstance().setThemeChanged(true);
                }
                AppUtils.startHome(ApplyThemeActivity.this);
                finish();
            }
        });
    }
}
