/*
 * Binds one hourly_item entry: its icon and the time, temperature and precipitation texts. inflate
 * builds the entry and delegates to bind, which can also wrap an existing entry view. bind looks
 * up icon, precipitation, temperature and time in that order and stops at the first absent id. It
 * then throws a NullPointerException naming that id. The three text fields are TextViewExt, so the
 * layout must use that class under those ids.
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
 * Typed handles to the views of the hourly_item layout, whose root must be a LinearLayout.
 */
public final class HourlyItemBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextViewExt precipitation;
    @NonNull
    public final TextViewExt temperature;
    @NonNull
    public final TextViewExt time;

    private HourlyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextViewExt precipitation, @NonNull TextViewExt temperature, @NonNull TextViewExt time) {
        this.rootView = rootView;
        this.icon = icon;
        this.precipitation = precipitation;
        this.temperature = temperature;
        this.time = time;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the entry comes back detached for the caller to
     * place.
     */
    @NonNull
    public static HourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HourlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot false keeps the return value as the entry root, and a supplied parent only
        // shapes its layout parameters.
        View root = inflater.inflate(R.layout.hourly_item, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HourlyItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error path can name it after a break.
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.precipitation;
            // Assignment casts to TextViewExt, so a plain TextView under this id throws
            // ClassCastException rather than the missing-id exception.
            TextViewExt precipitation = ViewBindings.findChildViewById(rootView, id);
            if (precipitation == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextViewExt temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            // Checked last; for example, if time is the only missing id, the three earlier lookups
            // succeed and the message names time.
            id = R.id.time;
            TextViewExt time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Runs only when all four views were found; the root must be a LinearLayout.
            return new HourlyItemBinding((LinearLayout) rootView, icon, precipitation, temperature, time);
        }
        // Only a break reaches this line; the failed id is turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
