/*
 * Per-Application singleton whose premium answers come only from an in-memory test flag; it also
 * writes to one SharedPreferences file named by PREFS. The manager is bound to LauncherApp's
 * current instance. Because the flag lives in the object, it resets whenever getInstance builds a
 * new manager.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import resources.LauncherApp;

/**
 * Premium / purchase state. There is no billing here: nothing can be bought, so isPremium() and
 * isPurchased() answer false. Only a test's own call to setPremiumForTest changes that, and
 * nothing in the app calls it. Flags given to putBoolean (such as "pre_version", which
 * SplashActivity stores for the com.os.premium.CHECK action) and the reset time are kept in
 * SharedPreferences, but none of them unlocks premium.
 */
public class PremiumManager {
    private static final String PREFS = "premium";
    private static final String KEY_RESET_TIME = "reset_time";
    private static PremiumManager instance;

    private final Context context;
    /**
     * Kept only in memory and never saved, so a new process or a new instance starts with false.
     */
    private boolean premiumForTest = false;

    /**
     * The state of the current Application; a new Application (each Robolectric test has its
     * own) starts unpaid again.
     */
    public static synchronized PremiumManager getInstance() {
        Context app = LauncherApp.getInstance();
        // Compared by identity: an instance made for an earlier Application is dropped along with
        // its test flag.
        if (instance == null || instance.context != app) {
            instance = new PremiumManager(app);
        }
        return instance;
    }

    private PremiumManager(Context context) {
        this.context = context;
    }

    public boolean isPremium() {
        return premiumForTest;
    }

    public boolean isPurchased() {
        return premiumForTest;
    }

    /**
     * For tests only: makes isPremium() and isPurchased() answer the given value.
     */
    public void setPremiumForTest(boolean premium) {
        this.premiumForTest = premium;
    }

    /**
     * Stores a flag. Stored flags never count as a purchase.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk asynchronously, but a read in the same process sees the value
            // at once.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Stores when the user last reset the launcher's data (ms since the epoch).
     */
    public void setResetTime(long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(KEY_RESET_TIME, time).apply();
        }
    }

    private SharedPreferences prefs() {
        // A null context, from a getInstance call made while LauncherApp had no instance, makes
        // putBoolean and setResetTime do nothing.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
