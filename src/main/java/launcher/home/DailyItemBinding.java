/*
 * Gathers the day, description, icon, precipitation and temperature views of one daily_item row
 * into a single object. Callers either inflate the layout, which always ends in bind, or pass a
 * row view they already hold straight to bind. bind checks the ids in declaration order and stops
 * at the first absent one by throwing. Otherwise it hands all five views to the private
 * constructor. Four of the five fields are TextViewExt, so the layout must use that class for
 * those ids or the lookup fails with a ClassCastException.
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
 * Typed handles to the views of the daily_item layout, whose root must be a LinearLayout.
 */
public final class DailyItemBinding {
    /**
     * The root of the row, returned by getRoot; the public fields are views inside this same tree,
     * so changes made through them show up on screen.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewExt day;
    @NonNull
    public final TextViewExt description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextViewExt precipitation;
    @NonNull
    public final TextViewExt temperature;

    private DailyItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewExt day, @NonNull TextViewExt description, @NonNull ImageView icon, @NonNull TextViewExt precipitation, @NonNull TextViewExt temperature) {
        this.rootView = rootView;
        this.day = day;
        this.description = description;
        this.icon = icon;
        this.precipitation = precipitation;
        this.temperature = temperature;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere until the caller adds it.
     */
    @NonNull
    public static DailyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root get layout parameters suited to
        // that parent while the call still returns the row root.
        View root = inflater.inflate(R.layout.daily_item, parent, false);
        // Adding the view here instead of inflating with attachToRoot true keeps root pointing at
        // the row; a null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyItemBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this labelled block skips the constructor call and falls through to the
        // throw, giving one failure path for every lookup.
        missingId:
        {
            id = R.id.day;
            // The result is cast to TextViewExt on assignment, so an ordinary TextView under this
            // id throws ClassCastException.
            TextViewExt day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.description;
            TextViewExt description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.precipitation;
            TextViewExt precipitation = ViewBindings.findChildViewById(rootView, id);
            if (precipitation == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextViewExt temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast requires a LinearLayout.
            return new DailyItemBinding((LinearLayout) rootView, day, description, icon, precipitation, temperature);
        }
        // For example, if the precipitation lookup fails, id still equals R.id.precipitation and
        // the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
