/*
 * Wraps the activity_more_app layout. inflate builds the view tree, bind looks up six required
 * children by id, and the private constructor keeps them as final fields. A caller inflates or
 * binds once, then reaches the views through the fields and shows getRoot. bind fails with a
 * NullPointerException that names the first id it cannot find.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_more_app layout, whose root must be a LinearLayout.
 */
public final class ActivityMoreAppBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextViewExt description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final TextViewExt title;

    private ActivityMoreAppBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull Button backButton, @NonNull TextViewExt description, @NonNull ImageView icon, @NonNull ImageView thumb, @NonNull TextViewExt title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.description = description;
        this.icon = icon;
        this.thumb = thumb;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater even when the view is not attached, so the root gets layout
     * params suited to it. With attachToParent true the root is added by hand on the next lines,
     * which needs a non-null parent.
     */
    @NonNull
    public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only the root's descendants, so the root's own id never matches. A root
     * that is not a ViewGroup finds nothing and fails on actionButton.
     */
    @NonNull
    public static ActivityMoreAppBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it still names the view that
            // was missing.
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextViewExt description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewExt title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is reached only when all six views exist. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityMoreAppBinding((LinearLayout) rootView, actionButton, backButton, description, icon, thumb, title);
        }
        // getResourceName turns the failed numeric id into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
