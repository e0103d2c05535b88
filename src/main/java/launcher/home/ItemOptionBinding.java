/*
 * Gives typed access to the radio button and title of the item_option layout, whose root is a
 * LinearLayout. The inflate methods inflate the layout and pass the root to bind, and bind can
 * also be called directly on a root inflated elsewhere. Lookups run radio first, then title, and
 * the first absent view stops the bind with an exception naming it.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the item_option layout, whose root must be a LinearLayout.
 */
public final class ItemOptionBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioButton radio;
    @NonNull
    public final TextViewExt title;

    private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio, @NonNull TextViewExt title) {
        this.rootView = rootView;
        this.radio = radio;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The parent only provides layout params here; attachment happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. If both radio and title are absent, only radio
        // is reported, since the search stops at the first miss.
        int id;
        missingId:
        {
            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.title;
            // findChildViewById has a generic return type, so a view of another class under the
            // title id fails with ClassCastException on this assignment rather than returning
            // null.
            TextViewExt title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemOptionBinding((LinearLayout) rootView, radio, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
