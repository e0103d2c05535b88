/*
 * Collects the divider, check icon and name text of a custom_action_item view into one object.
 * Both inflate overloads build the view tree and hand its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up each required child by id in a fixed order
 * and passes them to the private constructor. The first missing id ends the lookup with an
 * exception naming that id, so a returned binding never holds a null field.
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
 * Typed handles to the views of the custom_action_item layout, whose root must be a LinearLayout.
 */
public final class CustomActionItemBinding {
    /**
     * Kept private and exposed through getRoot, so callers always receive the root already typed
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvName;

    private CustomActionItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView ivCheck, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters for the root and
        // the call returns the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.custom_action_item, parent, false);
        // Attaching is a separate step; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomActionItemBinding bind(@NonNull View rootView) {
        // Keeps the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_check;
            // A view with this id but of another class fails the implicit cast with
            // ClassCastException, not with the missing-id exception below.
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when every child
            // was found.
            return new CustomActionItemBinding((LinearLayout) rootView, divider, ivCheck, tvName);
        }
        // Reached only by a break; getResourceName turns the int id into a readable name such as
        // package:id/tv_name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
