/*
 * Shows a list of App entries, each row a label and an icon, and reports a tapped row's App to the
 * OnAppClickListener given at construction. The list passed in is kept as the same reference, so
 * changes the caller makes show once the caller notifies the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import settings.AppSettings;
import launcher.home.AppItemBinding;

public class AppListAdapter extends RecyclerView.Adapter {

    private ArrayList<App> apps = new ArrayList<>();
    private OnAppClickListener listener;
    private Context context;

    public AppListAdapter(Context context, OnAppClickListener listener, ArrayList<App> apps) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes AppViewHolder rows.
        AppViewHolder h = (AppViewHolder) holder;
        App app = apps.get(position);
        h.binding.label.setText(app.getLabel());
        h.binding.icon.setImageDrawable(app.getIcon());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(AppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private AppItemBinding binding;

        private AppViewHolder(AppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is checked at both ends. It is -1 while a row is unbound, and a
                    // stale index could be past the end after the list shrinks.
                    if (listener != null && apps.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0)
                        listener.onAppSelected(apps.get(getBindingAdapterPosition()));
                }
            });
            // Dark mode is read once, when the holder is made, so holders made earlier keep their
            // background if the setting changes later.
            if (AppSettings.getInstance().isDarkMode()) {
                binding.content.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }
        }
    }
}
