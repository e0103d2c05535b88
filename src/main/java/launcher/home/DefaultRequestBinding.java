/*
 * Binds the default_request panel: a background view, a content container, a title and the close
 * and setDefault buttons. inflate creates the layout and delegates to bind. bind resolves each id
 * in order and builds the object only if all five are present. A missing id stops the search and
 * raises a NullPointerException naming that id. The root must be a FrameLayout or the final cast
 * fails.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the default_request layout, whose root must be a FrameLayout.
 */
public final class DefaultRequestBinding {
    /**
     * Private and typed as FrameLayout; getRoot is the only way to reach it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View background;
    @NonNull
    public final Button close;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final Button setDefault;
    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after every lookup has returned a view, which is what lets each field
     * carry NonNull.
     */
    private DefaultRequestBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull Button close, @NonNull LinearLayout content, @NonNull Button setDefault, @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.close = close;
        this.content = content;
        this.setDefault = setDefault;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot is always false here; the parent serves only to build the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.default_request, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultRequestBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit: a break skips the constructor and
        // lands on the throw below.
        missingId:
        {
            id = R.id.background;
            // Typed as plain View, so any view class under this id is accepted without a cast
            // failure.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.close;
            // close and setDefault are both Buttons but have distinct ids, so each lookup finds
            // its own view.
            Button close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.setDefault;
            Button setDefault = ViewBindings.findChildViewById(rootView, id);
            if (setDefault == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Runs only when all five views were found; throws ClassCastException if the root is
            // not a FrameLayout.
            return new DefaultRequestBinding((FrameLayout) rootView, background, close, content, setDefault, title);
        }
        // id still holds the value from the failed step, so the message names exactly the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
