/*
 * Holds typed references to the five child views of the item_font layout, along with its
 * FrameLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * view by id in a fixed order and builds the binding only when all five are found. Otherwise it
 * throws on the first absent id, so a returned binding never holds a null view.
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
 * Typed handles to the views of the item_font layout, whose root must be a FrameLayout.
 */
public final class ItemFontBinding {
    /**
     * Kept private and reached through getRoot. bind casts the given root to FrameLayout, so a
     * root of another type fails with ClassCastException, and only after all five ids were found.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final LinearLayout itemBackground;
    @NonNull
    public final TextView preview;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView usingIcon;

    private ItemFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView favoriteIcon, @NonNull LinearLayout itemBackground, @NonNull TextView preview, @NonNull TextView title, @NonNull ImageView usingIcon) {
        this.rootView = rootView;
        this.favoriteIcon = favoriteIcon;
        this.itemBackground = itemBackground;
        this.preview = preview;
        this.title = title;
        this.usingIcon = usingIcon;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root gets no layout params
        // from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Attach is always passed as false, so the parent only supplies layout params. The root is
        // added by addView below instead, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break out of the labeled block, it still
        // holds the view that was not found.
        int id;
        missingId:
        {
            id = R.id.favorite_icon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.item_background;
            LinearLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.preview;
            TextView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.using_icon;
            ImageView usingIcon = ViewBindings.findChildViewById(rootView, id);
            if (usingIcon == null) {
                break missingId;
            }

            return new ItemFontBinding((FrameLayout) rootView, favoriteIcon, itemBackground, preview, title, usingIcon);
        }
        // getResourceName turns the int id into its full resource name for the message. For
        // example, a missing using_icon is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
