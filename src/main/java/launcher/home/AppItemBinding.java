/*
 * Holds typed references to one app entry's views: an inner content LinearLayout, the icon and the
 * TextViewExt label. inflate builds app_item and passes it to bind. bind finds content, icon and
 * label in that order, then returns a complete holder or throws naming the first absent id.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the app_item layout, whose root must be a LinearLayout.
 */
public final class AppItemBinding {
    /**
     * Both this and content are LinearLayouts but different views: this is the view bind received,
     * while content is a child with id content found below it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextViewExt label;

    private AppItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull TextViewExt label) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout params; passing the target
        // container to the three-argument overload yields params that match it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextViewExt label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only when all three children exist; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new AppItemBinding((LinearLayout) rootView, content, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with icon absent, content is found, id stays at R.id.icon, and the message ends
        // in id/icon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
