package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import adapters.AppListAdapter;
import util.AppManager;
import util.AppUtils;
import ui.ActivityBase;

/**
 * The launcher's HOME screen: a grid of the installed apps; a tap launches the app.
 */
public class Home extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new GridLayoutManager(this, 4));
        apps.setAdapter(new AppListAdapter(this, app -> AppUtils.startApp(this, app), AppManager.getInstance(this).getApps()));
    }
}
