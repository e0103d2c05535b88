/*
 * Binds one select_theme_page view: a name TextView and a preview ImageView under a LinearLayout
 * root. inflate builds the tree and hands it to bind, which returns a binding only when both
 * children exist and otherwise throws naming the missing one.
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
 * Typed handles to the views of the select_theme_page layout, whose root must be a LinearLayout.
 */
public final class SelectThemePageBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView preview;

    private SelectThemePageBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull ImageView preview) {
        this.rootView = rootView;
        this.name = name;
        this.preview = preview;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectThemePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true with a null parent throws NullPointerException at addView. Passing a parent
     * with false still gives the root that parent's layout parameters without adding it.
     */
    @NonNull
    public static SelectThemePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_theme_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectThemePageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view. For example, with name
        // present but preview absent, the error names preview.
        missingId:
        {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            return new SelectThemePageBinding((LinearLayout) rootView, name, preview);
        }
        // Reached only through a break; the successful path has already returned inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
