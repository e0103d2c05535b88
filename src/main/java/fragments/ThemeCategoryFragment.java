/*
 * Builds a two-column RecyclerView page for one theme category and ties its thumbnail loading to
 * the application-wide Glide instance. newInstance packs the category and a tag into the
 * arguments. setListener and setPosition must come before onCreateView, which reads them into a
 * new adapter. The host calls pause to stop loads, and onResume starts them again. refresh
 * re-binds whatever is shown.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategory;

import adapters.ThemeAdapter;
import adapters.ThemePageListener;
import resources.LauncherApp;

/**
 * One page of the themes tab: the category's themes in a grid of ThemeAdapter, ad slots across
 * the whole row.
 */
public class ThemeCategoryFragment extends Fragment {
    private static final int COLUMNS = 2;
    private ThemeAdapter adapter;
    private ThemePageListener listener;
    /**
     * This is read only in onCreateView. A fragment the system recreates gets 0 here and a null
     * listener, since neither value sits in the arguments bundle.
     */
    private int position;

    public static ThemeCategoryFragment newInstance(ThemeCategory category, String tag) {
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("tag", tag);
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
        ThemeCategory category = (ThemeCategory) requireArguments().getSerializable("category");
        adapter = new ThemeAdapter((ThemeActivity) requireActivity());
        adapter.setListener(listener);
        // The page position moves the first ad slot, so neighbouring pages differ.
        adapter.setAdOffset(position);
        adapter.addItems(category.getList_themes());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 2 rows fill both of the COLUMNS cells; other types take one, so themes pair
                // up two to a row.
                return adapter.getItemViewType(position) == 2 ? COLUMNS : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests are held on the application's Glide rather than this fragment's, so this
        // resumes loads for every screen that uses that instance.
        Glide.with(LauncherApp.getInstance()).resumeRequests();
    }

    /**
     * Pauses the thumbnail loads (they run on the application's Glide) until the page resumes.
     */
    public void pause() {
        // Any other page or screen that loads through the same application Glide is held too,
        // until some later resumeRequests call.
        Glide.with(LauncherApp.getInstance()).pauseRequests();
    }

    /**
     * Binds the items again, so the ad slots take a newly loaded ad.
     */
    public void refresh() {
        // This does nothing before onCreateView has built the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
