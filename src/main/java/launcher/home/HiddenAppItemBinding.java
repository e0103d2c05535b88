/*
 * Binds a hidden_app_item view, exposing its icon and label. inflate creates the view and passes
 * it to bind, which looks up iv_icon and then tv_label. If either is missing, bind throws a
 * NullPointerException naming the first one not found. Otherwise both are stored with the
 * RelativeLayout root.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the hidden_app_item layout, whose root must be a RelativeLayout.
 */
public final class HiddenAppItemBinding {
    /**
     * Private root, returned by getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvLabel;

    private HiddenAppItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root unattached and without container layout
     * parameters.
     */
    @NonNull
    public static HiddenAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot is false, so the parent, if any, only supplies layout parameters and the
        // returned view is the item root.
        View root = inflater.inflate(R.layout.hidden_app_item, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenAppItemBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, id is either iv_icon or tv_label when the error path runs, so the
        // message names one of those two.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Runs only when both views were found; the cast throws ClassCastException if the root
            // is not a RelativeLayout.
            return new HiddenAppItemBinding((RelativeLayout) rootView, ivIcon, tvLabel);
        }
        // getResourceName turns the failed int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
