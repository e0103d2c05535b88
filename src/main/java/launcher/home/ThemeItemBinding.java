/*
 * Holds the thumbnail ImageView and the name text view of a theme_item view, found under a
 * LinearLayout root. Building and binding are split: inflate only creates the views, while bind
 * does the lookups and checks. bind also accepts a view that was inflated elsewhere, so the same
 * checks apply to both paths.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the theme_item layout, whose root must be a LinearLayout.
 */
public final class ThemeItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final TextViewExt tvName;

    private ThemeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumb, @NonNull TextViewExt tvName) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater creates no LayoutParams for the root, so its layout_width and
     * layout_height attributes go unused until the view is added somewhere.
     */
    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeItemBinding bind(@NonNull View rootView) {
        int id;
        // ivThumb is looked up before tvName, and id tracks which lookup is running so the error
        // path can name it.
        missingId:
        {
            id = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casts the root; a root that is not a LinearLayout throws ClassCastException.
            return new ThemeItemBinding((LinearLayout) rootView, ivThumb, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
