/*
 * Binds the image_item layout, which has a FrameLayout root holding a single ImageView. inflate
 * creates the view and passes it to bind. bind looks up ivImage and either returns the binding or
 * throws a NullPointerException naming that id.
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
 * Typed handles to the views of the image_item layout, whose root must be a FrameLayout.
 */
public final class ImageItemBinding {
    /**
     * Private root, reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Found by the id ivImage, which is already camel case, so the id and the field share one
     * name.
     */
    @NonNull
    public final ImageView ivImage;

    private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is returned unattached.
     */
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot false returns the item root itself, and the parent, when given, only sets
        // its layout parameters.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the only id this path can report is ivImage.
        missingId:
        {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ImageItemBinding((FrameLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
