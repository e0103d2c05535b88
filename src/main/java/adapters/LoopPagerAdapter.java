/*
 * Pages a fixed count of eight BannerViews, six distinct banner positions plus two end copies, so
 * the pager can wrap around. Each page is a new BannerView added to the container and removed
 * again when destroyed.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.BannerView;

public class LoopPagerAdapter extends PagerAdapter {

    private Context context;

    public LoopPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 8;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ""+position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // the first and last pages mirror the opposite ends so the pager can loop
        int newPosition = position;
        // Positions map as 0→5, 1..6→0..5 and 7→0. So page 0 repeats page 6, and page 7 repeats
        // page 1.
        if (newPosition == 0) {
            newPosition = getCount()-3;
        } else if (newPosition == getCount()-1) {
            newPosition = 0;
        } else {
            newPosition--;
        }

        BannerView bannerView = new BannerView(context);
        bannerView.setPosition(newPosition);
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
