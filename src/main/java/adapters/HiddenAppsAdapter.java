/*
 * Shows the hidden apps, followed by one extra tile for adding more. App rows draw the app's icon
 * and label. The trailing tile draws an add icon chosen for dark or light mode and a label from
 * resources. Only the trailing tile reacts to taps, by calling onAddClick, and every holder's icon
 * size comes from AppSettings when the holder is created.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import launcher.home.HiddenAppItemBinding;
import settings.AppSettings;
import util.Logger;

import java.util.ArrayList;

public class HiddenAppsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes to the caller's list show once the adapter is notified.
     */
    private ArrayList<App> apps;
    private Context context;
    private AppActionListener listener;

    public HiddenAppsAdapter(Context context, ArrayList<App> apps, AppActionListener listener) {
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public @NonNull AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(HiddenAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    // One extra trailing item is the "add" button
    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        AppViewHolder appViewHolder = (AppViewHolder) holder;

        // With 3 apps the count is 4, and position 3 goes to the else branch, which is the add
        // tile.
        if (position < apps.size()) {
            App item = apps.get(position);
            item.loadIconApp(appViewHolder.binding.ivIcon);
            appViewHolder.binding.tvLabel.setText(item.getLabel());
        } else {
            if (AppSettings.getInstance().isDarkMode()) {
                appViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_outline_add_box_white_24);
            } else {
                appViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_add_box_black_48dp);
            }
            appViewHolder.binding.tvLabel.setText(context.getString(R.string.settings_hide_apps_add));
        }
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        HiddenAppItemBinding binding;

        public AppViewHolder(@NonNull HiddenAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add tile's position matches. App rows, and the -1 given to rows
                    // with no current position, do nothing.
                    if (getBindingAdapterPosition() == apps.size()) {
                        if (listener != null)
                            listener.onAddClick();
                    }
                }
            });
            // Assumes the icon sits in a RelativeLayout; any other layout params make the cast
            // throw, which is logged and leaves the layout's own size. Width and height both take
            // the single icon size, so icons stay square.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivIcon.getLayoutParams();
                params.width = (AppSettings.getInstance().getIconSize());
                params.height = (AppSettings.getInstance().getIconSize());
                binding.ivIcon.setLayoutParams(params);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder", e);
            }
        }
    }
}
