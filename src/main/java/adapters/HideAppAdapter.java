/*
 * Lets the user pick which apps to hide: each row shows an app's icon and label and is marked when
 * its state is Gone. Tapping a row flips that HideAppItem between Gone and visible in place, then
 * rebinds the row so the mark follows the new state. Icon and mark sizes come from the icon size
 * setting when each holder is made. The list is the caller's own reference, so the caller can read
 * the chosen states from the same HideAppItem objects.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import settings.AppSettings;
import core.AppState;
import launcher.home.HideAppItemBinding;
import util.Logger;

public class HideAppAdapter extends RecyclerView.Adapter {
    private ArrayList<HideAppItem> items;
    private Context context;

    public HideAppAdapter(Context context, ArrayList<HideAppItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public HideAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HideAppViewHolder(HideAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HideAppAdapter.HideAppViewHolder h = (HideAppAdapter.HideAppViewHolder) holder;
        HideAppItem item = items.get(position);
        Item originalItem = item.getItem();
        // A row with no underlying item is left unbound and keeps whatever a recycled view last
        // showed.
        if (originalItem == null) return;
        // set the icon
        h.binding.icon.setImageDrawable(originalItem.getIcon());
        // set the label
        h.binding.label.setText(originalItem.getLabel());
        try {
            // The mark and the icon background are set in both branches because holders are reused
            // for other rows.
            if (item.getCurrentState() == AppState.ItemState.Gone) {
                h.binding.selectedIndicator.setVisibility(View.VISIBLE);
                h.binding.icon.setBackgroundResource(R.drawable.hide_app_select_bg);
            } else {
                h.binding.selectedIndicator.setVisibility(View.GONE);
                h.binding.icon.setBackground(null);
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    class HideAppViewHolder extends RecyclerView.ViewHolder {
        private HideAppItemBinding binding;

        public HideAppViewHolder(HideAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the row is not bound to a position right now, so the tap is
                    // ignored.
                    if (getBindingAdapterPosition() < 0)
                        return;

                    if (getBindingAdapterPosition() < items.size()) {
                        HideAppItem item = items.get(getBindingAdapterPosition());
                        try {
                            // click item hide or show
                            if (item.getCurrentState() == AppState.ItemState.Gone)
                                item.changeToVisible();
                            else {
                                item.setCurrentState(AppState.ItemState.Gone);
                            }
                        } catch (Exception e) {
                            Logger.error("AppSearchViewHolder", e);
                        }
                        // Rebinds just this row so onBindViewHolder shows the new state. This runs
                        // even when the toggle above throws.
                        notifyItemChanged(getBindingAdapterPosition());
                    }
                }
            });

            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.binding.icon.getLayoutParams();
                // The icon's side equals the icon size setting. The cast expects RelativeLayout
                // params, and any failure here is only logged.
                params.width = AppSettings.getInstance().getIconSize();
                params.height = AppSettings.getInstance().getIconSize();
                this.binding.icon.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) binding.selectedIndicator.getLayoutParams();
                // The mark is the icon size divided by 2.5 and truncated by the int cast: 100
                // gives 40, and 99 gives 39.
                params.width = (int) (AppSettings.getInstance().getIconSize() / 2.5f);
                params.height = (int) (AppSettings.getInstance().getIconSize() / 2.5f);
                binding.selectedIndicator.setLayoutParams(params);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder 1", e);
            }

        }
    }
}
