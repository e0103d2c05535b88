/*
 * Holds typed references to the weather screen's locations button and view pager. inflate builds
 * activity_weather and hands it to bind, which looks up locations and then view_pager, and either
 * returns a fully populated holder or throws naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_weather layout, whose root must be a LinearLayout.
 */
public final class ActivityWeatherBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button locations;
    @NonNull
    public final ViewPager viewPager;

    private ActivityWeatherBinding(@NonNull LinearLayout rootView, @NonNull Button locations, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.locations = locations;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Inflates detached, so the parent only supplies layout params; the attach below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.locations;
            Button locations = ViewBindings.findChildViewById(rootView, id);
            if (locations == null) {
                break missingId;
            }

            // Layout id view_pager maps to the field viewPager; a view of another class under this
            // id fails with ClassCastException at this assignment.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws; the two children are
            // found below it.
            return new ActivityWeatherBinding((LinearLayout) rootView, locations, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
