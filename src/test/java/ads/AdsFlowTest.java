/*
 * Robolectric tests of the ad flow: the splash screen's once-a-day consent check, the start-ad
 * pollers on the splash, settings and theme screens, the interstitial callback path and the
 * premium bypass. Ad fill and any held interstitial or open ad are static, so noFill resets them
 * around every test. nextScreen advances the main looper's clock together with real time, so that
 * poller threads and looper-posted work both make progress. logged counts FullscreenAds log lines,
 * so a test can check that an ad showed exactly once.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;
import com.ralrefen.openlauncher.activity.start.SplashActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ui.ActivityBase;
import util.PremiumManager;
import util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Running both before and after each test keeps a filled ad or a held ad from reaching the
     * next test through the static state.
     */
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

    /** Waits up to tries x 50 ms, the looper's clock going along, for the next started screen. */
    private Intent nextScreen(int tries) throws InterruptedException {
        Intent next = null;
        // The loop stops at the first started activity or after the given number of tries. For
        // example, 40 tries give about 2 s of real time and 2 s of looper time, and 300 tries give
        // about 15 s, which outlasts the splash's 10 s poll.
        for (int i = 0; i < tries && next == null; i++) {
            // The pollers run on their own threads (see TestFill), so real time must pass as well
            // as looper time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashAsksConsentOnceADayThenGoesOnOnceWhenNothingFills() throws Exception {
        long anHourAgo = System.currentTimeMillis() - 3600_000L;
        SharedPrefs.putLong(app, "TIME_CHECK_GDPR", anHourAgo);
        // an ad fills, so this splash's poller shows it and is done
        TestFill.on();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(nextScreen(40));
        assertEquals(anHourAgo, SharedPrefs.getLong(app, "TIME_CHECK_GDPR"));
        // Fill is turned off and held ads are cleared before the second splash, so this part sees
        // no ad.
        noFill();

        // A zero timestamp counts as more than a day old, so this splash asks for consent and
        // writes a newer time.
        SharedPrefs.putLong(app, "TIME_CHECK_GDPR", 0L);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertTrue(SharedPrefs.getLong(app, "TIME_CHECK_GDPR") > anHourAgo);
        // no ad fills: the splash polls for about 10 s, then opens the next screen, once
        Intent next = nextScreen(300);
        assertNotNull(next);
        assertEquals(SettingsLanguage.class.getName(), next.getComponent().getClassName());
        // A second started screen would mean the poller's timeout and another path both navigated.
        assertNull(nextScreen(10));

        // a caller that loads no form still hears back when a form is known and ads may be asked
        boolean[] complete = new boolean[1];
        // formAvailable is a static flag, so it is reset right after the call. The assert that
        // follows runs with no looper idle in between, so onComplete must run before
        // requestConsent returns.
        ConsentManager.formAvailable = true;
        ConsentManager.getInstance().requestConsent(Robolectric.buildActivity(SplashActivity.class).get(), new ConsentManager.ConsentCallback() {
            @Override
            public void onComplete(boolean gatheringConsent) {
                complete[0] = true;
            }

            @Override
            public void onFailed() {
            }
        }, false);
        ConsentManager.formAvailable = false;
        assertTrue(complete[0]);
    }

    /**
     * ShadowLog keeps entries until it is cleared, which is why each screen's round clears the log
     * first.
     */
    private static int logged(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FullscreenAds.tag))
            if (item.msg.contains(text)) n++;
        return n;
    }

    @Test
    public void eachScreenShowsItsStartAdOnceWhenConsentAnswersAtOnce() throws Exception {
        // This waits for pollers left over from earlier tests before fill is turned on, so none of
        // them takes the new fill.
        TestFill.on();
        for (Class<? extends Activity> screen : Arrays.asList(SplashActivity.class, SettingsActivity.class, ThemeActivity.class)) {
            // Zeroing all three timestamps makes each screen due for consent and for both kinds of
            // ad.
            for (String key : new String[]{"TIME_CHECK_GDPR", "TIME_SHOW_OPEN_AD", "TIME_SHOW_INTER_AD"})
                SharedPrefs.putLong(app, key, 0L);
            ShadowLog.clear();
            Robolectric.buildActivity(screen).setup();
            Intent next = nextScreen(30);
            // The screen's class name is the assert message, so a failure names the screen.
            assertEquals(screen.getName(), 1, logged("showed fullscreen content"));
            assertEquals(screen.getName(), 0, logged("failed to show"));
            if (screen == SplashActivity.class) {
                assertEquals(SettingsLanguage.class.getName(), next.getComponent().getClassName());
                assertNull(nextScreen(1));
            }
        }
    }

    @Test
    public void interstitialPathCallsBackAtOnceWithoutAnAdAndAfterTheAdWithOne() throws Exception {
        // With no fill, showInterstitial has nothing to show, and the callback must still arrive
        // once the looper has run.
        ActivityBase screen = Robolectric.buildActivity(SettingsLanguage.class).setup().get();
        boolean[] closed = {false};
        AdsHelper.showInterstitial(screen, () -> closed[0] = true);
        idle();
        assertTrue(closed[0]);

        TestFill.on();
        // loads straight away: a preload still in flight from another test would hold the flag
        FullscreenAds.loadInterstitial(screen);
        idle();
        assertTrue(AdsHelper.isLoaded(screen));
        closed[0] = false;
        AdsHelper.show(screen, () -> closed[0] = true);
        // 600 ms of looper time lets the posted work that ends the shown ad reach the close
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(closed[0]);
        // a shown ad is marked, and the next one waits for the frequency gap
        assertFalse(AdsHelper.canLoadOpenAd(screen) && AdsHelper.canLoadInterstitial(screen));
    }

    @Test
    public void premiumUserGetsNoAdPath() {
        PremiumManager.getInstance().setPremiumForTest(true);
        // Fill is on, so an empty load here comes from the premium check and not from a lack of
        // fill.
        MobileAds.setTestFill(true);
        ActivityBase screen = Robolectric.buildActivity(SettingsLanguage.class).setup().get();
        assertFalse(AdsHelper.canLoadInterstitial(screen));
        AdsHelper.load(screen);
        idle();
        assertFalse(AdsHelper.isLoaded(screen));
    }
}
