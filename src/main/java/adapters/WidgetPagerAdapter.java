/*
 * Shows one WidgetFragment per widget category, titled with the category name. The public
 * categories list is filled by the caller. Fragments are cached by position and, when made, are
 * given the shared ThemePageListener and their position. refreshFragments asks every cached
 * fragment to refresh.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.theme.WidgetCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fragment.WidgetFragment;

public class WidgetPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<WidgetCategory> categories = new ArrayList<>();
    private HashMap<Integer, WidgetFragment> fragments = new HashMap<>();

    private ThemePageListener listener;

    public WidgetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListener(ThemePageListener listener) {
        this.listener = listener;
    }

    public void refreshFragments() {
        try {
            // Iterates a copy of the cached fragments, and any exception ends the loop and is
            // printed.
            List<WidgetFragment> list = new ArrayList<>(fragments.values());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).refresh();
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
        if (fragments.containsKey(position)) {
            return fragments.get(position);
        } else {
            WidgetFragment fragment = WidgetFragment.newInstance(categories.get(position));
            // The listener is handed over only at creation, so fragments made before setListener
            // keep the old value.
            fragment.setListener(listener);
            fragment.setPosition(position);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
