/*
 * Resolves the wallpaper layout's action button, back button and RecyclerView beneath a
 * LinearLayout root. Each inflate overload produces a root and delegates to bind, which checks the
 * three children in order. bind throws NullPointerException naming the first absent id, so a
 * returned binding has every field non-null.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the wallpaper layout, whose root must be a LinearLayout.
 */
public final class WallpaperBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView recyclerView;

    private WallpaperBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull Button backButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false in every case. When attachToParent is true the root is
     * appended as the parent's last child, and parent must then be non-null.
     */
    @NonNull
    public static WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break skips the return and jumps to the error path, with id naming
        // the lookup that failed.
        missingId:
        {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, else ClassCastException.
            return new WallpaperBinding((LinearLayout) rootView, actionButton, backButton, recyclerView);
        }
        // getResourceName returns the full name including the package, so the message identifies
        // the exact id resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
