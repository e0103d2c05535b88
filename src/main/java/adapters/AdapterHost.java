/*
 * Gives a ViewPager one WallpaperItemView per WallpaperDBItem, then one last page that gets a null
 * item, and passes the same listener to every page. Each page is built new when the pager creates
 * it and removed when the pager drops it, so nothing is cached between visits. Example: three
 * items make getCount return 4, and position 3 gets null.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.util.ArrayList;

import app.ui.WallpaperItemView;

/**
 * Pager of lock-screen wallpaper cards: one per entry, then the add tile (a null entry).
 */
public class AdapterHost extends PagerAdapter {
    public interface ViewPagerListener {
        void onItemClick(WallpaperDBItem item);

        void onItemSwipedUp(WallpaperDBItem item);
    }

    /**
     * Kept by reference, so a caller that changes this list must notify the adapter for the count
     * to follow.
     */
    private final ArrayList<WallpaperDBItem> items;
    private final ViewPagerListener listener;

    public AdapterHost(ArrayList<WallpaperDBItem> items, ViewPagerListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WallpaperItemView view = new WallpaperItemView(container.getContext());
        view.setWallpaperDBItem(position < items.size() ? items.get(position) : null);
        view.setAdapterViewPagerLSCustomListener(listener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, which is why destroyItem can cast it back to View.
        return view == object;
    }
}
