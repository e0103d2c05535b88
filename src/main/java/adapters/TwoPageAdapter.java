/*
 * Pages between two fixed views, a widget list page and a widget tab page. Both are made once in
 * the constructor and reused whenever the pager asks for them. The getters let the owner reach
 * both pages directly.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.WidgetListPage;
import app.ui.WidgetTabPage;

public class TwoPageAdapter extends PagerAdapter {

    private WidgetListPage firstPage;
    private WidgetTabPage secondPage;
    private Context context;

    public TwoPageAdapter(Context context) {
        this.context = context;

        firstPage = new WidgetListPage(context);
        secondPage = new WidgetTabPage(context);
    }

    public WidgetListPage getFirstPage() {
        return firstPage;
    }

    public WidgetTabPage getSecondPage() {
        return secondPage;
    }

    @Override
    public int getCount() {
        return 2;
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
        // Any position other than 0 gives the second page, and getCount keeps the pager to
        // positions 0 and 1.
        if (position == 0) {
            container.addView(firstPage);
            return firstPage;
        }
        
        container.addView(secondPage);
        return secondPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. The page object stays in its field and is added again on the
        // next instantiateItem.
        container.removeView((View) object);
    }
}
