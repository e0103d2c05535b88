/*
 * Builds a two-column RecyclerView page from one widget category's items. It hands the adapter the
 * listener and position that the host set beforehand. newInstance stores the category in the
 * arguments bundle. setListener and setPosition must run before onCreateView, which copies them
 * into a fresh adapter. refresh re-binds the current items afterwards.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;

import adapters.ThemePageListener;
import adapters.ThemeWidgetAdapter;

/**
 * One page of the widgets tab: the category's widgets in a grid of ThemeWidgetAdapter, ad slots
 * across the whole row.
 */
public class WidgetFragment extends Fragment {
    /**
     * This is the grid width and also the span an ad row takes, so changing it widens those rows
     * too.
     */
    private static final int COLUMNS = 2;
    private ThemeWidgetAdapter adapter;
    private ThemePageListener listener;
    /**
     * This is passed to the adapter as its theme id. Neither it nor listener is in the arguments
     * bundle, so a fragment the system recreates sees 0 and null until they are set again.
     */
    private int position;

    public static WidgetFragment newInstance(WidgetCategory category) {
        WidgetFragment fragment = new WidgetFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ThemePageListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WidgetCategory category = (WidgetCategory) requireArguments().getSerializable("category");
        adapter = new ThemeWidgetAdapter((ThemeActivity) requireActivity());
        adapter.setListener(listener);
        adapter.setThemeId(position);
        adapter.addItems(category.getList_widgets());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 2 takes all COLUMNS cells and every other type takes one, so with 2
                // columns the other items sit two to a row.
                return adapter.getItemViewType(position) == 2 ? COLUMNS : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Binds the items again, so the ad slots take a newly loaded ad.
     */
    public void refresh() {
        // adapter stays null until onCreateView has run, so an earlier call does nothing.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
