/*
 * Binds the single image view of the item_image layout to a FrameLayout root, either after
 * inflating the layout or from a root that already exists. Both inflate methods end in bind, which
 * throws instead of returning a binding with a missing view.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the item_image layout, whose root must be a FrameLayout.
 */
public final class ItemImageBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView image;

    private ItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Attach is passed as false, and the view is added by hand only when asked. So
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only required id, so a failure here always reports image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast needs the root to be a FrameLayout and throws ClassCastException otherwise.
            return new ItemImageBinding((FrameLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
