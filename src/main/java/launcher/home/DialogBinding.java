/*
 * Wraps the dialog layout so callers get typed references to the title, message, inner dialog
 * container and the cancel, confirm and extra buttons. Either inflate overload produces the tree
 * and passes its root to bind, which is also usable on a tree inflated elsewhere. bind resolves
 * the six ids one after another and builds the binding only when all exist. The first failure
 * throws with that id's resource name, and later ids are never checked.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the dialog layout, whose root must be a RelativeLayout.
 */
public final class DialogBinding {
    /**
     * Held privately and handed out through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    /**
     * An inner LinearLayout found by its own id beneath the RelativeLayout root; it is not the
     * root itself.
     */
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button extra;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    private DialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel, @NonNull Button confirm, @NonNull LinearLayout dialog, @NonNull Button extra, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dialog = dialog;
        this.extra = extra;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container-specific layout parameters and is not
     * added anywhere.
     */
    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, and the parent, when given,
        // only sets its layout parameters.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress so the error path can report it.
        int id;
        missingId:
        {
            // The order of these lookups sets which id is reported: with both extra and title
            // missing, the search stops at extra and title is never checked.
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.dialog;
            // Cast to LinearLayout on assignment, so another layout class under this id throws
            // ClassCastException.
            LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.extra;
            Button extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root must be a RelativeLayout for
            // the cast.
            return new DialogBinding((RelativeLayout) rootView, cancel, confirm, dialog, extra, message, title);
        }
        // Only a break reaches this; getResourceName converts the int id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
