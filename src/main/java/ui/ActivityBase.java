/*
 * Common superclass that ties every screen's window styling to the dark-mode setting. Once the
 * subclass has set its content, onPostCreate calls onSetupView and then applyTheme, which records
 * the mode it used, sets up the action bar and system bars, and ends in updateTheme. onResume
 * compares that recorded mode with the current setting and recreates the screen when they differ.
 * The colour getters read the setting on every call, so they follow the current mode rather than
 * the applied one.
 */
package ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.huyanh.base.dao.BaseConfig;

import settings.AppSettings;
import util.PremiumManager;

/**
 * Base of every screen. It gives subclasses:
 * - activity: this screen, for inner classes and callbacks;
 * - theme colours that follow the dark-mode setting (getThemeColor, getBlockColor,
 *   getBackgroundColor, getIconColor);
 * - applyTheme(), run once the content is set up (onPostCreate) and then updateTheme(); a screen
 *   whose dark-mode setting changed while it was away is recreated on resume;
 * - the hooks onSetupView(), isFullscreen(), isTransparent() and usesActionBar();
 * - a busy flag, isActive() (true between onResume and onPause) and a premium listener.
 */
public class ActivityBase extends AppCompatActivity {
    /**
     * Dark and light palettes; in each mode the block and theme colours are the same.
     */
    private static final int DARK_BACKGROUND = Color.parseColor("#000000");
    private static final int DARK_BLOCK = Color.parseColor("#1C1C1E");
    private static final int DARK_THEME = Color.parseColor("#1C1C1E");
    private static final int DARK_ICON = Color.parseColor("#FFFFFF");
    private static final int LIGHT_BACKGROUND = Color.parseColor("#F2F2F7");
    private static final int LIGHT_BLOCK = Color.parseColor("#FFFFFF");
    private static final int LIGHT_THEME = Color.parseColor("#FFFFFF");
    private static final int LIGHT_ICON = Color.parseColor("#000000");

    /**
     * Told when the user has become premium.
     */
    public interface PremiumListener {
        void onPremium();
    }

    /**
     * Assigned before super.onCreate, so code that runs during the superclass's onCreate already
     * finds it set.
     */
    protected ActivityBase activity;

    private boolean active = false;
    private boolean busy = false;
    /**
     * themeApplied and appliedDarkMode hold what applyTheme last did; onResume compares them with
     * the setting.
     */
    private boolean themeApplied = false;
    private boolean appliedDarkMode = false;
    private PremiumListener premiumListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subclasses set their content in onCreate, so their views exist from here on.
        onSetupView();
        applyTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // The dark-mode setting changed while this screen was away: rebuild it in the new mode.
        // Posted, so the recreation does not run inside onResume.
        if (themeApplied && appliedDarkMode != isDarkMode()) {
            // Cleared first, so another onResume before the posted recreate runs does not post a
            // second one.
            themeApplied = false;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Skips the recreate when the screen began finishing between the post and its
                    // run.
                    if (!isFinishing()) {
                        recreate();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so isActive() is already false while the pause runs.
        active = false;
        super.onPause();
    }

    /**
     * True while the screen is in the foreground: between onResume and onPause.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public PremiumListener getPremiumListener() {
        return premiumListener;
    }

    /**
     * Hook run once after onCreate, when the content view is set and before applyTheme.
     */
    public void onSetupView() {
    }

    /**
     * True (the default) when the screen lays out under a transparent status bar; false gives the
     * status bar the theme colour.
     */
    public boolean isFullscreen() {
        return true;
    }

    /**
     * True (the default) when the window keeps the layout's own background; false paints the
     * window with getBackgroundColor().
     */
    public boolean isTransparent() {
        return true;
    }

    /**
     * Whether the support action bar, if the window has one, is shown. The app theme has none, so
     * screens draw their own header.
     */
    public boolean usesActionBar() {
        return true;
    }

    /**
     * Sets the window up for the current dark-mode setting: bars, action bar, then updateTheme().
     * Subclasses colour their own views after calling super.
     */
    public void applyTheme() {
        boolean dark = isDarkMode();
        // Recorded before anything else, so onResume can later tell that the setting changed.
        appliedDarkMode = dark;
        themeApplied = true;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (usesActionBar()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Starts from the decor's current flags so bits set elsewhere are kept; only the ones
        // below are added or removed.
        int flags = decorView.getSystemUiVisibility();
        if (isFullscreen()) {
            // The layout extends under the status bar, and LAYOUT_STABLE keeps the insets from
            // jumping when the bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(getThemeColor());
        }
        // The light-status-bar flag, which draws dark bar icons, exists only from API 23; older
        // versions keep their icons as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);

        updateTheme();
    }

    /**
     * Colours the window for the current mode. Subclasses colour their own views after calling
     * super.
     */
    public void updateTheme() {
        // Transparent screens keep the layout's own background, so neither the decor nor the
        // navigation bar is painted.
        if (!isTransparent()) {
            getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
            getWindow().setNavigationBarColor(getBackgroundColor());
        }
    }

    /**
     * Colour of bars and headers.
     */
    public int getThemeColor() {
        return isDarkMode() ? DARK_THEME : LIGHT_THEME;
    }

    /**
     * Colour of content blocks (grouped rows, cards).
     */
    public int getBlockColor() {
        return isDarkMode() ? DARK_BLOCK : LIGHT_BLOCK;
    }

    /**
     * Colour of the screen background.
     */
    public int getBackgroundColor() {
        return isDarkMode() ? DARK_BACKGROUND : LIGHT_BACKGROUND;
    }

    /**
     * Tint for icons drawn on the theme colours.
     */
    public int getIconColor() {
        return isDarkMode() ? DARK_ICON : LIGHT_ICON;
    }

    private boolean isDarkMode() {
        // Any failure reading the setting falls back to the light palette instead of crashing the
        // screen.
        try {
            return AppSettings.getInstance().isDarkMode();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether this screen may show ads: never to a premium user, and only while the config enables
     * them.
     */
    public boolean canShowAds() {
        // The config flag must be exactly 1; any other value turns ads off.
        return !PremiumManager.getInstance().isPremium() && BaseConfig.GetConfigAds().getAds_new_enable() == 1;
    }
}
