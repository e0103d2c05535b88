/*
 * Holds a typed reference to the single banner ImageView inside the banner layout. inflate builds
 * the layout and passes it to bind, which checks for the one required child and either wraps it
 * with the root or throws, naming id banner.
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
 * Typed handles to the views of the banner layout, whose root must be a FrameLayout.
 */
public final class BannerBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView banner;

    private BannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Inflated detached; attachToParent then adds the root and requires a non-null parent.
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findChildViewById does not test rootView itself, so a root carrying id banner would
            // not satisfy this lookup; the ImageView must be a descendant.
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even when banner was
            // found.
            return new BannerBinding((FrameLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
