/*
 * Supplies one ThemeCategoryFragment per entry of the public categories list, titled with the
 * category's name. getItem creates fragments lazily, hands them the listener and their position
 * once at creation, and caches them by position. getCachedFragment returns a cache entry or null,
 * and refreshFragments calls refresh on each cached fragment. The listener must be set before
 * pages are first created.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.theme.ThemeCategory;

import fragments.ThemeCategoryFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<ThemeCategory> categories = new ArrayList<>();
    private ThemePageListener listener;
    /**
     * Keyed only by position, so a cached fragment is reused for its position even if categories
     * changes later.
     */
    private HashMap<Integer, ThemeCategoryFragment> fragments = new HashMap<>();
    private String tag;

    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ThemeCategoryFragment getCachedFragment(int position) {
        try {
            if (fragments.containsKey(position)) return fragments.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    public void setListener(ThemePageListener listener) {
        this.listener = listener;
    }


    public void refreshFragments() {
        try {
            // Walks a copy of the cached fragments. An exception from one refresh ends the loop,
            // so later fragments are not refreshed.
            ArrayList<ThemeCategoryFragment> array = new ArrayList<>(fragments.values());
            for (int i = 0; i < array.size(); i++) {
                ThemeCategoryFragment fragment = array.get(i);
                fragment.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        ThemeCategoryFragment fragment;
        if (fragments.containsKey(position)) {
            fragment = fragments.get(position);
        } else {
            fragment = ThemeCategoryFragment.newInstance(categories.get(position), tag);
            fragment.setListener(listener);
            fragment.setPosition(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
