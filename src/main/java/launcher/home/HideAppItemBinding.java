/*
 * Gathers the check mark, icon, label and selection indicator of a hide_app_item row into one
 * object. inflate creates the row and passes it to bind, or a caller binds an existing row
 * directly. bind resolves the four ids in order and builds the binding through the private
 * constructor. The first id not found stops the search with a NullPointerException carrying its
 * resource name. The root must be a RelativeLayout for the final cast.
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
 * Typed handles to the views of the hide_app_item layout, whose root must be a RelativeLayout.
 */
public final class HideAppItemBinding {
    /**
     * Private root, handed out only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * check, icon and selectedIndicator are all ImageViews, told apart only by their ids in the
     * layout.
     */
    @NonNull
    public final ImageView check;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView selectedIndicator;

    private HideAppItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView selectedIndicator) {
        this.rootView = rootView;
        this.check = check;
        this.icon = icon;
        this.label = label;
        this.selectedIndicator = selectedIndicator;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the row is returned detached and with no parent-specific layout
     * parameters.
     */
    @NonNull
    public static HideAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HideAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // With attachToRoot false the call returns the row root; the parent only decides its
        // layout parameters.
        View root = inflater.inflate(R.layout.hide_app_item, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HideAppItemBinding bind(@NonNull View rootView) {
        int id;
        // Every break from this block jumps to the throw after it and skips the constructor.
        missingId:
        {
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The id selected_indicator maps to the camel-case field selectedIndicator; for
            // example, if it is missing, the message names selected_indicator.
            id = R.id.selected_indicator;
            ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a RelativeLayout.
            return new HideAppItemBinding((RelativeLayout) rootView, check, icon, label, selectedIndicator);
        }
        // id keeps the value from the step that failed, so this resolves that view's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
