/*
 * Holds typed references to the seven child views of one contact entry: a divider, the ivAvatar
 * ImageView and five TextViews. inflate builds contact_item and delegates to bind. bind looks up
 * the ids in the order divider, ivAvatar, ivCall, ivMessage, tvInitial, tvName, tvPhone. It
 * creates the holder only when all seven exist; otherwise it throws with the first missing id's
 * name.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the contact_item layout, whose root must be a LinearLayout.
 */
public final class ContactItemBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as plain View, so any view class under id divider satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * ivCall and ivMessage are typed TextView, so the layout must put a TextView or subclass under
     * those ids; any other class there makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView ivCall;
    @NonNull
    public final TextView ivMessage;
    @NonNull
    public final TextView tvInitial;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;

    private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView ivCall, @NonNull TextView ivMessage, @NonNull TextView tvInitial, @NonNull TextView tvName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.ivCall = ivCall;
        this.ivMessage = ivMessage;
        this.tvInitial = tvInitial;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Always inflated detached; with attachToParent true the parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCall;
            TextView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.ivMessage;
            TextView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.tvInitial;
            TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
            if (tvInitial == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // All seven lookups passed; the root must be a LinearLayout for this cast to succeed.
            return new ContactItemBinding((LinearLayout) rootView, divider, ivAvatar, ivCall, ivMessage, tvInitial, tvName, tvPhone);
        }
        // Example: with tvPhone absent, the first six lookups succeed, id is left at R.id.tvPhone,
        // and the message ends in id/tvPhone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
