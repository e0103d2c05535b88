/*
 * Holds typed references to the weather location screen: two RecyclerViews, list and results, and
 * the search EditText. inflate builds activity_weather_location and delegates to bind. bind
 * resolves the ids in the order list, results, search and constructs the holder only when all
 * three exist; otherwise it throws with the name of the first missing id.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_weather_location layout, whose root must be a LinearLayout.
 */
public final class ActivityWeatherLocationBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RecyclerView results;
    @NonNull
    public final EditText search;

    private ActivityWeatherLocationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull RecyclerView results, @NonNull EditText search) {
        this.rootView = rootView;
        this.list = list;
        this.results = results;
        this.search = search;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_location, parent, false);
        // parent must be non-null here; inflating with false and adding now keeps the returned
        // binding built on the layout root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.results;
            RecyclerView results = ViewBindings.findChildViewById(rootView, id);
            if (results == null) {
                break missingId;
            }

            id = R.id.search;
            EditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // Only reached with all three views non-null; the cast requires the root to be a
            // LinearLayout.
            return new ActivityWeatherLocationBinding((LinearLayout) rootView, list, results, search);
        }
        // Example: if the layout lacks results, id still holds R.id.results when the break jumps
        // here, so the message ends in id/results.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
