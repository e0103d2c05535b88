/*
 * Lists custom actions and puts a check on the row whose position equals the action stored in
 * AppSettings for slot selectedIndex. A tap passes the row's position to the SelectionListener.
 * The adapter neither saves the choice nor redraws the check, so moving the check needs the
 * listener to store the choice and refresh the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.CustomActionItem;
import com.launcher.launcher2022.R;

import launcher.home.CustomActionItemBinding;
import settings.AppSettings;

import java.util.ArrayList;

public class CustomActionAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CustomActionItem> items = new ArrayList<>();
    private SelectionListener listener;
    /**
     * Passed to AppSettings.getCustomAction. It picks which stored action this list reflects, not
     * a row.
     */
    private int selectedIndex;


    public CustomActionAdapter(Context context, ArrayList<CustomActionItem> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomActionViewHolder viewHolder = (CustomActionViewHolder) holder;
        CustomActionItem item = items.get(position);
        viewHolder.binding.tvName.setText(item.getName());
        // The stored value is read on every bind and treated as a row position: if it is 2, the
        // third row gets the check. Every other row is cleared, which matters because rows are
        // reused.
        if (AppSettings.getInstance().getCustomAction(selectedIndex) == position) {
            viewHolder.binding.ivCheck.setImageResource(R.drawable.touch_select_custom_ic_check);
        } else {
            viewHolder.binding.ivCheck.setImageDrawable(null);
        }
        // Only the last row drops its divider.
        if (position == items.size() - 1) {
            viewHolder.binding.divider.setVisibility(View.GONE);
        } else viewHolder.binding.divider.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomActionViewHolder(CustomActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    class CustomActionViewHolder extends RecyclerView.ViewHolder {
        private CustomActionItemBinding binding;

        public CustomActionViewHolder(@NonNull CustomActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no current position (-1) are ignored.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onItemSelected(getBindingAdapterPosition());
                    }
                }
            });
            // Dark mode is checked once per holder, not on bind.
            if (AppSettings.getInstance().isDarkMode()) {
                binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white10));
            }
        }
    }
}
