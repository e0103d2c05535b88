/*
 * Lists AlSelectItem apps with their icon and label, and forwards row taps as positions to a
 * SelectionListener. Apps whose category id equals the categoryId given at construction are shown
 * ticked. Icon and tick badge sizes come from AppSettings.getIconSize() and are set once per
 * holder.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import launcher.home.HideAppItemBinding;
import settings.AppSettings;
import util.Logger;

public class HideAppSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SelectionListener listener;
    private ArrayList<AlSelectItem> apps;
    /**
     * The category this screen is choosing apps for. An app shows the tick and the highlight
     * background only when its category id matches.
     */
    private int categoryId;

    public HideAppSelectAdapter(ArrayList<AlSelectItem> apps, int categoryId) {
        this.apps = apps;
        this.categoryId = categoryId;
    }

    @Override
    public AppSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppSelectViewHolder(HideAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppSelectViewHolder holder = (AppSelectViewHolder) viewHolder;

        App app = apps.get(position).getApp();

        holder.binding.icon.setImageDrawable(app.getIcon());
        holder.binding.label.setText(app.getLabel());

        try {

            // The else branch clears the tick and the background, so recycled rows don't keep
            // another app's selection. Any exception here is logged, and the row keeps the icon
            // and label already set.
            if (app.getCategoryId() == categoryId) {
                holder.binding.check.setVisibility(View.VISIBLE);
                holder.binding.icon.setBackgroundResource(R.drawable.hide_app_select_bg);
            } else {
                holder.binding.check.setVisibility(View.GONE);
                holder.binding.icon.setBackground(null);
            }

        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }

    }

    class AppSelectViewHolder extends RecyclerView.ViewHolder {

        private HideAppItemBinding binding;

        public AppSelectViewHolder(HideAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stale or out-of-range position, or a missing listener, drops the tap.
                    if (getBindingAdapterPosition() < 0) return;
                    if (getBindingAdapterPosition() < apps.size() && listener != null) {
                        listener.onItemSelected(getBindingAdapterPosition());
                    }
                }
            });

            try {
                // The cast assumes the icon's layout params are RelativeLayout params. If the cast
                // or the sizing throws, the catch logs it and the inflated sizes stay.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                layoutParams.width = AppSettings.getInstance().getIconSize();
                layoutParams.height = AppSettings.getInstance().getIconSize();//icon Size
                binding.icon.setLayoutParams(layoutParams);


                RelativeLayout.LayoutParams checkIconParams = (RelativeLayout.LayoutParams) binding.check.getLayoutParams();//小图标
                // The tick badge is the icon size divided by 2.5 and truncated. For example, an
                // icon size of 100 gives a 40 by 40 badge, and 99 gives 39.
                checkIconParams.width = (int) (AppSettings.getInstance().getIconSize() / 2.5f);
                checkIconParams.height = (int) (AppSettings.getInstance().getIconSize() / 2.5f);
                binding.check.setLayoutParams(checkIconParams);


            } catch (Exception e) {
                Logger.error("AppSearchViewHolder 1", e);
            }

        }
    }
}
