/*
 * Shows the bundled wallpaper resources in a RecyclerView, one image per entry of
 * SettingsPages.wallpapers. A tap starts the preview activity by class name, with the tapped index
 * in the "position" extra. The adapter holds no list of its own, so the count and the images
 * always follow that array.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.SettingsPages;
import launcher.home.ItemImageBinding;

/**
 * The wallpapers the app ships (SettingsPages.wallpapers); a tap opens the preview at that
 * position.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    /**
     * Named, not linked: the preview screen belongs to the settings pages.
     */
    public static final String PREVIEW = "com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview";
    /**
     * Used to start the preview, so it must stay usable for as long as the list is shown.
     */
    private final Context context;

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // The position indexes the array directly, so it must stay within getItemCount.
        holder.binding.image.setImageResource(SettingsPages.wallpapers[position]);
    }

    @Override
    public int getItemCount() {
        return SettingsPages.wallpapers.length;
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final ItemImageBinding binding;

        WallpaperViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is being removed or is not yet bound reports -1, and the tap
                    // is then ignored.
                    if (getBindingAdapterPosition() < 0) return;
                    Intent intent = new Intent().setClassName(context, PREVIEW);
                    // The position is read at tap time rather than kept from bind time, so it
                    // stays right after items move.
                    intent.putExtra("position", getBindingAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }
    }
}
