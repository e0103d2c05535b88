/*
 * Binds the date and time text views of the ls_clock layout to their LinearLayout root. inflate
 * creates the tree and passes it to bind. bind checks date, then time, and throws on the first
 * that is absent, so a returned binding always holds both views.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the ls_clock layout, whose root must be a LinearLayout.
 */
public final class LsClockBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView time;

    private LsClockBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView time) {
        this.rootView = rootView;
        this.date = date;
        this.time = time;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LsClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LsClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.ls_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LsClockBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the exception names the missing view. With both views
        // absent, only date is reported.
        int id;
        missingId:
        {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LsClockBinding((LinearLayout) rootView, date, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, even though the failure is a missing view
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
