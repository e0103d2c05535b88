/*
 * Shows WidgetCategory.WidgetItem previews loaded by Glide, with native ad rows placed at fixed
 * intervals. A tapped preview's theme id is reported to a ThemePageListener. Ad rows are entries
 * whose isNull() is true: they get view type 2 and a small native ad layout. They are bound
 * through NativeAds, or hidden when the activity says ads can't be shown.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import ads.NativeAds;
import launcher.home.ItemImageBinding;
import resources.LauncherApp;

public class ThemeWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WidgetCategory.WidgetItem> items = new ArrayList<>();
    private ThemeActivity activity;
    private ThemePageListener listener;
    private int themeId;

    public void addItems(ArrayList<WidgetCategory.WidgetItem> items) {
        this.items.addAll(items);

        // themeId must be set before addItems. Its parity picks the first slot index: 4 for odd
        // ids, 2 for even.
        // offset of the first ad slot
        int start = themeId %2== 1 ? 4 : 2;

        // Drops every isNull() entry across the whole list, including entries added earlier.
        // Removing at i shifts the rest left, so i-- makes the next pass check the element that
        // moved into i.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isNull()) {
                this.items.remove(i);
                i--;
            }
        }

        // insert an empty item (ad slot) every 8 positions
        for (int i = 0, j = 0; i < this.items.size() - 2; i++) {
            // Worked example with start 2: an item goes in at 2, j becomes 1 and i skips past it.
            // Then (i-1-2)%8 hits 0 at i=11, and (i-2-2)%8 hits 0 at i=20. Ads therefore sit at 2,
            // 11 and 20, with eight previews between each.
            if ((i - j - start) % 8 == 0) {
                this.items.add(i, new WidgetCategory.WidgetItem());
                j++;
                i++;
            }
        }

    }

    /**
     * Neither clearItems nor addItems notifies RecyclerView; the caller refreshes after changing
     * items.
     */
    public void clearItems() {
        items.clear();
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public ThemeWidgetAdapter(ThemeActivity activity) {
        this.activity = activity;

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
        // Type 2 marks an ad slot. It must agree with onCreateViewHolder and onBindViewHolder,
        // which test viewType 2 and isNull() the same way.
        if (items.get(position).isNull()) return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (items.get(position).isNull()) {
            NativeAdViewHolder nativeHolder = ((NativeAdViewHolder) holder);
            if (activity.canShowAds()) {
                NativeAds.bindNativeAd(nativeHolder.adView);
            } else {
                // INVISIBLE, unlike GONE, keeps the ad row's space in the list.
                nativeHolder.adView.setVisibility(View.INVISIBLE);
            }

        } else {
            ThemeWidgetViewHolder themeHolder = ((ThemeWidgetViewHolder) holder);

            // load image
            Glide.with(LauncherApp.getInstance()).load(items.get(position).getBg()).apply((new com.bumptech.glide.request.RequestOptions()).placeholder(R.drawable.preview_widget_thumb)).into(themeHolder.binding.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.native_ads_small, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            return new ThemeWidgetViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

    }

    class ThemeWidgetViewHolder extends RecyclerView.ViewHolder {

        private ItemImageBinding binding;

        public ThemeWidgetViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // item click
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Negative and out-of-range positions drop the tap. Ad rows use a different
                    // holder, so only preview rows reach this.
                    if (items.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        if (listener != null) {
                            listener.onPageSelected(items.get(getBindingAdapterPosition()).getId_theme());
                        }
                    }
                }
            });

        }
    }
}
