/*
 * Lists location search results as rows of a name followed by " - address". A tap passes the
 * chosen SearchLocation to the SearchResultListener. Any touch on a row also signals
 * onSearchTouched, before the click fires. The results list is public and filled by the caller,
 * who then notifies the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SearchLocation;

import java.util.ArrayList;

import launcher.home.SearchItemBinding;

public class SearchLocationAdapter extends RecyclerView.Adapter {
    public ArrayList<SearchLocation> results = new ArrayList<>();
    private SearchResultListener listener;
    private Context context;

    public SearchLocationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder h = (SearchViewHolder) holder;
        SearchLocation item = results.get(position);

        h.binding.name.setText(item.getName());
        h.binding.address.setText(" - " + item.getAddress());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private SearchItemBinding binding;

        private SearchViewHolder(final SearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps on unbound rows (-1) and on positions past the current results.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < results.size()) {
                        if (listener != null)
                            listener.onSearchLocationSelected(results.get(getBindingAdapterPosition()));
                    }
                }
            });
            this.binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Fires on every touch event of the row, down, move and up alike, not once per
                    // gesture.
                    if (listener != null)
                        listener.onSearchTouched();
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still gets the tap.
                    return false;
                }
            });
        }
    }
}
