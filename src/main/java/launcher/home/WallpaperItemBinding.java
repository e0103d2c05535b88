/*
 * Binds a wallpaper_item view under a FrameLayout root: an add_new TextView, a clock sub-layout, a
 * content LinearLayout, a preview image and a title. The clock view is wrapped by
 * LsClockBinding.bind, so this binding contains a nested one and fails if either level lacks a
 * required view. Lookups run in field order, and the first absent view aborts the bind with its
 * id.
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
 * Typed handles to the views of the wallpaper_item layout, whose root must be a FrameLayout.
 */
public final class WallpaperItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView addNew;
    /**
     * A nested binding rather than a view, built from the view found under the id clock.
     */
    @NonNull
    public final LsClockBinding clock;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final TextView title;

    private WallpaperItemBinding(@NonNull FrameLayout rootView, @NonNull TextView addNew, @NonNull LsClockBinding clock, @NonNull LinearLayout content, @NonNull ImageView preview, @NonNull TextView title) {
        this.rootView = rootView;
        this.addNew = addNew;
        this.clock = clock;
        this.content = content;
        this.preview = preview;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The layout is inflated detached. With attachToParent true it is then added to parent,
        // which must not be null.
        View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.add_new;
            TextView addNew = ViewBindings.findChildViewById(rootView, id);
            if (addNew == null) {
                break missingId;
            }

            id = R.id.clock;
            // Looked up as a plain View because LsClockBinding.bind is what checks its contents.
            View clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }
            // Any exception from LsClockBinding.bind propagates straight out of this method,
            // before content, preview and title are checked.
            LsClockBinding binding_clock = LsClockBinding.bind(clock);

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException for any root that is not a FrameLayout.
            return new WallpaperItemBinding((FrameLayout) rootView, addNew, binding_clock, content, preview, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
