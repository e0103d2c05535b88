/*
 * Exposes the six child views of the more_app_wallpaper_item layout under a LinearLayout root;
 * they are the same set as more_app_item plus a description text view. Both inflate methods lead
 * to bind, which resolves arrow, container, description, divider, icon and title in that order
 * against the root's descendants. The binding is created only when all six exist. Otherwise bind
 * throws for the first missing id and returns nothing.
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
 * Typed handles to the views of the more_app_wallpaper_item layout, whose root must be a LinearLayout.
 */
public final class MoreAppWallpaperItemBinding {
    /**
     * Private; callers reach the root through getRoot, which is typed as LinearLayout because bind
     * casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView description;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    private MoreAppWallpaperItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull LinearLayout container, @NonNull TextView description, @NonNull View divider, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.container = container;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreAppWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent for layout params and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreAppWallpaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The false third argument keeps the inflater from attaching the root. The optional
        // addView below does it instead, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.more_app_wallpaper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreAppWallpaperItemBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so that a break leaves the failing id available for the
        // message. The lookup order decides which id is reported when several are absent.
        int id;
        missingId:
        {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.description;
            // A view of another class than TextView under the description id raises
            // ClassCastException on this assignment.
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MoreAppWallpaperItemBinding((LinearLayout) rootView, arrow, container, description, divider, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
