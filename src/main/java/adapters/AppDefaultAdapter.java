/*
 * Lists AppDefaultItem entries in a RecyclerView and reports tapped rows to a SelectionListener by
 * adapter position. Each row shows the item's name and its App's label. Bind and click both read
 * the caller's ArrayList directly. The listener may be set at any time after construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.AppDefaultItem;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import launcher.home.ItemAppDefaultBinding;
import settings.AppSettings;

public class AppDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<AppDefaultItem> items = new ArrayList<>();
    private SelectionListener listener;

    /**
     * Keeps a reference to the caller's list in place of the empty default, so later changes to
     * that list show up once the caller notifies the adapter.
     */
    public AppDefaultAdapter(Context context, ArrayList<AppDefaultItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppDefaultViewHolder viewHolder = (AppDefaultViewHolder) holder;
        AppDefaultItem item = items.get(position);

        viewHolder.binding.name.setText(item.getName(context));
        viewHolder.binding.label.setText(item.getApp().getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppDefaultViewHolder(ItemAppDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AppDefaultViewHolder extends RecyclerView.ViewHolder {

        private ItemAppDefaultBinding binding;

        public AppDefaultViewHolder(ItemAppDefaultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // item click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A negative position means the row is not bound at the moment, for example
                    // while it is being removed, so the tap is dropped.
                    if (getBindingAdapterPosition() < 0) return;

                    // click select
                    if (items.size() > getBindingAdapterPosition() && listener != null) {
                        listener.onItemSelected(getBindingAdapterPosition());
                    }

                }
            });

            // The dark tint is applied once, when the holder is created, not on bind. A theme
            // change therefore reaches only holders created after it.
            if(AppSettings.getInstance().isDarkMode()){
                binding.icon.setColorFilter(ContextCompat.getColor(context,R.color.Dark_TextColor));
                binding.background.setBackgroundColor(ContextCompat.getColor(context,R.color.white10));
            }

        }
    }
}
