/*
 * Exposes ten required children of the wallpaper_preview layout under a FrameLayout root: six
 * buttons, a bottom panel LinearLayout, an overlay View, a preview ImageView and a progress
 * FrameLayout. inflate builds the tree, optionally adds it to a parent, and hands the root to
 * bind. bind checks the ten ids one by one, in alphabetical order of resource name, and throws on
 * the first absent one, so a returned binding never has a null field.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the wallpaper_preview layout, whose root must be a FrameLayout.
 */
public final class WallpaperPreviewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button bothButton;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button homeButton;
    @NonNull
    public final Button lockButton;
    /**
     * Typed as a plain View, so only View methods are available without a cast, and the layout may
     * use any view class under this id.
     */
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView previewImage;
    /**
     * A FrameLayout like the root, but a separate child that is found by its id.
     */
    @NonNull
    public final FrameLayout progressView;

    private WallpaperPreviewBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton, @NonNull Button backButton, @NonNull Button bothButton, @NonNull LinearLayout bottomPanel, @NonNull Button closeButton, @NonNull Button homeButton, @NonNull Button lockButton, @NonNull View overlay, @NonNull ImageView previewImage, @NonNull FrameLayout progressView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.bothButton = bothButton;
        this.bottomPanel = bottomPanel;
        this.closeButton = closeButton;
        this.homeButton = homeButton;
        this.lockButton = lockButton;
        this.overlay = overlay;
        this.previewImage = previewImage;
        this.progressView = progressView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Short form with no parent and no attach: the root has no LayoutParams from a container until
     * it is added somewhere.
     */
    @NonNull
    public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent instead of the new root. Passing
        // false and adding afterwards keeps root pointing at the wallpaper_preview tree for bind.
        View root = inflater.inflate(R.layout.wallpaper_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperPreviewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can still read the id that
        // was being looked up.
        int id;
        missingId:
        {
            id = R.id.apply_button;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.both_button;
            Button bothButton = ViewBindings.findChildViewById(rootView, id);
            if (bothButton == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.home_button;
            Button homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.lock_button;
            Button lockButton = ViewBindings.findChildViewById(rootView, id);
            if (lockButton == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.progress_view;
            FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // Reached only when all ten lookups have succeeded; the cast throws ClassCastException
            // if the root is of another class.
            return new WallpaperPreviewBinding((FrameLayout) rootView, applyButton, backButton, bothButton, bottomPanel, closeButton, homeButton, lockButton, overlay, previewImage, progressView);
        }
        // For example, with bottom_panel absent the message ends in bottom_panel's full resource
        // name, and the six lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
