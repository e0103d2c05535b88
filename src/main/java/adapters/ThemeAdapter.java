/*
 * Shows theme thumbnails with native ad slots mixed in, where an empty ThemeItem marks a slot.
 * addItems appends themes, strips every empty item and inserts fresh slots at fixed spacing.
 * getItemViewType then gives slots type 2, which uses the native ad layout, and themes type 1. A
 * theme tap reports its id to onPageSelected. setAdOffset must come before addItems to change
 * where slots start, and neither addItems nor clearItems notifies the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategory;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import ads.NativeAds;
import resources.LauncherApp;
import launcher.home.ThemeItemBinding;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    private ThemeActivity activity;
    private ArrayList<ThemeCategory.ThemeItem> items = new ArrayList<>();
    private ThemePageListener listener;
    private int adOffset;


    public ThemeAdapter(ThemeActivity activity) {
        this.activity = activity;
    }

    public void addItems(ArrayList<ThemeCategory.ThemeItem> newItems) {
        items.addAll(newItems);

        // Drop empty items; empty items are used below as ad slots
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isNull()) {
                items.remove(i);
                i--;
            }
        }

        // An odd offset puts the first slot after four themes, and an even one puts it after two.
        int startIndex = adOffset % 2 == 1 ? 4 : 2;

        // Insert an ad slot every eight themes
        int adsOffset = 0;
        // With startIndex 2, slots land at 2, 11 and 20: the expression is 0 at i=2, and after one
        // insert it is 0 again at i=11, which leaves eight themes between slots. Stopping below
        // size minus 2 keeps at least three themes after every slot.
        for (int i = 0; i < items.size() - 2; i++) {
            if ((i - adsOffset - startIndex) % 8 == 0) {
                ThemeCategory.ThemeItem adItem = new ThemeCategory.ThemeItem();

                items.add(i, adItem);
                adsOffset++;

                // Skips the theme the insert pushed to i+1, so it is not tested again.
                i++;
            }
        }
    }

    public void clearItems() {
        items.clear();
    }

    public void setAdOffset(int adOffset) {
        this.adOffset = adOffset;
    }

    public void setListener(ThemePageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isNull()) return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).isNull()) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // When ads cannot be shown the slot is made INVISIBLE, so it still keeps its space.
            if (activity.canShowAds()){
                NativeAds.bindNativeAd(nativeAdViewHolder.adView);
            }else {
                nativeAdViewHolder.adView.setVisibility(View.INVISIBLE);
            }
        } else {
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            ThemeCategory.ThemeItem item = items.get(position);
            viewHolder.binding.tvName.setText(item.getName());
            // Glide is tied to the application rather than the activity, and it requests a 500 by
            // 500 size.
            Glide.with(LauncherApp.getInstance())
                    .load(item.getThumb())
                    .override(500, 500)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.place_holder_more_app_thumbnail))
                    .into(viewHolder.binding.ivThumb);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.native_ads_small, parent, false);
            return new NativeAdViewHolder(view);
        }
        return new ThemeViewHolder(ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        private ThemeItemBinding binding;

        public ThemeViewHolder(@NonNull ThemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no current position (-1) are ignored.
                    if (items.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        if (listener != null) listener.onPageSelected(items.get(getBindingAdapterPosition()).getId());
                    }
                }
            });
        }


    }
}
