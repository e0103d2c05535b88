/*
 * Tests Home's sale popup. For a user who is not premium, the popup is visible after 600 ms, and
 * its icon starts at zero width and grows after a pause. Clicking the popup opens ProAdsActivity,
 * and pausing Home sets the icon back to zero width. For a premium user, both popup views are gone
 * from the layout.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ProAdsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import util.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class SalePopupManagerTest {

    @Test
    public void popupShowsAndAnimatesForNonPremiumAndOpensOffer() throws Exception {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        View popup = home.findViewById(R.id.popup_sale_pro_root);
        View icon = home.findViewById(R.id.popup_sale_pro_ic_sale);
        // 600 ms of looper time runs the delayed work that shows the popup.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(0, icon.getLayoutParams().width);
        // the icon grows after a 2 s pause
        for (int i = 0; i < 60 && icon.getLayoutParams().width == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(icon.getLayoutParams().width > 0);
        popup.performClick();
        assertEquals(ProAdsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        // The width is checked right after pause, with no idle, so pausing must reset the icon
        // synchronously.
        assertEquals(0, icon.getLayoutParams().width);
        controller.stop().destroy();
    }

    @Test
    public void popupIsRemovedForPremium() {
        PremiumManager.getInstance().setPremiumForTest(true);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // findViewById returns null, so premium removes the container and the root from the layout
        // instead of just hiding them.
        assertNull(controller.get().findViewById(R.id.layout_id_popup_sale_pro_bottom));
        assertNull(controller.get().findViewById(R.id.popup_sale_pro_root));
        controller.pause().stop().destroy();
    }
}
