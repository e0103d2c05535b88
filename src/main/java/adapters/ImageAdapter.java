/*
 * Shows one image per string in the public urls list, each loaded by Picasso into its row. Callers
 * fill urls directly and must notify the adapter. The click listener on each row does nothing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import launcher.home.ImageItemBinding;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Read on every count and bind, so changes must be followed by a notify call.
     */
    public ArrayList<String> urls = new ArrayList<>();
    private Context context;


    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public @NonNull ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Any exception while starting the load is swallowed, and the row's image stays as it was.
        try {
            Picasso.get().load(urls.get(position)).into(imageViewHolder.binding.ivImage);
        } catch (Exception ignored) {
        }


    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageItemBinding binding;

        public ImageViewHolder(@NonNull ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }
}
