/*
 * Holds typed references to the three child views of the home_search_applications_item layout.
 * inflate creates the tree, and bind looks up appItemViewTiny, rlIcon and tvLabel in that order,
 * either returning a filled binding or throwing a NullPointerException that names the first ID it
 * could not find. The root must be a RelativeLayout, as bind casts it without a check.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class HomeSearchAppsItemBinding {
    @NonNull
    public final AppItemViewTiny appItemViewTiny;
    @NonNull
    public final RelativeLayout rlIcon;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextViewExt tvLabel;

    private HomeSearchAppsItemBinding(@NonNull RelativeLayout rootView,
                                      @NonNull AppItemViewTiny appItemViewTiny,
                                      @NonNull RelativeLayout rlIcon,
                                      @NonNull TextViewExt tvLabel) {
        this.rootView = rootView;
        this.appItemViewTiny = appItemViewTiny;
        this.rlIcon = rlIcon;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchAppsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters here; adding to it happens next and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.home_search_applications_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchAppsItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the missing view, for example
        // R.id.rlIcon if the icon container is absent.
        int id;
        missingId:
        {
            id = R.id.appItemViewTiny;
            AppItemViewTiny appItemViewTiny = ViewBindings.findChildViewById(rootView, id);
            if (appItemViewTiny == null) {
                break missingId;
            }

            id = R.id.rlIcon;
            RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The unchecked cast means a root that is not a RelativeLayout fails with a
            // ClassCastException, but only after the three lookups succeed.
            return new HomeSearchAppsItemBinding((RelativeLayout) rootView, appItemViewTiny, rlIcon,
                    tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
