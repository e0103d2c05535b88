package com.ralrefen.openlauncher.activity;

import android.appwidget.AppWidgetHost;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.Item;

import adapters.AppListAdapter;
import m2.DataManager;
import util.AppManager;
import util.AppUtils;
import ui.ActivityBase;

/**
 * The launcher's HOME screen: a grid of the installed apps (hidden ones left out); a tap launches the app.
 */
public class Home extends ActivityBase {
    private static final int WIDGET_HOST_ID = 1024;

    /**
     * The Home on screen, for the screens it opens (null when none).
     */
    public static Home instance;
    public static AppWidgetHost appWidgetHost;
    /**
     * The item whose icon SelectIconActivity edits, and the icon it chose.
     */
    public Item iconItem;
    public Drawable selectedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appWidgetHost = new AppWidgetHost(getApplicationContext(), WIDGET_HOST_ID);
        setContentView(R.layout.home);
        RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new GridLayoutManager(this, 4));
        apps.setAdapter(new AppListAdapter(this, app -> AppUtils.startApp(this, app), DataManager.getInstance().visibleApps(AppManager.getInstance(this).getApps())));
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * Lays the view's window out under the status and navigation bars, with both hidden.
     */
    public static void fullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
