/*
 * Wraps a search_item view tree and looks up its address and name text views once, so callers read
 * fields instead of searching the tree. Both inflate overloads end in bind, which checks each
 * required child and either builds the binding or throws with the first id it could not find.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the search_item layout, whose root must be a LinearLayout.
 */
public final class SearchItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewExt address;
    @NonNull
    public final TextViewExt name;

    private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewExt address, @NonNull TextViewExt name) {
        this.rootView = rootView;
        this.address = address;
        this.name = name;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because it receives addView. The inflater
     * is never told to attach, so here parent only supplies layout parameters and the view is
     * added afterwards.
     */
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the view being searched for, so a break out of this block reports
        // exactly the first missing view; address is checked before name.
        missingId:
        {
            id = R.id.address;
            TextViewExt address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.name;
            TextViewExt name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when both children
            // were found.
            return new SearchItemBinding((LinearLayout) rootView, address, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
