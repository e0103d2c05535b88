/*
 * Binds the fragment_weather screen: the name, temperature, highLow and description texts and the
 * hourly and daily RecyclerViews. inflate builds the layout and delegates to bind, which looks
 * each id up in a fixed order. All six must exist or bind throws a NullPointerException naming the
 * first one missing. The RecyclerViews are only located here; nothing sets an adapter or layout
 * manager on them, so that is left to the caller. The root must be a LinearLayout for the final
 * cast.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the fragment_weather layout, whose root must be a LinearLayout.
 */
public final class FragmentWeatherBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView daily;
    @NonNull
    public final TextViewExt description;
    /**
     * Bound from the id high_low; the field name is the id written in camel case.
     */
    @NonNull
    public final TextViewExt highLow;
    @NonNull
    public final RecyclerView hourly;
    @NonNull
    public final TextViewExt name;
    @NonNull
    public final TextViewExt temperature;

    private FragmentWeatherBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView daily, @NonNull TextViewExt description, @NonNull TextViewExt highLow, @NonNull RecyclerView hourly, @NonNull TextViewExt name, @NonNull TextViewExt temperature) {
        this.rootView = rootView;
        this.daily = daily;
        this.description = description;
        this.highLow = highLow;
        this.hourly = hourly;
        this.name = name;
        this.temperature = temperature;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root, and the parent only shapes
        // its layout parameters.
        View root = inflater.inflate(R.layout.fragment_weather, parent, false);
        // Attaching is a separate step; a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View rootView) {
        int id;
        // Each break in this labelled block jumps past the constructor to the throw, so there is
        // one error path for all lookups.
        missingId:
        {
            id = R.id.daily;
            // Cast to RecyclerView on assignment; a view of another class under this id throws
            // ClassCastException.
            RecyclerView daily = ViewBindings.findChildViewById(rootView, id);
            if (daily == null) {
                break missingId;
            }

            id = R.id.description;
            TextViewExt description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // For example, if high_low is absent, id stays R.id.high_low, the break skips the
            // remaining lookups and the message names high_low.
            id = R.id.high_low;
            TextViewExt highLow = ViewBindings.findChildViewById(rootView, id);
            if (highLow == null) {
                break missingId;
            }

            id = R.id.hourly;
            RecyclerView hourly = ViewBindings.findChildViewById(rootView, id);
            if (hourly == null) {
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

            // Runs only when all six views were found; throws ClassCastException if the root is
            // not a LinearLayout.
            return new FragmentWeatherBinding((LinearLayout) rootView, daily, description, highLow, hourly, name, temperature);
        }
        // Converts the last id tried into its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
