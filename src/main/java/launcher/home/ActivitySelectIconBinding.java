/*
 * Wraps the activity_select_icon layout: a back button, a default icon, a RecyclerView and the
 * file-picking row. inflate builds the tree and hands it to bind. bind checks each id in turn and
 * either returns a binding or throws, naming the missing view.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_select_icon layout, whose root must be a LinearLayout.
 */
public final class ActivitySelectIconBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button back;
    @NonNull
    public final ImageView defaultIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlChoseFile;

    private ActivitySelectIconBinding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull ImageView defaultIcon, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlChoseFile) {
        this.rootView = rootView;
        this.back = back;
        this.defaultIcon = defaultIcon;
        this.recyclerView = recyclerView;
        this.rlChoseFile = rlChoseFile;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The last inflate argument stays false and attaching happens on the next lines. A true
        // attachToParent with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_select_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectIconBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order fixes which id is reported. If both back and recyclerView are absent,
            // the message names back.
            id = R.id.back;
            // findChildViewById is generic, so a view with this id but of another class throws
            // ClassCastException at this assignment rather than returning null.
            Button back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.defaultIcon;
            ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
            if (defaultIcon == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlChoseFile;
            RelativeLayout rlChoseFile = ViewBindings.findChildViewById(rootView, id);
            if (rlChoseFile == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout. Any other root type throws ClassCastException
            // here, even when all four views are present.
            return new ActivitySelectIconBinding((LinearLayout) rootView, back, defaultIcon, recyclerView, rlChoseFile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
