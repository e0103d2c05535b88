/*
 * Builds the theme picker's pages as state-saving fragments and keeps a position-keyed map of
 * those now live, so changes of state can be pushed into them. The state lives in the
 * SelectThemeItem list; a fragment only copies it into its views in bind. bind runs on
 * instantiate, on view creation and after selectPage or setChecked. A fragment with no view yet,
 * or with no item yet, ignores bind, so an early call does nothing.
 */
package adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.model.SelectThemeItem;

import java.util.ArrayList;

import launcher.home.SelectThemePageBinding;

/**
 * The theme picker's pages, one PageFragment per SelectThemeItem. selectPage marks the page the
 * pager shows; setChecked sets one page's option. Live pages redraw at once.
 */
public class ThemeFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled by the caller through getItems; the adapter adds nothing itself, so the caller must
     * notify the pager after changing it.
     */
    private final ArrayList<SelectThemeItem> items = new ArrayList<>();
    /**
     * Holds only the pages between instantiateItem and destroyItem, keyed by pager position.
     */
    private final SparseArray<PageFragment> pages = new SparseArray<>();

    public ThemeFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public ArrayList<SelectThemeItem> getItems() {
        return items;
    }

    /**
     * Exactly one item ends up selected, and a position outside the list clears every selection;
     * all live pages rebind because the page selected before must drop its highlight too.
     */
    public void selectPage(int position) {
        for (int i = 0; i < items.size(); i++)
            items.get(i).setSelected(i == position);
        for (int i = 0; i < pages.size(); i++)
            pages.valueAt(i).bind();
    }

    public void setChecked(int position, boolean checked) {
        // Throws IndexOutOfBoundsException for a position outside the list; only that page
        // rebinds, and only when it is live.
        items.get(position).setChecked(checked);
        PageFragment page = pages.get(position);
        if (page != null)
            page.bind();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns a bare fragment with no item; bind stays a no-op until instantiateItem sets one.
        return new PageFragment();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // also reached for pages restored from saved state, so every live page gets its item here
        PageFragment page = (PageFragment) super.instantiateItem(container, position);
        page.item = items.get(position);
        pages.put(position, page);
        page.bind();
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass saves and drops the fragment, so later selectPage calls
        // skip it.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * One theme: its preview for the current state and its name in its own typeface.
     */
    public static class PageFragment extends Fragment {
        SelectThemeItem item;
        SelectThemePageBinding binding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = SelectThemePageBinding.inflate(inflater, container, false);
            // Covers a view created after instantiateItem already ran bind while binding was still
            // null.
            bind();
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Cleared so bind stops touching a destroyed view hierarchy.
            binding = null;
        }

        void bind() {
            if (binding == null || item == null)
                return;
            binding.preview.setImageDrawable(item.getPreview());
            binding.name.setText(item.getName());
            binding.name.setTypeface(item.getTypeface());
            binding.getRoot().setSelected(item.isSelected());
        }
    }
}
