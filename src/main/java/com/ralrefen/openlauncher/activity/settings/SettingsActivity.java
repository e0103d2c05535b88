/*
 * Runs the launcher's main settings screen. On creation it may ask for ad consent and keep a
 * loading overlay up while it waits for a fullscreen ad, then it wires each menu row to a
 * sub-settings activity, a link, a share sheet or a reset dialog. Rows that open sub-pages go
 * through openSettingsPage, which shows an interstitial and calls startSettingsPage from its close
 * callback. The fields recreating and adShowing are shared by onCreate, showSplashLoading,
 * waitForAdThenNext and the consent callback to decide which of them ends the splash, and
 * nextMainActivity ends it by hiding the overlay on the UI thread. Each onResume rebuilds the
 * changing parts of the screen through refreshSettingsUi.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.start.SelectThemeActivityV3;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.huyanh.base.dao.BaseConfig;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import ads.AdsConfig;
import ads.AdsHelper;
import ads.ConsentManager;
import ads.FullscreenAds;
import ads.NativeAds;

import ui.ActivityBase;

import launcher.home.ActivitySettingsBinding;

import java.io.File;

import k2.DataResetter;

import util.AppManager;
import settings.AppSettings;
import util.AppUtils;
import util.ConnectionUtils;
import m2.DataManager;
import m2.LauncherServiceHelper;
import common.SettingsPages.Page;
import util.SharedPrefs;

import app.ui.GameItemView;
import app.ui.MoreAppItemView;
import app.ui.MoreAppWallpaperItemView;

import resources.LauncherApp;

import util.FileUtils;
import util.Logger;
import util.PremiumManager;

public class SettingsActivity extends ActivityBase {
    /**
     * Set in onCreate before setupClickListeners and before the first onResume; onPause, onResume
     * and every listener read views through it and assume it is non-null.
     */
    private ActivitySettingsBinding binding;
    /**
     * Matched in onActivityResult, so only a result that carries 2219 together with RESULT_OK can
     * reach the premium listener.
     */
    private final int requestCode = 2219;
    /**
     * Static so it outlives the instance: recreate() sets it to true, the new instance's onCreate
     * sees it, skips the consent and splash-ad path, and sets it back to false so the next fresh
     * start goes through the ad path again.
     */
    private static boolean recreating = false;
    /**
     * True while a consent request may still be pending; in that state showSplashLoading starts no
     * wait and the polling thread in waitForAdThenNext returns as soon as it sees it, so the
     * consent callback alone decides how the splash ends.
     */
    private boolean adShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate SettingsActivity " + recreating);
        AdsConfig.init();
        // The splash-ad path runs only for an instance that was not recreated, a non-premium user
        // and an available network; the same three conditions, plus the new-ads flag, are checked
        // again further down to choose between closing the splash at once and showing it.
        if (!recreating && !PremiumManager.getInstance().isPremium() && ConnectionUtils.isNetworkAvailable(getApplicationContext())) {
            // Consent is considered only when the configured network equals the string checked
            // here and both its enable flag and the new-ads flag equal 1; otherwise adShowing
            // stays false and the normal wait runs.
            if (BaseConfig.GetConfigAds().getAds_network().equals("admob") && BaseConfig.GetConfigAds().getAds_admob_enable()==1 && BaseConfig.GetConfigAds().getAds_new_enable()==1) {
                if (AdsHelper.canLoadInterstitial(this) || AdsHelper.canLoadOpenAd(this)) {
                    // Set before the consent decision so that, if a request is sent,
                    // showSplashLoading does not start its own wait.
                    adShowing = true;
                    // Math.abs keeps the gap positive even if the stored time is later than now.
                    // Example: a stored check at 1,000,000 ms and a current time of 91,000,000 ms
                    // give 90,000,000, above the 86,400,000 ms in 24 hours, so consent is
                    // requested again; a current time of 50,000,000 ms gives 49,000,000 and no
                    // request.
                    long diffTime = Math.abs(ConnectionUtils.currentTimeMillis() - SharedPrefs.getLong(this, "TIME_CHECK_GDPR"));
                    long h24 = 86400000L;
                    if (diffTime > h24) {
                        // On failure, or when the result is unsuccessful, the overlay is hidden at
                        // once; on success the check time is stored, adShowing is cleared, ads are
                        // reset and reloaded, and a new wait polls for one.
                        ConsentManager.ConsentCallback consentCallback = new ConsentManager.ConsentCallback() {
                            @Override
                            public void onFailed() {
                                nextMainActivity();
                            }

                            @Override
                            public void onComplete(boolean success) {
                                if (success) {
                                    // Stores now as the last consent check, so for the next 24
                                    // hours the else branch below is taken instead of a new
                                    // request.
                                    SharedPrefs.putLong(getApplicationContext(), "TIME_CHECK_GDPR", ConnectionUtils.currentTimeMillis());
                                    // Must be false before the wait starts, or the polling thread
                                    // would return on its first pass and never hide the overlay.
                                    adShowing = false;
                                    AdsHelper.reset();
                                    AdsHelper.load(activity);
                                    waitForAdThenNext(100); //10 seconds
                                } else {
                                    nextMainActivity();
                                }
                            }
                        };
                        // From here only consentCallback ends the splash, because adShowing stays
                        // true until the callback changes it.
                        ConsentManager.getInstance().requestConsent(activity, consentCallback, true);
                    } else {
                        // A check within the last 24 hours needs no request, so adShowing is
                        // cleared and showSplashLoading below starts the normal wait of about 10
                        // s.
                        adShowing = false;
                    }
                }
            }
        }

        LauncherApp.getInstance().runDelayed(null, 30L);

        // Inflated after the ad decision but before any view access; setupClickListeners,
        // nextMainActivity and refreshSettingsUi all depend on it.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fills the native ad container on every creation; onDestroy releases it through
        // NativeAds.destroyNative.
        NativeAds.showNativeAdWithFallback(this, binding.nativeAdContainer, true);
        // A recreated instance, a premium user, no network, or new ads switched off (flag 0) hides
        // the overlay at once. Example: right after recreate() recreating is true, so this branch
        // runs and clears it.
        if (recreating || PremiumManager.getInstance().isPremium() || !ConnectionUtils.isNetworkAvailable(getApplicationContext()) || BaseConfig.GetConfigAds().getAds_new_enable()==0) {
            recreating = false;
            nextMainActivity();
        } else {
            // Shows the overlay and starts a wait of about 10 s, unless a consent request set
            // adShowing: then the consent callback finishes the flow.
            showSplashLoading();
        }
        // Listeners are attached last, once the layout exists, whichever splash path ran above.
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("onDestroy settings activity");
        NativeAds.destroyNative();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resume() in onResume, so the background view runs only while this screen is
        // in front.
        binding.bgView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change made on a sub-page makes the Apply button appear when
        // the user comes back.
        refreshSettingsUi();
        // Sends this action string to OverlayService each time the screen returns, then marks the
        // launcher helper service active.
        OverlayService.startServiceExt(SettingsActivity.this, "ACION_REMOVE_ALL_EXT");
        LauncherServiceHelper.setActive(true);
        binding.bgView.resume();
        binding.bgView.refresh();
    }

    @Override
    public void recreate() {
        // Set before super.recreate() so the instance it creates already sees true in onCreate.
        recreating = true;
        super.recreate();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Dark mode recolors the menu icon, the permission row, the blocks, the side panel and the
        // games icon; light mode only switches the background view and keeps the layout's default
        // resources.
        if (AppSettings.getInstance().isDarkMode()) {
            binding.ivMenu.setColorFilter(getIconColor());

            binding.itemPermission.setBackgroundColor(getBlockColor());
            findViewById(R.id.llBlock0).setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            findViewById(R.id.llBlock1).setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.moreAppsContainer.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.moreToolsContainer.setBackgroundResource(R.drawable.settings_new_bg_block_dark);

            findViewById(R.id.svLeft).setBackgroundColor(getBackgroundColor());
            ImageView ivIgGames = findViewById(R.id.activity_settings_new_ig_games_ivIcon);
            ivIgGames.setImageResource(R.drawable.settings_new_actionbar_ic_ads_dark);
        } else {
            binding.bgView.setLightTheme();
        }
    }

    private void setupClickListeners() {
        findViewById(R.id.activity_settings_al).setOnClickListener(this::onAlClicked);
        findViewById(R.id.activity_settings_darkmode).setOnClickListener(this::onDarkModeClicked);
        findViewById(R.id.activity_settings_policy).setOnClickListener(this::onPolicyClicked);
        findViewById(R.id.activity_settings_web).setOnClickListener(this::onWebClicked);
        // The menu icon opens the side drawer from the left edge.
        binding.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        findViewById(R.id.activity_settings_new_rlDefault_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks to become the default launcher with false as the second argument; the
                // itemDefaultLauncher row further down makes the same call with true.
                ConnectionUtils.requestDefaultLauncher(SettingsActivity.this, false);
            }
        });
        findViewById(R.id.activity_settings_new_actionbar_ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text ends with a store link built from this app's package name; the
                // itemShare row sends the same text with a different chooser title.
                FileUtils.share(SettingsActivity.this, "Best launcher application\nhttps://play.google.com/store/apps/details?id=" + getPackageName(), "", "Choosen Application");
            }
        });
        binding.btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags the home screen for restart and closes settings; refreshSettingsUi shows
                // this button only when AppSettings reports changes.
                AppSettings.getInstance().setRestartHome(true);
                finish();
            }
        });
        // This row and most rows below open their page through openSettingsPage, so the
        // interstitial comes first and the page starts from its close callback.
        binding.itemDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsPage(Page.DESKTOP);
            }
        });
        binding.itemScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsPage(Page.SCROLL);
            }
        });
        binding.itemDock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsPage(Page.DOCK);
            }
        });
        findViewById(R.id.activity_settings_fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.FONT_STYLE);
            }
        });
        binding.itemNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.NC);
            }
        });
        binding.itemControlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.CC);
            }
        });
        binding.itemLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.LANGUAGE);
            }
        });
        binding.itemOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.OTHER);
            }
        });
        findViewById(R.id.activity_settings_home_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.XHOMEBAR);
            }
        });
        findViewById(R.id.activity_settings_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.THEME);
            }
        });
        binding.itemTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.ASS_TOUCH);
            }
        });
        findViewById(R.id.activity_settings_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.WEATHER);
            }
        });
        binding.itemWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.WALLPAPER);
            }
        });
        binding.itemAppLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app lock type picks the route: -1 opens setup directly; 0 or 1 with an empty
                // stored password is reset to -1 and also opens setup; 0 or 1 with a password, and
                // 2, go to the password screen first. Any other value does nothing.
                int lockType = AppSettings.getInstance().getAppLockType();
                switch (lockType) {
                    case -1:
                        openSettingsPage(Page.APP_LOCK);
                        break;
                    case 0:
                    case 1:
                        String password = AppSettings.getInstance().getAppLockPassword();
                        if (TextUtils.isEmpty(password)) {
                            AppSettings.getInstance().setAppLockType(-1);
                            openSettingsPage(Page.APP_LOCK);
                            break;
                        }
                        // fall through: a password is set, ask for it
                    case 2:
                        // The password screen gets this package name and SettingsAppLock's class
                        // name as extras, and it starts directly, without the interstitial used by
                        // openSettingsPage.
                        Intent intent = new Intent(SettingsActivity.this, AppLockPassActivity.class);
                        intent.putExtra("packageName", getPackageName());
                        intent.putExtra("className", SettingsAppLock.class.getName());
                        startActivity(intent);
                        break;
                }
            }
        });
        binding.itemHideApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.HIDE_APP);
            }
        });
        binding.itemSystemLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.SYSTEM_LS);
            }
        });
        binding.itemLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.LS);
            }
        });
        binding.itemFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FAQ link opens directly, with no ad.
                FileUtils.openUrl(SettingsActivity.this, "https://appsite.example/faq.php");
            }
        });
        binding.itemHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherServiceHelper.open(SettingsActivity.this, true);
            }
        });
        binding.itemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.share(SettingsActivity.this, "Best launcher application\nhttps://play.google.com/store/apps/details?id=" + getPackageName(), "", "Choosen App");
            }
        });
        binding.itemReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: Cancel closes the dialog without changes, the neutral button
                // wipes data and settings, and Yes only restarts home without clearing anything.
                // Because setCancelable(false) is set, back presses and outside taps do not
                // dismiss it.
                AlertDialog.Builder builder = AppUtils.createDialogBuilder(SettingsActivity.this);
                builder.setTitle(getString(R.string.settings_new_more_reset));
                builder.setMessage(getString(R.string.settings_new_more_reset_msg));
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("Yes, And clear all data", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the loading view first, since the wipe below runs synchronously on
                        // the UI thread.
                        binding.loadingView.setVisibility(View.VISIBLE);
                        //reset data
                        try {
                            // The database, the data manager and the resetter are cleared in one
                            // try block; if one throws, the rest of this block is skipped, but the
                            // preference reset below still runs.
                            LauncherApp.getInstance().getDatabase().clearAll();
                            DataManager.getInstance().clearAll();
                            new DataResetter(SettingsActivity.this).reset();
                        } catch (Exception e) {
                            Logger.error("reset data db",e);
                        }
                        //reset prefs
                        try {
                            // Deletes only the direct entries of the icons folder; it does not
                            // recurse, so a non-empty subfolder stays, and a failed delete is
                            // ignored.
                            File folder = new File(getFilesDir() + "/icons/");
                            if (folder.exists() && folder.isDirectory()) {
                                for (File f : folder.listFiles()) {
                                    f.delete();
                                }
                            }
                            File wallShuffle = new File(LauncherApp.getInstance().getFilesDir() + "/wallpaper/shuffle/");
                            AppUtils.deleteFolder(wallShuffle);
                            // The clear must come before initDefaults, which refills the settings
                            // with defaults for this package.
                            AppSettings.getInstance().clear();
                            AppSettings.getInstance().initDefaults(getPackageName());
                            // the screens draw in the current typeface, set from the reset font
                            BaseTypeface.setCurrent(AppSettings.getInstance().getCurrentFont());
                            // Icon packs are released, the theme's back option is turned off, and
                            // the packs are reinitialized so icons reload against the reset
                            // settings.
                            IconPackManager.release(true);
                            ThemeSettings.get().usingBack(false);
                            IconPackManager.init(true, false, false);
                            // Records the reset moment in PremiumManager as epoch milliseconds.
                            PremiumManager.getInstance().setResetTime(System.currentTimeMillis());
                            // Deleting the host removes the widgets bound to it; this is skipped
                            // when Home holds no host.
                            AppWidgetHost widgetHost = Home.appWidgetHost;
                            if (widgetHost != null) {
                                widgetHost.deleteHost();
                            }
                        } catch (Exception e) {
                            Logger.error("reset data pref",e);
                        }
                        // These steps run even if either try block failed: home is flagged to
                        // restart, the app list reloads with its listener cleared first, and
                        // settings closes.
                        AppSettings.getInstance().setRestartHome(true);
                        AppManager.getInstance(LauncherApp.getInstance()).setListener(null);
                        AppManager.getInstance(LauncherApp.getInstance()).reload();
                        finish();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The plain Yes flags home for restart and closes settings, clearing no
                        // data.
                        AppSettings.getInstance().setRestartHome(true);
                        finish();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        });
        binding.itemDefaultLauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionUtils.requestDefaultLauncher(SettingsActivity.this, true);
            }
        });
        findViewById(R.id.activity_settings_app_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.openSettingsPage(Page.DEFAULT_APP);
            }
        });
        binding.itemSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; if none
                // can handle it, resolveActivity returns null and the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appsite.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support " + getString(R.string.app_name));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.activity_settings_fanPage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when the config has an empty fan page value; resolveActivity then also
                // stops an intent that no app handles.
                if (!TextUtils.isEmpty(LauncherApp.getInstance().getBaseConfig().getConfig_apps().getFanpage())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(LauncherApp.getInstance().getBaseConfig().getConfig_apps().getFanpage()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        findViewById(R.id.activity_settings_manager_subs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure to open the subscriptions page, such as no app able to view it,
                    // is swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                } catch (Exception e) {
                }
            }
        });
        binding.itemTiktok.setOnClickListener(this::onTiktokClicked);
        binding.itemYoutube.setOnClickListener(this::onYoutubeClicked);
    }

    private void onAlClicked(View v) {
        openSettingsPage(Page.AL);
    }

    private void onDarkModeClicked(View v) {
        openSettingsPage(Page.DARKMODE);
    }

    private void onPolicyClicked(View v) {
        FileUtils.openUrl(this, "https://publisher.example/privacy.txt");
    }

    private void onWebClicked(View v) {
        FileUtils.openUrl(this, "https://appsite.example/");
    }

    private void onTiktokClicked(View v) {
        // The URL comes from the remote config; refreshSettingsUi hides this row when the config
        // marks the page inactive.
        FileUtils.openUrl(this, LauncherApp.getInstance().getBaseConfig().getReferer_link().getTiktok_page().getUrl_follow());
    }

    private void onYoutubeClicked(View v) {
        FileUtils.openUrl(this, LauncherApp.getInstance().getBaseConfig().getReferer_link().getYoutube_page().getUrl_follow());
    }
    /*
     * ads show splash
     */
    private void showSplashLoading() {
        // The overlay stays visible until nextMainActivity hides it.
        binding.getRoot().findViewById(R.id.ads_loading_splash_openapp).setVisibility(View.VISIBLE);
        // Resets the ad helper's state before any polling of isLoaded begins.
        AdsHelper.reset();
        // A pending consent check starts its own wait from its callback.
        if (!adShowing) waitForAdThenNext(100);//10s
    }
    /**
     * Polls on a background thread every 100 ms for up to timeFind rounds, so 100 gives about 10
     * s. It returns silently once adShowing is true; if an ad is loaded it shows it and ends the
     * splash from onAdClosed; if the rounds run out it ends the splash at once. Example: an ad
     * found in round 30 breaks with i = 30, so the fallback below does not fire.
     */
    private void waitForAdThenNext(final int timeFind) {
        new Thread() {
            @Override
            public void run() {
                int i;
                for (i = 0; i < timeFind; i++) {
                    try {
                        // An interruption is ignored and the loop goes on to the next check.
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }

                    // This return also skips the fallback below, leaving the overlay for the
                    // consent callback to hide.
                    if (adShowing) {
                        return;
                    }
                    if (AdsHelper.isLoaded(activity)) {
                        AdsHelper.show(SettingsActivity.this, new AdsHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                nextMainActivity();
                            }
                        });
                        break;
                    }
                }
                // Reached only when no ad was found in time, because a break leaves i below
                // timeFind and a return never gets here.
                if (i >= timeFind) {
                    Log.e(FullscreenAds.tag, "nextMainActivity    i >= 100");
                    try {
                        nextMainActivity();
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }
    /**
     * Called from the polling thread and from ad and consent callbacks, so the view change is
     * posted to the UI thread; it also starts loading an ad for the interstitials shown later by
     * openSettingsPage.
     */
    private void nextMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.getRoot().findViewById(R.id.ads_loading_splash_openapp).setVisibility(View.GONE);
                AdsHelper.load(SettingsActivity.this);
            }
        });
    }

    /*
     * open more setting
     */
    private void openSettingsPage(final Page page) {
        // The page starts only inside onAdClosed, so whether it still opens when no ad is
        // available depends on how AdsHelper.showInterstitial handles that case.
        AdsHelper.showInterstitial(this, new AdsHelper.AdCallback() {
            @Override
            public void onAdClosed() {
                startSettingsPage(page);
            }
        });
    }
    /**
     * Input that is not a Page is ignored. A Page with no case leaves intent null and opens nothing,
     * and so does a target no installed activity can handle. The THEME target gets
     * isSettings=true.
     */
    public void startSettingsPage(Object page) {
        // openSettingsPage calls it with a Page; because it is public and takes an Object, other
        // callers can pass any value.
        Logger.verbose("onClose Settings " + page);
        if (page instanceof Page) {
            Intent intent = null;
            switch ((Page) page) {
                case DESKTOP:
                    intent = new Intent(this, SettingsDesktop.class);
                    break;
                case DARKMODE:
                    intent = new Intent(this, SettingsDarkMode.class);
                    break;
                case CC:
                    intent = new Intent(this, SettingsControlCenter.class);
                    break;
                case NC:
                    intent = new Intent(this, SettingsNotificationCenter.class);
                    break;
                case FONT_STYLE:
                    intent = new Intent(this, SettingsFonts.class);
                    break;
                case LANGUAGE:
                    intent = new Intent(this, SettingsLanguage.class);
                    break;
                case OTHER:
                    intent = new Intent(this, SettingsOthers.class);
                    break;
                case DOCK:
                    intent = new Intent(this, SettingsDock.class);
                    break;
                case XHOMEBAR:
                    intent = new Intent(this, SettingsHomeBar.class);
                    break;
                case ASS_TOUCH:
                    intent = new Intent(this, SettingsTouch.class);
                    break;
                case SCROLL:
                    intent = new Intent(this, SettingsTransformer.class);
                    break;
                case THEME:
                    intent = new Intent(this, SelectThemeActivityV3.class);
                    intent.putExtra("isSettings", true);
                    break;
                case WEATHER:
                    intent = new Intent(this, SettingsWeather.class);
                    break;
                case WALLPAPER:
                    intent = new Intent(this, WallpaperActivity.class);
                    break;
                case DEFAULT_APP:
                    intent = new Intent(this, SettingsAppDefault.class);
                    break;
                case APP_LOCK:
                    intent = new Intent(this, SettingsAppLock.class);
                    break;
                case HIDE_APP:
                    intent = new Intent(this, SettingsHideApps.class);
                    break;
                case LS:
                    intent = new Intent(this, SettingsLockScreen.class);
                    break;
                case SYSTEM_LS:
                    intent = new Intent(this, SettingsHelpDisableLS.class);
                    break;
                case AL:
                    intent = new Intent(this, SettingsAL.class);
                    break;
            }
            if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    private void refreshSettingsUi() {
        // The result may arrive off the UI thread, so the row update is posted back to it.
        ConnectionUtils.checkPermission(this, new ConnectionUtils.PermissionCallback() {
            @Override
            public void onResult(final int permission) {
                runOnUiThread(() -> updatePermissionItem(permission));
            }

            private void updatePermissionItem(int permission) {
                // Zero hides the permission row; any other value shows it.
                if (permission == 0) {
                    binding.itemPermission.setVisibility(View.GONE);
                } else {
                    binding.itemPermission.setVisibility(View.VISIBLE);
                }
            }
        });
        if (AppSettings.getInstance().hasChanges()) {
            binding.btApply.setVisibility(View.VISIBLE);
        } else {
            binding.btApply.setVisibility(View.GONE);
        }
        /*
         * tiktok
         */
        try {
            // If reading the config throws, the row keeps the visibility it already had.
            if (LauncherApp.getInstance().getBaseConfig().getReferer_link().getTiktok_page().isActive()) {
                binding.itemTiktok.setVisibility(View.VISIBLE);
            } else {
                binding.itemTiktok.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        /*
         * youtube
         */
        try {
            if (LauncherApp.getInstance().getBaseConfig().getReferer_link().getYoutube_page().isActive()) {
                binding.itemYoutube.setVisibility(View.VISIBLE);
            } else {
                binding.itemYoutube.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        /*
         * more apps
         */
        try {
            // The more-apps list is initialized first, and the container is emptied before
            // refilling so repeated resumes do not stack duplicate rows.
            LauncherApp.getInstance().getBaseConfig().initMoreApps(this);
            binding.moreAppsContainer.removeAllViews();
            if (LauncherApp.getInstance().getBaseConfig().getMore_apps().size() > 0) {
                binding.moreAppsSection.setVisibility(View.VISIBLE);

                for (int i = 0; i < LauncherApp.getInstance().getBaseConfig().getMore_apps().size(); i++) {
                    BaseConfig.more_apps item = LauncherApp.getInstance().getBaseConfig().getMore_apps().get(i);
                    MoreAppItemView view = new MoreAppItemView(this);
                    view.setItem(item);
                    binding.moreAppsContainer.addView(view);

                    // The last row has no divider; with 3 items only i = 2 hides it.
                    if (i == LauncherApp.getInstance().getBaseConfig().getMore_apps().size() - 1) {
                        view.binding.divider.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.moreAppsSection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("more apps settings", e);
        }
        /*
         * more tools
         */
        try {
            // Same rebuild pattern for tools, but with no init call first and with
            // MoreAppWallpaperItemView rows.
            binding.moreToolsContainer.removeAllViews();
            if (LauncherApp.getInstance().getBaseConfig().getMore_tool().size() > 0) {
                binding.moreToolsSection.setVisibility(View.VISIBLE);
                for (int i = 0; i < LauncherApp.getInstance().getBaseConfig().getMore_tool().size(); i++) {
                    BaseConfig.more_apps item = LauncherApp.getInstance().getBaseConfig().getMore_tool().get(i);
                    MoreAppWallpaperItemView view = new MoreAppWallpaperItemView(this);
                    view.setItem(item);
                    binding.moreToolsContainer.addView(view);

                    if (i == LauncherApp.getInstance().getBaseConfig().getMore_tool().size() - 1) {
                        view.binding.divider.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.moreToolsSection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("more tool settings", e);
        }
        /*
         * ig games
         */
        try {
            // Game rows get no divider handling; the header is shown or hidden together with the
            // section.
            binding.igGamesContainer.removeAllViews();
            if (LauncherApp.getInstance().getBaseConfig().getList_ig_games().size() > 0) {
                binding.igGamesSection.setVisibility(View.VISIBLE);
                binding.igGamesHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < LauncherApp.getInstance().getBaseConfig().getList_ig_games().size(); i++) {
                    BaseConfig.ig_games item = LauncherApp.getInstance().getBaseConfig().getList_ig_games().get(i);
                    GameItemView view = new GameItemView(this);
                    view.setItem(item);
                    binding.igGamesContainer.addView(view);
                }
            } else {
                binding.igGamesSection.setVisibility(View.GONE);
                binding.igGamesHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("ig games settings", e);
        }
        // Runs after the sections above, so for a premium user it hides games, more apps and tools
        // even when their lists are not empty.
        if (PremiumManager.getInstance().isPremium()) {
            binding.tvSupport.setText(getString(R.string.settings_new_more_chat_support_pro));
            binding.premiumBadge.setVisibility(View.VISIBLE);
            binding.tvDrawerTitle.setText(R.string.app_name_pre);
            binding.drawerBanner.setBackgroundResource(R.drawable.premium_drawer_banner_bg);
            binding.igGamesHeader.setVisibility(View.GONE);
            binding.igGamesSection.setVisibility(View.GONE);
            binding.moreAppsSection.setVisibility(View.GONE);
            binding.moreToolsSection.setVisibility(View.GONE);
            binding.header.setBackgroundResource(R.drawable.premium_header_bg);
            binding.tvTitle.setText(R.string.app_name_pre);
            binding.ivPremium.setVisibility(View.VISIBLE);
            // Dark mode uses premium_header_ic_pro and light mode uses the _dark variant.
            if (AppSettings.getInstance().isDarkMode()) {
                binding.ivPremium.setImageResource(R.drawable.premium_header_ic_pro);
            } else {
                binding.ivPremium.setImageResource(R.drawable.premium_header_ic_pro_dark);
            }
        } else {
            // The non-premium branch leaves the promo sections alone, so they keep the visibility
            // set above.
            binding.tvSupport.setText(getString(R.string.settings_new_more_chat_support));
            binding.premiumBadge.setVisibility(View.GONE);
            binding.tvDrawerTitle.setText(R.string.app_name);
            binding.drawerBanner.setBackgroundResource(R.drawable.settings_new_actionbar_bg_header);
            binding.header.setBackgroundColor(getBlockColor());
            binding.tvTitle.setText(R.string.app_name);
            binding.ivPremium.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, and even then the listener fires only if PremiumManager
        // now reports premium.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && getPremiumListener() != null) {
            if (PremiumManager.getInstance().isPremium()) getPremiumListener().onPremium();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts an ad load on every start, so an interstitial can be ready for openSettingsPage.
        AdsHelper.load(this);
    }
}
