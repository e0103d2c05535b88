/*
 * Shows each BaseTypeface.STYLE as a row whose title and preview use that style's regular
 * typeface. Favorites get a filled heart, and the active font gets a using icon and a green title.
 * Row taps go to the FontSelectListener. Heart taps flip the favorite flag in AppSettings
 * themselves and redraw the list, so favorites work even when no listener is set.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import launcher.home.ItemFontBinding;
import settings.AppSettings;

/**
 * Font list of BaseTypeface.STYLE values. Favorite and current-font state are looked up in
 * AppSettings by the style's name().
 */
public class FontStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<BaseTypeface.STYLE> fonts = new ArrayList<>();
    private Context context;
    private FontSelectListener listener;

    /**
     * The list passed in is kept by reference. The listener may be null, in which case row taps do
     * nothing.
     */
    public FontStyleAdapter(Context context, ArrayList<BaseTypeface.STYLE> fonts, FontSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.fonts = fonts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(ItemFontBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = ((FontViewHolder) holder);
        BaseTypeface.STYLE style = fonts.get(position);

        fontViewHolder.binding.title.setText(style.getRealName());
        fontViewHolder.binding.title.setTypeface(style.getRegular());

        fontViewHolder.binding.preview.setTypeface(style.getRegular());

        // Both branches set the icon, so a recycled holder never keeps the heart of the font it
        // showed before.
        if (AppSettings.getInstance().isFavorite(style.name())) {
            fontViewHolder.binding.favoriteIcon.setImageResource(R.drawable.settings_fonts_ic_heart_fill);
        } else {
            fontViewHolder.binding.favoriteIcon.setImageResource(R.drawable.settings_fonts_ic_heart_border);
        }


        // The current font is compared by enum name(), the same key used for favorites. The using
        // row ignores dark mode; other rows take their background and text color from it.
        if (AppSettings.getInstance().getCurrentFont().equals(style.name())) {
            fontViewHolder.binding.usingIcon.setVisibility(View.VISIBLE);
            fontViewHolder.binding.itemBackground.setBackgroundResource(R.drawable.settings_fonts_item_bg_using);
            fontViewHolder.binding.title.setTextColor(ContextCompat.getColor(context,R.color.green));
        } else {
            fontViewHolder.binding.usingIcon.setVisibility(View.GONE);
            if(AppSettings.getInstance().isDarkMode()){
                fontViewHolder.binding.itemBackground.setBackgroundResource(R.drawable.settings_fonts_item_bg_dark);
                fontViewHolder.binding.title.setTextColor(ContextCompat.getColor(context,R.color.Dark_TextColor));
            }
            else {
                fontViewHolder.binding.itemBackground.setBackgroundResource(R.drawable.settings_fonts_item_bg);
                fontViewHolder.binding.title.setTextColor(ContextCompat.getColor(context,R.color.Light_TextColor));
            }
        }


    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        private ItemFontBinding binding;

        public FontViewHolder(ItemFontBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A negative position means the row is unbound, so the tap is dropped.
                    if (getBindingAdapterPosition() < 0) return;

                    // click item
                    if (fonts.size() > getBindingAdapterPosition() && listener != null) {
                        listener.onFontSelected(fonts.get(getBindingAdapterPosition()));
                    }

                }
            });


            binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getBindingAdapterPosition() < 0) return;

                    // click icon
                    if (fonts.size() > getBindingAdapterPosition()) {

                        // Reads the stored flag and writes its inverse. For example, a font stored
                        // as a favorite becomes a non-favorite on this tap.
                        boolean isFavorite = !AppSettings.getInstance().isFavorite(fonts.get(getBindingAdapterPosition()).name());

                        AppSettings.getInstance().setFavorite(fonts.get(getBindingAdapterPosition()).name(), isFavorite);

                        // Every row is rebound, not just this one, which redraws the heart through
                        // onBindViewHolder.
                        notifyDataSetChanged();
                    }
                }
            });

            // The heart tint follows dark mode only when the holder is created, so it does not
            // change if the mode changes while the holder is alive.
            if(AppSettings.getInstance().isDarkMode()){
                binding.favoriteIcon.setColorFilter(ContextCompat.getColor(context,R.color.Dark_TextColor));
            }

        }
    }
}
