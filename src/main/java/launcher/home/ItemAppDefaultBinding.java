/*
 * Collects the background, icon, label and name views of an item_app_default view into one object.
 * Both inflate overloads build the tree and end in bind, which can also wrap a tree inflated
 * elsewhere. bind resolves the four ids in order and passes them to the private constructor. A
 * missing id stops the lookup at once with a NullPointerException naming it. The root must be a
 * FrameLayout for the final cast.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the item_app_default layout, whose root must be a FrameLayout.
 */
public final class ItemAppDefaultBinding {
    /**
     * Private and typed as FrameLayout; getRoot is the only accessor.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * A LinearLayout found under the root by the id background; it is a child, not the FrameLayout
     * root.
     */
    @NonNull
    public final LinearLayout background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView name;

    private ItemAppDefaultBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background, @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView name) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.label = label;
        this.name = name;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving placement to the caller.
     */
    @NonNull
    public static ItemAppDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // With attachToRoot false the inflater returns this item's root, and the parent only
        // provides layout parameters.
        View root = inflater.inflate(R.layout.item_app_default, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppDefaultBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup jumps here to the throw, skipping the constructor with id left
        // at the failed lookup.
        missingId:
        {
            id = R.id.background;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // label and name are both TextViews with distinct ids; for example, if only name is
            // missing, label binds and the message names name.
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; throws ClassCastException if the root
            // is not a FrameLayout.
            return new ItemAppDefaultBinding((FrameLayout) rootView, background, icon, label, name);
        }
        // Resolves the failed int id to its resource name so the exception text says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
