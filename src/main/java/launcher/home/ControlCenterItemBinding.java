/*
 * Holds typed references to one control center entry: a divider, three ImageViews ivAction, ivDrag
 * and ivIcon, and the tvName text. inflate builds control_center_item and hands it to bind. bind
 * resolves the ids in order and returns a complete holder, or throws naming the first missing id.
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
 * Typed handles to the views of the control_center_item layout, whose root must be a LinearLayout.
 */
public final class ControlCenterItemBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Plain View type, so any view class under id divider is accepted.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivDrag;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    private ControlCenterItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView ivAction, @NonNull ImageView ivDrag, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAction = ivAction;
        this.ivDrag = ivDrag;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Inflated detached so the parent only contributes layout params; attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.control_center_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlCenterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Layout ids here are snake_case, such as iv_action, and map to camelCase fields such
            // as ivAction; renaming an id in the layout means changing the R.id reference here
            // too.
            id = R.id.iv_action;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_drag;
            ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout, even when
            // all five children were found.
            return new ControlCenterItemBinding((LinearLayout) rootView, divider, ivAction, ivDrag, ivIcon, tvName);
        }
        // Example: a layout with divider and iv_action but no iv_drag breaks out with id equal to
        // R.id.iv_drag, so the message ends in id/iv_drag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
