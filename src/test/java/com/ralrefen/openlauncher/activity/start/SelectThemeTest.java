/*
 * Robolectric tests for the three theme pickers, SelectThemeActivity, SelectThemeActivityV2 and
 * SelectThemeActivityV3, in onboarding and settings mode. A test may first register a fake theme
 * pack with the package manager, then start a picker with the "isSettings" extra and move through
 * the ViewPager whose ThemeFragmentAdapter holds the list entries. It then clicks apply and checks
 * the AppSettings singleton, ThemeSettings, the ad state and the next activity that was started.
 * The settings singletons and the ad state outlive each test, so the @After method clears the ads.
 * The helpers idle the main looper after each step so that posted work has run before anything is
 * checked.
 */
package com.ralrefen.openlauncher.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import adapters.ThemeFragmentAdapter;
import ads.AdsHelper;
import ads.FullscreenAds;
import ads.TestFill;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeTest {
    /**
     * Serves as the pack's package name and as the prefix of its activity name, and the apply
     * tests compare the stored theme package against it.
     */
    private static final String PACK = "com.example.neontheme";
    /**
     * Robolectric's application, whose shadowed package manager and started-activity queue the
     * helpers use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns test fill off and drops any loaded interstitial or open ad, so an ad loaded in one
     * test cannot decide whether an ad shows in the next one.
     */
    @After
    public void noFill() {
        MobileAds.setTestFill(false);
        FullscreenAds.clearInterstitial();
        FullscreenAds.clearOpenAd();
    }

    /** An installed theme pack: an activity answering the theme action. */
    private void installPack() {
        // Sets only the package, activity name and label, with no resources behind them, which is
        // why the first test expects the default Roboto font and a null preview for this entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PACK;
        info.activityInfo.name = PACK + ".ThemeActivity";
        info.nonLocalizedLabel = "Neon";
        // Registers the pack for that exact intent action. Tests that expect "Neon" in the list
        // call this before start, because the list is checked right after setup.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.launcher.ios11.iphonex.THEME"), info);
    }

    /**
     * setup() drives the activity through create, start and resume. Idling afterwards runs work
     * posted during setup, so the pager and its items exist before the caller reads them.
     */
    private static <T extends Activity> T start(Class<T> cls, boolean isSettings) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("isSettings", isSettings);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Tests keep this list and read it again after paging or toggling, so they see later changes
     * made to the same item objects.
     */
    private static List<SelectThemeItem> items(Activity a, int pagerId) {
        return ((ThemeFragmentAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter()).getItems();
    }

    /**
     * Passing false for smoothScroll makes the page change at once. The idle then runs the pager's
     * change callbacks before the assertions.
     */
    private static void show(Activity a, int pagerId, int page) {
        ((ViewPager) a.findViewById(pagerId)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    /** The pager's page view showing this item. */
    private static View page(Activity a, SelectThemeItem item) {
        // Searches only the page views the pager currently holds as children, matching on the name
        // text. An item whose page is not laid out fails with an AssertionError that carries its
        // name.
        ViewPager pager = a.findViewById(R.id.themePager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (((TextView) v.findViewById(R.id.name)).getText().toString().equals(item.getName()))
                return v;
        }
        throw new AssertionError(item.getName());
    }

    /**
     * Each call consumes one entry of the shadow's started-activity queue. It gives null when
     * nothing more was started, which lets tests assert that no launch happened yet.
     */
    private String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Every name is followed by ';', so three items give "Neon;iOS style;Android style;" with the
     * separator at the end too.
     */
    private static String names(List<SelectThemeItem> items) {
        StringBuilder s = new StringBuilder();
        for (SelectThemeItem item : items)
            s.append(item.getName()).append(';');
        return s.toString();
    }

    @Test
    public void onboardingListsPacksAndStylesAndAppliesTheIosStyleThroughTheAd() throws Exception {
        installPack();
        // Test fill plus AdsHelper.load and an idle leaves an interstitial loaded before apply, so
        // the apply path that shows an ad is the one taken.
        TestFill.on();
        SelectThemeActivity a = start(SelectThemeActivity.class, false);
        AdsHelper.load(a);
        ShadowLooper.idleMainLooper();
        assertTrue(FullscreenAds.isInterstitialLoaded());

        // With isSettings false the picker shows the onboarding bar and hides the settings bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.onboardingBar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.settingsBar).getVisibility());
        List<SelectThemeItem> items = items(a, R.id.themePager);
        // In onboarding mode the installed pack comes before the two built-in styles and there is
        // no "Add theme" entry.
        assertEquals("Neon;iOS style;Android style;", names(items));
        // the fake pack's resources can't be read: default font, no preview
        assertEquals(BaseTypeface.STYLE.Roboto.getRegular(), items.get(0).getTypeface());
        assertNull(items.get(0).getPreview());

        // Page 1 is "iOS style". Switching the option on here is what makes isThemeOptionChecked
        // true after apply.
        show(a, R.id.themePager, 1);
        ((CompoundButton) a.findViewById(R.id.themeSwitch)).setChecked(true);
        a.findViewById(R.id.applyButton).performClick();
        ShadowLooper.idleMainLooper();
        // The iOS style is stored as style 0 with the launcher's own package name.
        assertEquals(0, AppSettings.getInstance().getThemeStyle());
        assertTrue(AppSettings.getInstance().isThemeOptionChecked());
        assertEquals(app.getPackageName(), AppSettings.getInstance().getThemePackageName());
        // the interstitial is shown first; the launcher restarts once it closes
        assertFalse(AdsHelper.canLoadInterstitial(a));
        assertNull(next());
        // Moving the clock 600 ms forward lets the post-ad step run. Home is then next in the
        // queue and the picker finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Home.class.getName(), next());
        assertTrue(a.isFinishing());
        // Onboarding apply leaves the theme-changed flag unset, unlike the settings-mode apply in
        // the next test.
        assertFalse(AppSettings.getInstance().isThemeChanged());
    }

    @Test
    public void onboardingAppliesAPackAfterTheLoadingView() {
        installPack();
        // Storing style 1 first shows that applying a pack overwrites it with 0.
        AppSettings.getInstance().setThemeStyle(1);
        SelectThemeActivity a = start(SelectThemeActivity.class, false);
        // No page change, so page 0, the "Neon" pack, is applied.
        a.findViewById(R.id.applyButton).performClick();
        // The loading view appears first and nothing is started until the clock moves.
        assertEquals(View.VISIBLE, a.findViewById(R.id.loadingView).getVisibility());
        assertNull(next());

        // After 1000 ms plus an idle, the pack is stored and Home is launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ShadowLooper.idleMainLooper();
        assertEquals(PACK, AppSettings.getInstance().getThemePackageName());
        // every entry but the Android style is style 0, packs too
        assertEquals(0, AppSettings.getInstance().getThemeStyle());
        // Applying the pack also turns on the back setting in ThemeSettings.
        assertTrue(ThemeSettings.get().isUsingBack());
        assertEquals(Home.class.getName(), next());
    }

    @Test
    public void settingsModeHasCancelBarAddThemeEntryAndFlagsTheChange() {
        installPack();
        SelectThemeActivity a = start(SelectThemeActivity.class, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.settingsBar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.onboardingBar).getVisibility());
        // Settings mode labels the button "Apply".
        assertEquals("Apply", ((TextView) a.findViewById(R.id.applyButton)).getText().toString());
        // Settings mode leaves the installed pack out and adds "Add theme" at the end.
        assertEquals("iOS style;Android style;Add theme;", names(items(a, R.id.themePager)));
        a.findViewById(R.id.cancelButton).performClick();
        // Cancel finishes the picker, so each later part starts a fresh activity.
        assertTrue(a.isFinishing());

        a = start(SelectThemeActivity.class, true);
        // Page 2 is "Add theme". Apply opens ThemeActivity and finishes the picker instead of
        // applying a theme.
        show(a, R.id.themePager, 2);
        a.findViewById(R.id.applyButton).performClick();
        assertEquals(ThemeActivity.class.getName(), next());
        assertTrue(a.isFinishing());

        a = start(SelectThemeActivity.class, true);
        // Page 1 is the Android style. It is stored as style 1, the change is flagged, and Home
        // starts with no loading delay.
        show(a, R.id.themePager, 1);
        a.findViewById(R.id.applyButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppSettings.getInstance().getThemeStyle());
        assertTrue(AppSettings.getInstance().isThemeChanged());
        assertEquals(Home.class.getName(), next());
    }

    @Test
    public void v2OnboardingAppliesAPackAndSettingsModeAddsThemeAndFlagsTheChange() {
        installPack();
        SelectThemeActivityV2 a = start(SelectThemeActivityV2.class, false);
        // V2 uses backContainer in place of the separate bars. It is hidden in onboarding and
        // visible in settings mode.
        assertEquals(View.GONE, a.findViewById(R.id.backContainer).getVisibility());
        assertEquals("Neon;iOS style;Android style;", names(items(a, R.id.viewPager)));
        a.findViewById(R.id.btnApply).performClick();
        // Like the first picker, V2 shows the loading view and applies the pack only after 1000
        // ms.
        assertEquals(View.VISIBLE, a.findViewById(R.id.loadingView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ShadowLooper.idleMainLooper();
        assertEquals(PACK, AppSettings.getInstance().getThemePackageName());
        assertEquals(Home.class.getName(), next());
        // Onboarding apply does not flag a theme change in V2 either.
        assertFalse(AppSettings.getInstance().isThemeChanged());

        a = start(SelectThemeActivityV2.class, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.backContainer).getVisibility());
        assertEquals("iOS style;Android style;Add theme;", names(items(a, R.id.viewPager)));
        show(a, R.id.viewPager, 2);
        a.findViewById(R.id.btnApply).performClick();
        assertEquals(ThemeActivity.class.getName(), next());

        a = start(SelectThemeActivityV2.class, true);
        // No page change, so page 0, "iOS style", is applied: the own package, style 0 and a
        // flagged change.
        a.findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getPackageName(), AppSettings.getInstance().getThemePackageName());
        assertEquals(0, AppSettings.getInstance().getThemeStyle());
        assertTrue(AppSettings.getInstance().isThemeChanged());
        assertEquals(Home.class.getName(), next());
        assertTrue(a.isFinishing());
    }

    @Test
    public void v3AppliesWithoutAnAdAndAddsTheme() throws Exception {
        // No pack is installed here, and an interstitial is loaded so the test can show that apply
        // does not use it.
        TestFill.on();
        SelectThemeActivityV3 a = start(SelectThemeActivityV3.class, false);
        AdsHelper.load(a);
        ShadowLooper.idleMainLooper();
        // V3 shows the back container and the "Add theme" list even though isSettings is false.
        assertEquals(View.VISIBLE, a.findViewById(R.id.backContainer).getVisibility());
        assertEquals("iOS style;Android style;Add theme;", names(items(a, R.id.viewPager)));
        show(a, R.id.viewPager, 1);
        a.findViewById(R.id.btnApply).performClick();
        // at once, with the interstitial left unshown
        assertEquals(Home.class.getName(), next());
        assertTrue(a.isFinishing());
        // The interstitial is still loaded, which proves V3 applied without showing it.
        assertTrue(FullscreenAds.isInterstitialLoaded());
        assertEquals(1, AppSettings.getInstance().getThemeStyle());
        assertTrue(AppSettings.getInstance().isThemeChanged());

        // A fresh activity, because the previous one finished.
        a = start(SelectThemeActivityV3.class, false);
        show(a, R.id.viewPager, 2);
        a.findViewById(R.id.btnApply).performClick();
        assertEquals(ThemeActivity.class.getName(), next());
    }

    @Test
    public void optionSwitchChangesOnlyTheCurrentPageUntilApply() {
        SelectThemeActivity a = start(SelectThemeActivity.class, false);
        List<SelectThemeItem> items = items(a, R.id.themePager);
        // The first page's item starts out selected.
        assertTrue(items.get(0).isSelected());
        ((CompoundButton) a.findViewById(R.id.themeSwitch)).setChecked(true);
        assertTrue(items.get(0).isChecked());
        assertFalse(items.get(1).isChecked());
        // The page view shows the item's own preview drawable object, and the page view carries
        // the item's selection.
        assertSame(items.get(0).getPreview(), ((ImageView) page(a, items.get(0)).findViewById(R.id.preview)).getDrawable());
        assertTrue(page(a, items.get(0)).isSelected());
        // AppSettings stays unchanged until apply.
        assertFalse(AppSettings.getInstance().isThemeOptionChecked());

        show(a, R.id.themePager, 1);
        // Paging moves the selection to item 1 and leaves item 0 checked, and its page view is no
        // longer selected.
        assertFalse(items.get(0).isSelected());
        assertTrue(items.get(1).isSelected());
        assertTrue(items.get(0).isChecked());
        assertFalse(page(a, items.get(0)).isSelected());
        a.findViewById(R.id.applyButton).performClick();
        // Apply on page 1 still stores the option as checked, even though only item 0 was switched
        // on.
        assertTrue(AppSettings.getInstance().isThemeOptionChecked());
    }
}
