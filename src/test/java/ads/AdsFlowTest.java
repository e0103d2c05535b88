package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;
import com.ralrefen.openlauncher.activity.start.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.ActivityBase;
import util.PremiumManager;
import util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void noFill() {
        MobileAds.setTestFill(false);
        FullscreenAds.clearInterstitial();
        FullscreenAds.clearOpenAd();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashAsksConsentOnceADayThenGoesOnWhenNothingFills() throws Exception {
        long anHourAgo = System.currentTimeMillis() - 3600_000L;
        SharedPrefs.putLong(app, "TIME_CHECK_GDPR", anHourAgo);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(anHourAgo, SharedPrefs.getLong(app, "TIME_CHECK_GDPR"));

        SharedPrefs.putLong(app, "TIME_CHECK_GDPR", 0L);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertTrue(SharedPrefs.getLong(app, "TIME_CHECK_GDPR") > anHourAgo);
        // no ad fills: the splash polls for about 10 s, then opens the next screen
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SettingsLanguage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialPathCallsBackAtOnceWithoutAnAdAndAfterTheAdWithOne() {
        ActivityBase screen = Robolectric.buildActivity(SettingsLanguage.class).setup().get();
        boolean[] closed = {false};
        AdsHelper.showInterstitial(screen, () -> closed[0] = true);
        idle();
        assertTrue(closed[0]);

        MobileAds.setTestFill(true);
        // loads straight away: a preload still in flight from another test would hold the flag
        FullscreenAds.loadInterstitial(screen);
        idle();
        assertTrue(AdsHelper.isLoaded(screen));
        closed[0] = false;
        AdsHelper.show(screen, () -> closed[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(closed[0]);
        // a shown ad is marked, and the next one waits for the frequency gap
        assertFalse(AdsHelper.canLoadOpenAd(screen) && AdsHelper.canLoadInterstitial(screen));
    }

    @Test
    public void premiumUserGetsNoAdPath() {
        PremiumManager.getInstance().setPremiumForTest(true);
        MobileAds.setTestFill(true);
        ActivityBase screen = Robolectric.buildActivity(SettingsLanguage.class).setup().get();
        assertFalse(AdsHelper.canLoadInterstitial(screen));
        AdsHelper.load(screen);
        idle();
        assertFalse(AdsHelper.isLoaded(screen));
    }
}
