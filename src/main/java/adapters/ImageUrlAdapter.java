/*
 * Loads each URL string in the public urls list into an image row with Glide, one row per URL.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import launcher.home.ItemImageBinding;
import resources.LauncherApp;

public class ImageUrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers fill this list directly. The adapter does not notify RecyclerView itself, so changes
     * appear only after the caller calls a notify method.
     */
    public ArrayList<String> urls = new ArrayList<>();

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide is started with the application instance, not the view's context, so each load is
        // tied to the application lifecycle rather than to the hosting screen.
        ImageViewHolder imageVH = ((ImageViewHolder) holder);

        // load image
        Glide.with(LauncherApp.getInstance()).load(urls.get(position)).into(imageVH.binding.image);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ItemImageBinding binding;

        public ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // item click
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (urls.size() > getBindingAdapterPosition()) {
                        getBindingAdapterPosition();
                    }

                }
            });

        }
    }
}
