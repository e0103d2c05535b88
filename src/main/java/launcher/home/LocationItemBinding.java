/*
 * Collects the six child views of the location_item layout under a FrameLayout root: five
 * TextViewExt fields and a RelativeLayout background. The inflate methods produce the view tree
 * and call bind, and bind can also adopt a root inflated elsewhere. bind resolves the ids in a
 * fixed sequence, address through temperature. It builds the binding only when every view is
 * present, so all public fields are non-null for the life of the object.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the location_item layout, whose root must be a FrameLayout.
 */
public final class LocationItemBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The five text fields share the TextViewExt type. bind fails with ClassCastException if a
     * view with one of these ids is of another class.
     */
    @NonNull
    public final TextViewExt address;
    @NonNull
    public final RelativeLayout background;
    @NonNull
    public final TextViewExt description;
    @NonNull
    public final TextViewExt highLow;
    @NonNull
    public final TextViewExt name;
    @NonNull
    public final TextViewExt temperature;

    private LocationItemBinding(@NonNull FrameLayout rootView, @NonNull TextViewExt address, @NonNull RelativeLayout background, @NonNull TextViewExt description, @NonNull TextViewExt highLow, @NonNull TextViewExt name, @NonNull TextViewExt temperature) {
        this.rootView = rootView;
        this.address = address;
        this.background = background;
        this.description = description;
        this.highLow = highLow;
        this.name = name;
        this.temperature = temperature;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the inflated root carries no layout params derived from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The root is added by hand below, and
        // a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View rootView) {
        // Records which id is being resolved, so that each break leaves it pointing at the missing
        // view for the error message.
        int id;
        missingId:
        {
            id = R.id.address;
            TextViewExt address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.background;
            RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.description;
            TextViewExt description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.high_low;
            TextViewExt highLow = ViewBindings.findChildViewById(rootView, id);
            if (highLow == null) {
                break missingId;
            }

            id = R.id.name;
            TextViewExt name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextViewExt temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            // All six views resolved; the root must also be a FrameLayout for this cast to
            // succeed.
            return new LocationItemBinding((FrameLayout) rootView, address, background, description, highLow, name, temperature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking only the description view fails with a message ending in the
        // resource name of description, after address and background were already found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
