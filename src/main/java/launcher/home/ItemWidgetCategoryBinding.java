/*
 * Wraps the item_widget_category layout, a LinearLayout root holding three buttons: headerButton,
 * shortcutButton and widgetButton. inflate builds the view tree and hands it to bind, while bind
 * alone serves roots created by other means. Either way, the caller receives an object whose three
 * buttons are all non-null. The root itself stays private and is read through getRoot.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the item_widget_category layout, whose root must be a LinearLayout.
 */
public final class ItemWidgetCategoryBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button headerButton;
    @NonNull
    public final Button shortcutButton;
    @NonNull
    public final Button widgetButton;

    private ItemWidgetCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button headerButton, @NonNull Button shortcutButton, @NonNull Button widgetButton) {
        this.rootView = rootView;
        this.headerButton = headerButton;
        this.shortcutButton = shortcutButton;
        this.widgetButton = widgetButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached root, equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Passing the parent lets the inflater create layout params for the root without attaching
        // it. Attachment, if asked for, happens in the next step and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_widget_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetCategoryBinding bind(@NonNull View rootView) {
        // Worked case: if headerButton and shortcutButton are found but widgetButton is not, id
        // ends as R.id.widgetButton and that name goes into the exception.
        int id;
        missingId:
        {
            id = R.id.headerButton;
            Button headerButton = ViewBindings.findChildViewById(rootView, id);
            if (headerButton == null) {
                break missingId;
            }

            id = R.id.shortcutButton;
            Button shortcutButton = ViewBindings.findChildViewById(rootView, id);
            if (shortcutButton == null) {
                break missingId;
            }

            id = R.id.widgetButton;
            Button widgetButton = ViewBindings.findChildViewById(rootView, id);
            if (widgetButton == null) {
                break missingId;
            }

            return new ItemWidgetCategoryBinding((LinearLayout) rootView, headerButton, shortcutButton, widgetButton);
        }
        // getResourceName needs the id to exist in the app's resources. For an unknown id it
        // throws Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
