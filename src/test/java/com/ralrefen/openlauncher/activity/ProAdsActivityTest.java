/*
 * Tests ProAdsActivity's banner pager, which wraps six banners with one copy at each end. It
 * checks that the pager starts on page 1, that the end pages jump to the real first and last
 * banners, that page 6 shows the sixth banner, and that buying only shows a toast, leaving the
 * user unpaid and the screen open.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.BannerView;
import util.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class ProAdsActivityTest {

    @Test
    public void loopsItsSixBannersAndBuyingStaysUnpaid() {
        ProAdsActivity activity = Robolectric.buildActivity(ProAdsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.banners);
        // Six banners plus one copy at each end give eight pages: page 0 repeats the last banner
        // and page 7 repeats the first.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // past the last banner comes the first again, before the first the last
        pager.setCurrentItem(7, false);
        // Running the looper lets the posted jump from the copy to the real page take place.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(6, pager.getCurrentItem());
        // page 6 shows the sixth banner, bundled as the config names only two
        BannerView sixth = (BannerView) pager.getAdapter().instantiateItem(pager, 6);
        ImageView image = sixth.findViewById(R.id.banner);
        // The drawable shadow records the resource it was made from, which proves the bundled
        // sixth image is used.
        assertEquals(R.drawable.sm_banner6, org.robolectric.Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.buy).performClick();
        assertEquals(activity.getString(R.string.pro_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.getInstance().isPurchased());
        assertFalse(activity.isFinishing());
    }
}
