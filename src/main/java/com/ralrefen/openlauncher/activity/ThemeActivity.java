/*
 * Hosts the theme, widget and wallpaper tabs, with an ad splash overlay in front of them. onCreate
 * decides whether a consent check and an ad wait run. showSplashAd, waitForAd and the consent
 * callbacks each end in openMainActivity, which hides the overlay and reloads ads. Separately,
 * onPostCreate calls reloadData, whose background fetchThemeData fills themeList and widgetList
 * from two HTTP endpoints and then hands over to showContent on the UI thread. selectTab copies
 * those lists into the pager adapters, and a page tap shows an interstitial before the matching
 * detail screen opens.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.theme.ThemeCategory;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.google.android.material.tabs.TabLayout;
import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;

import ui.ActivityBase;

import launcher.home.ActivityThemeBinding;

import adapters.ThemePageListener;
import adapters.ThemePagerAdapter;
import adapters.WallpaperAdapter;
import adapters.WidgetPagerAdapter;

import ads.AdsConfig;
import ads.AdsHelper;
import ads.ConsentManager;
import ads.NativeAds;

import fragments.ThemeCategoryFragment;

import java.util.ArrayList;

import util.AppManager;
import util.AppUtils;
import util.ConnectionUtils;
import settings.AppSettings;
import util.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

import resources.LauncherApp;
import resources.NativeAdCallback;

import util.PremiumManager;
import util.FileUtils;
import util.Logger;
import util.ThreadUtils;

public class ThemeActivity extends ActivityBase {
    private ActivityThemeBinding binding;
    private ThemePagerAdapter themeAdapter;
    private WidgetPagerAdapter widgetAdapter;
    /**
     * Holds the last index passed to selectTab: 0 for themes, 1 for widgets, and any other value
     * for wallpapers. pauseCurrentPage acts only when it is 0.
     */
    private int currentTab;
    /**
     * True while a consent request is outstanding. Every polling tick of waitForAd returns early
     * while it is set, so only the wait started from the consent callback can show the ad.
     */
    private boolean adsPending = false;

    /**
     * These lists are filled on the background thread by fetchThemeData and read on the UI thread
     * by showContent and selectTab. The runOnUiThread hand-off orders the writes before the reads.
     */
    private ArrayList<ThemeCategory> themeList = new ArrayList<>();
    private ArrayList<WidgetCategory> widgetList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //ads
        AdsConfig.init();
        // Consent and ad preloading are considered only for non-premium users who are online, and
        // only when the remote config selects admob with both the admob and new-ads switches set
        // to 1.
        if (!PremiumManager.getInstance().isPremium() && ConnectionUtils.isNetworkAvailable(getApplicationContext()) && BaseConfig.GetConfigAds().getAds_network().equals("admob")
                && BaseConfig.GetConfigAds().getAds_admob_enable() == 1 && BaseConfig.GetConfigAds().getAds_new_enable() == 1) {
            if (AdsHelper.canLoadOpenAd(this) || AdsHelper.canLoadInterstitial(this)) {
                adsPending = true;

                long currentTime = ConnectionUtils.currentTimeMillis();
                long lastTime = SharedPrefs.getLong(this, "TIME_CHECK_GDPR");
                // 86400000 ms is 24 h. Math.abs makes a clock moved backwards count as elapsed
                // time too. For example, a last check 30 h ago triggers a new consent request,
                // while one 2 h ago goes to the else branch.
                if (Math.abs(currentTime - lastTime) > 86400000) {
                    ConsentManager.ConsentCallback consentCallback = new ConsentManager.ConsentCallback() {
                        @Override
                        public void onFailed() {
                            openMainActivity();
                        }

                        @Override
                        public void onComplete(boolean isNeedShowConsent) {
                            // Only when consent had to be shown is the check time stored. The flag
                            // is then cleared before the ad state is reset and reloaded, so the
                            // new waitForAd does not exit on its first tick.
                            if (isNeedShowConsent) {
                                SharedPrefs.putLong(getApplicationContext(), "TIME_CHECK_GDPR", ConnectionUtils.currentTimeMillis());

                                adsPending = false;
                                AdsHelper.reset();
                                AdsHelper.load(activity);
                                waitForAd(100);
                            } else {
                                openMainActivity();
                            }
                        }
                    };
                    // The result arrives through the callbacks above; until then adsPending keeps
                    // the splash below from starting a wait of its own.
                    ConsentManager.getInstance().requestConsent(activity, consentCallback, true);
                } else {
                    // No consent check is due, so the flag is cleared at once and showSplashAd,
                    // below, starts its own wait.
                    adsPending = false;
                }
            }
        }

        //binding
        binding = ActivityThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //show ads
        if (PremiumManager.getInstance().isPremium() || !ConnectionUtils.isNetworkAvailable(getApplicationContext()) || BaseConfig.GetConfigAds().getAds_new_enable() == 0) {
            openMainActivity();
        } else {
            showSplashAd();
        }

        themeAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        themeAdapter.setListener(new ThemePageListener() {
            @Override
            public void onPageSelected(final int position) {
                // The detail screen opens only from onAdClosed, so it follows the interstitial.
                // The page position becomes the "id" extra, which ThemeDetailActivity puts into
                // its detail URL.
                AdsHelper.showInterstitial(ThemeActivity.this, new AdsHelper.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ThemeActivity.this, ThemeDetailActivity.class);
                        intent.putExtra("id", position);
                        startActivity(intent);
                    }
                });
                // These two calls run straight away, not after the ad closes.
                setBusy(false);
                pauseCurrentPage();
            }

            @Override
            public void onPagesChanged() {

            }
        });

        widgetAdapter = new WidgetPagerAdapter(getSupportFragmentManager());
        widgetAdapter.setListener(new ThemePageListener() {
            @Override
            public void onPageSelected(final int position) {
                AdsHelper.showInterstitial(ThemeActivity.this, new AdsHelper.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ThemeActivity.this, WidgetDetailActivity.class);
                        String link = "";
                        //tìm bg trong list_widgets
                        for (int i = 0; i < widgetList.size(); i++) {
                            WidgetCategory category = widgetList.get(i);
                            for (WidgetCategory.WidgetItem item : category.getList_widgets()) {
                                if (item.getId_theme() == position) {
                                    if (TextUtils.isEmpty(link)) {
                                        link = item.getLink_dl();
                                    }
                                    intent.putExtra("bg" + i, item.getBg());
                                }
                            }
                        }
                        intent.putExtra("link", link);
                        startActivity(intent);
                    }
                });
                setBusy(false);
                pauseCurrentPage();
            }

            @Override
            public void onPagesChanged() {
            }
        });

        // The wallpaper grid has two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(ThemeActivity.this, 2);
        binding.rcViewWallpaper.setHasFixedSize(true);
        binding.rcViewWallpaper.setLayoutManager(layoutManager);
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(ThemeActivity.this);
        binding.rcViewWallpaper.setAdapter(wallpaperAdapter);

        //onclick
        binding.btTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshClick(v);
            }
        });

        binding.llTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onThemeTabClick(v);
            }
        });

        binding.llWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWidgetTabClick(v);
            }
        });


        binding.llWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWallpaperTabClick(v);
            }
        });

        // The free-wallpaper button is shown only when the remote config carries a wallpaper
        // referer entry. onWallpaperClick reads that same entry.
        if (LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper() != null) {
            binding.tvGetFreeWallpaper.setVisibility(View.VISIBLE);
            binding.tvGetFreeWallpaper.setText(LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper().getButton_name());
            binding.tvGetFreeWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWallpaperClick(v);
                }
            });
        } else {
            binding.tvGetFreeWallpaper.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The data load starts here, after onCreate has created the binding that reloadData
        // touches.
        reloadData(false);
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        NativeAds.destroyNative();
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            if (intent.getBooleanExtra("widgets", false)) {
                selectTab(1);
                return;
            }
        } catch (Exception e) {
        }

        selectTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseCurrentPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the interstitial is reloaded and a native ad is requested. The native
        // ad's arrival refreshes the pages through refreshAdapters.
        AdsHelper.load(this);
        NativeAds.loadNative(this, new NativeAdCallback() {
            @Override
            public void onLoaded() {
                refreshAdapters();
            }

            @Override
            public void onFailed() {
            }
        });
        // After 500 ms the theme page is paused if the base class still reports the activity busy.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isBusy()) {
                        pauseCurrentPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Runs on a background thread started by reloadData. The two requests block one after the
     * other, and each has its own try, so a failure in one leaves the other list filled. hasDelay
     * adds a 1 s pause, used by the retry button.
     */
    private void fetchThemeData(boolean hasDelay) {
        if (hasDelay) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }

        //theme theme data
        try {
            // The list is cleared before the request, so a failed request leaves it empty, and
            // showContent then shows the error state.
            themeList.clear();

            String url = "https://sdk.example/android/apps/launcher_themes.php";
            Logger.debug("url theme: " + url);
            Request request = new Request.Builder().url(url).build();
            Response response = LauncherApp.getInstance().getHttpClient().newCall(request).execute();
            // Items are added only when response.isSuccessful() is true; otherwise the list stays empty.
            if (response.isSuccessful()) {
                String data = response.body().string();
                // The theme endpoint returns a JSON array. The "category" field of each element is
                // itself a JSON string, which Gson parses.
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ThemeCategory themeCategory = new com.google.gson.Gson().fromJson(jsonObject.getString("category"), ThemeCategory.class);
                    themeList.add(themeCategory);
                }
            }
            response.close();
        } catch (Exception e) {
            Logger.error("theme api " + e.getMessage());
        }


        //fetch wiget data
        try {
            widgetList.clear();

            String url = "https://sdk.example/android/apps/launcher_themes_plus.php?os=2&type=3";
            Logger.debug("url widget: " + url);
            Request request = new Request.Builder().url(url).build();
            Response response = LauncherApp.getInstance().getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String data = response.body().string();
                JSONObject jsonData = new JSONObject(data);
                // The widget endpoint returns an object whose "list_all_widgets" array is parsed
                // in the same way.
                JSONArray arr = jsonData.getJSONArray("list_all_widgets");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.getJSONObject(i);
                    WidgetCategory category = new com.google.gson.Gson().fromJson(jsonObject.getString("category"), WidgetCategory.class);
                    widgetList.add(category);
                }
            }
            response.close();
        } catch (Exception e) {
            Logger.error("widget api " + e.getMessage());
        }


        // The views may only be touched on the UI thread, so showContent is posted there after
        // both fetches finish.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        });
    }


    @Override
    public void applyTheme() {
        super.applyTheme();

        // In light mode only the status bar is tinted; in dark mode the tab strip takes the theme
        // colour from the base class.
        if (!AppSettings.getInstance().isDarkMode()) {
            getWindow().setStatusBarColor(Color.parseColor("#28a8ea"));
        } else {
            binding.tabLayout.setBackgroundColor(getThemeColor());
        }
    }

    //onclick
    private void onRefreshClick(View v) {
        reloadData(true);
    }

    private void onThemeTabClick(View v) {
        selectTab(0);
    }

    private void onWidgetTabClick(View v) {
        selectTab(1);
    }

    private void onWallpaperTabClick(View v) {
        selectTab(2);
    }

    private void onWallpaperClick(View view) {
        // Launches the referer app when AppManager knows its package. Otherwise MoreAppActivity
        // gets the referer entry itself as the "more_app" extra.
        App app = AppManager.getInstance(ThemeActivity.this).getApp(LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper().getPackagename());
        if (app != null) {
            AppUtils.startApp(ThemeActivity.this, app);
        } else {
            Intent intent = new Intent(ThemeActivity.this, MoreAppActivity.class);
            intent.putExtra("more_app", LauncherApp.getInstance().getBaseConfig().getReferer_link().getWallpaper());
            startActivity(intent);
        }
    }


    //other
    private void reloadData(boolean hasDelay) {
        binding.pb.setVisibility(View.VISIBLE);
        binding.btTryAgain.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);

        ThreadUtils.runInBackground(() -> fetchThemeData(hasDelay));
    }

    /**
     * Updates the three tab icons and labels. For tabs 0 and 1 it copies the current list into
     * that adapter and attaches the adapter to the shared view pager and tab strip; for any other
     * index it hides the pager and shows the wallpaper frame. Exceptions are swallowed.
     */
    private void selectTab(int index) {
        try {
            currentTab = index;
            if (index == 0) {
                binding.tabIvTheme.setImageResource(R.drawable.theme_ic_theme_select);
                binding.tabTvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));

                binding.tabIvWidget.setImageResource(R.drawable.theme_ic_widget);
                binding.tabTvWidget.setTextColor(Color.parseColor("#666666"));

                binding.tabIvWallpaper.setImageResource(R.drawable.theme_ic_wallpaper);
                binding.tabTvWallpaper.setTextColor(Color.parseColor("#666666"));

                // The adapter gets a copy of the latest fetch, so clearing themeList during a
                // reload does not empty the adapter until this tab is selected again.
                themeAdapter.categories.clear();
                themeAdapter.categories.addAll(themeList);
                themeAdapter.notifyDataSetChanged();

                binding.viewPager.setAdapter(themeAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
                binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });

                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.flWallpaper.setVisibility(View.GONE);
            } else if (index == 1) {
                binding.tabIvTheme.setImageResource(R.drawable.theme_ic_theme);
                binding.tabTvTheme.setTextColor(Color.parseColor("#666666"));

                binding.tabIvWidget.setImageResource(R.drawable.theme_ic_widget_select);
                binding.tabTvWidget.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));

                binding.tabIvWallpaper.setImageResource(R.drawable.theme_ic_wallpaper);
                binding.tabTvWallpaper.setTextColor(Color.parseColor("#666666"));

                widgetAdapter.categories.clear();
                widgetAdapter.categories.addAll(widgetList);
                widgetAdapter.notifyDataSetChanged();
                binding.viewPager.setAdapter(widgetAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
                binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.flWallpaper.setVisibility(View.GONE);
            } else {
                binding.tabIvTheme.setImageResource(R.drawable.theme_ic_theme);
                binding.tabTvTheme.setTextColor(Color.parseColor("#666666"));

                binding.tabIvWidget.setImageResource(R.drawable.theme_ic_widget);
                binding.tabTvWidget.setTextColor(Color.parseColor("#666666"));

                binding.tabIvWallpaper.setImageResource(R.drawable.theme_ic_wallpaper_select);
                binding.tabTvWallpaper.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));

                binding.tabLayout.setVisibility(View.GONE);
                binding.viewPager.setVisibility(View.GONE);
                binding.flWallpaper.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Content counts as loaded only when both lists are non-empty; if either is empty, the retry
     * button and error text are shown. A tab is selected in either case, so the pager always
     * receives the current lists, even empty ones.
     */
    private void showContent() {
        binding.pb.setVisibility(View.GONE);

        if (themeList.size() != 0 && widgetList.size() != 0) {
            binding.btTryAgain.setVisibility(View.GONE);
            binding.tvError.setVisibility(View.GONE);

            //show tutorial
            if (AppSettings.getInstance().shouldShowTutorial("tutorial_id_theme_widget")) {
                Drawable icon = getResources().getDrawable(R.drawable.theme_ic_widget);
                int[] sizeOfIcon = {FileUtils.dpToPx(ThemeActivity.this, 20), FileUtils.dpToPx(ThemeActivity.this, 20)};

                int[] rootLocation = new int[2];
                binding.rootContainer.getLocationOnScreen(rootLocation);
                int rootTop = rootLocation[1];

                int[] iconLocation = new int[2];
                binding.tabIvWidget.getLocationOnScreen(iconLocation);
                // The tutorial view needs the icon's top relative to the root container, so the
                // root's screen top is subtracted. For example, an icon at y=1800 under a root at
                // y=72 is passed as 1728; x stays in screen coordinates.
                iconLocation[1] = iconLocation[1] - rootTop;
                binding.tutorialView.show(icon, getString(R.string.help_tutorial_theme_widget), "tutorial_id_theme_widget", sizeOfIcon, iconLocation, new ThemeTutorialListener(ThemeActivity.this));
            }

        } else {
            binding.btTryAgain.setVisibility(View.VISIBLE);
            binding.tvError.setVisibility(View.VISIBLE);
        }

        //tab default
        try {
            // The launching intent's "widgets" extra picks the first tab shown, just as in
            // onNewIntent.
            if (getIntent().getBooleanExtra("widgets", false)) {
                selectTab(1);
                return;
            }
        } catch (Exception e) {
        }

        selectTab(0);
    }

    private void pauseCurrentPage() {
        try {
            if (currentTab == 0) {
                // getCachedFragment can return null for a page that has not been created yet, so
                // the null check is needed.
                ThemeCategoryFragment fragment = themeAdapter.getCachedFragment(binding.viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posted to the UI thread, because native ad callbacks may arrive from elsewhere. The
     * pages are rebuilt only when the splash overlay is gone, so nothing is rebuilt behind it.
     * openMainActivity hides the overlay before calling this.
     */
    public void refreshAdapters() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (binding.getRoot().findViewById(R.id.ads_loading_splash_openapp).getVisibility() == View.GONE) {
                            themeAdapter.refreshFragments();
                            widgetAdapter.refreshFragments();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void showSplashAd() {
        binding.getRoot().findViewById(R.id.ads_loading_splash_openapp).setVisibility(View.VISIBLE);
        // Ad state is reset before the wait, so isLoaded reflects only a load that happens after
        // the splash appears.
        AdsHelper.reset();
        // A pending consent check starts its own wait from its callback.
        if (!adsPending) waitForAd(100);
    }

    /**
     * Called from the wait thread and the consent callbacks, so all of its work is posted to the
     * UI thread. Hiding the overlay first lets the refreshAdapters call below go through.
     */
    private void openMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.getRoot().findViewById(R.id.ads_loading_splash_openapp).setVisibility(View.GONE);

                refreshAdapters();
                AdsHelper.load(ThemeActivity.this);
                NativeAds.loadNative(ThemeActivity.this, new NativeAdCallback() {
                    @Override
                    public void onLoaded() {
                        refreshAdapters();
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });
    }

    /**
     * Polls every 100 ms for at most maxTime ticks, about 10 s for the value 100 used here. Once
     * an ad is loaded it is shown, and openMainActivity runs when the ad closes. break leaves i
     * below maxTime, so the timeout branch runs only when no ad loaded in time.
     */
    private void waitForAd(final int maxTime) {
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                for (i = 0; i < maxTime; i++) {
                    try {
                        sleep(100);
                    } catch (Exception e) {
                    }

                    // A consent request started meanwhile takes over. This thread exits without
                    // opening anything, and the consent callback starts a fresh wait.
                    if (adsPending) {
                        return;
                    }

                    if (AdsHelper.isLoaded(activity)) {
                        AdsHelper.show(ThemeActivity.this, new AdsHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                openMainActivity();
                            }
                        });
                        break;
                    }
                }

                if (i >= maxTime) {
                    Log.e(AdsConfig.TAG, "nextMainActivity    i >= 100");
                    try {
                        openMainActivity();
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }
}
