/*
 * Resolves the header, icon and label views of the item_widget_choose layout under a LinearLayout
 * root and holds them as final fields. Inflation goes through inflate, which delegates to bind.
 * bind checks the three ids in order and either builds the binding or throws for the first id it
 * cannot find.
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
 * Typed handles to the views of the item_widget_choose layout, whose root must be a LinearLayout.
 */
public final class ItemWidgetChooseBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed only as View, so any view class carrying the header id satisfies bind.
     */
    @NonNull
    public final View header;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    private ItemWidgetChooseBinding(@NonNull LinearLayout rootView, @NonNull View header, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The inflater never attaches the root itself. When attachToParent is true, the root is
        // appended with addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_widget_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.header;
            // findChildViewById searches the root's descendants, so a header id placed on the root
            // itself is not matched.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast then requires a LinearLayout
            // root.
            return new ItemWidgetChooseBinding((LinearLayout) rootView, header, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
