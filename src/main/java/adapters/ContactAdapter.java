/*
 * Backs a short contact list: at most three rows, or six when expanded, taken from the front of a
 * list the caller fills through getContacts. Each row shows the name, the number and a circular
 * photo loaded by Glide, and falls back to the name's first letter when there is no photo. A tap
 * on the row, the call icon or the message icon builds an intent from that row's contact and
 * starts it only if some activity resolves it. The optional ContactActionListener is told after
 * every such tap, whether or not anything was started.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ContactItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.launcher.launcher2022.R;

import launcher.home.ContactItemBinding;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * The live list handed out by getContacts. This adapter never announces changes made through
     * it, so the caller must notify it.
     */
    private ArrayList<ContactItem> contacts = new ArrayList<>();
    private Context context;
    private ContactActionListener listener;
    /**
     * Public, so callers can set it directly, but doing so skips the refresh that toggleExpanded
     * performs.
     */
    public boolean expanded = false;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Flips between the three-row and six-row cap and returns the new state. It rebinds everything
     * because the item count changes.
     */
    public boolean toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
        return expanded;
    }

    public ArrayList<ContactItem> getContacts() {
        return contacts;
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Caps the rows shown, never the stored list: with 10 contacts this returns 3, or 6 when
        // expanded; with 2 contacts it returns 2 either way.
        if (expanded) {
            return Math.min(contacts.size(), 6);
        } else
            return Math.min(contacts.size(), 3);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;

        ContactItem item = contacts.get(position);
        // The photo loads asynchronously, and the callbacks below write straight into this
        // holder's views. The row's earlier request is cleared first: for two contacts without a
        // photo (null thumbnail) Glide would find it equal to the new one and begin it again, and
        // its target would write the earlier contact's initial.
        Glide.with(context).clear(viewHolder.binding.ivAvatar);
        // Caching is off both on disk and in memory, so each bind fetches the thumbnail again. The
        // person placeholder shows until the load succeeds or fails.
        Glide.with(context)
                .load(item.getUriThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_person_white_48dp))
                .into(new CustomViewTarget<ImageView, Drawable>(viewHolder.binding.ivAvatar) {
                    // Left empty, so a cleared request leaves the view showing what it had.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    // A photo hides the initial letter, which onLoadFailed may have made visible
                    // for an earlier contact in this reused row.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        viewHolder.binding.ivAvatar.setImageDrawable(resource);

                        viewHolder.binding.tvInitial.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No photo: show the first letter of the name instead
                        viewHolder.binding.ivAvatar.setImageDrawable(null);
                        viewHolder.binding.tvInitial.setVisibility(View.VISIBLE);
                        // An empty name makes substring throw. The exception is ignored and the
                        // text is left empty.
                        viewHolder.binding.tvInitial.setText("");
                        try {
                            viewHolder.binding.tvInitial.setText(item.getName().substring(0, 1));

                        } catch (Exception ignored) {
                        }
                    }
                });

        viewHolder.binding.tvName.setText(item.getName());
        viewHolder.binding.tvPhone.setText(item.getPhoneNumber());
        // Compared with getItemCount rather than the list size, so the last visible row drops its
        // divider even when the cap hides more contacts.
        if (position == getItemCount() - 1) {
            viewHolder.binding.divider.setVisibility(View.GONE);
        } else viewHolder.binding.divider.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private ContactItemBinding binding;

        public ContactViewHolder(ContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 while the row has no current place in the adapter. The
                    // size check keeps a shrunk list from being read out of range.
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        Intent i = new Intent(Intent.ACTION_VIEW, contacts.get(getBindingAdapterPosition()).getUriPerson());
                        // resolveActivity gives null when no app handles the intent, and starting
                        // the intent then would throw ActivityNotFoundException.
                        if (i.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(i);
                        }
                    }
                    // Runs after every tap, even when nothing was started.
                    if (listener != null) listener.onContactAction();
                }
            });
            binding.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        // fromParts puts the number into a tel URI. ACTION_DIAL only opens the
                        // dialer with it and does not place the call.
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contacts.get(getBindingAdapterPosition()).getPhoneNumber(), null));
                        if (i.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(i);
                        }
                    }
                    if (listener != null) listener.onContactAction();

                }
            });
            binding.ivMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        // An sms URI with ACTION_VIEW opens a messaging app addressed to the
                        // number.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contacts.get(getBindingAdapterPosition()).getPhoneNumber(), null));
                        if (i.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(i);
                        }
                    }
                    if (listener != null) listener.onContactAction();

                }
            });
        }

    }
}
