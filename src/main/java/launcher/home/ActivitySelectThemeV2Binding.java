/*
 * Wraps activity_select_theme_v2, whose FrameLayout root holds a ViewPager, apply and back
 * buttons, a checkbox, a back container and a loading overlay. inflate produces the tree and
 * passes it to bind. bind finds the six views under the root in a fixed order, then either builds
 * the binding or throws, naming the first id not found. The fields are final, so a binding always
 * refers to the one tree it was built from.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_select_theme_v2 layout, whose root must be a FrameLayout.
 */
public final class ActivitySelectThemeV2Binding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout backContainer;
    @NonNull
    public final Button btnApply;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final CheckBox checkBox;
    /**
     * This is a FrameLayout like the root but distinct from it: it is found by id under the root
     * and is never the root itself.
     */
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ViewPager viewPager;

    private ActivitySelectThemeV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout backContainer, @NonNull Button btnApply, @NonNull Button btnBack, @NonNull CheckBox checkBox, @NonNull FrameLayout loadingView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backContainer = backContainer;
        this.btnApply = btnApply;
        this.btnBack = btnBack;
        this.checkBox = checkBox;
        this.loadingView = loadingView;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectThemeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the LayoutParams come from that parent. Only
     * attachToParent true adds the view, and that requires a non-null parent.
     */
    @NonNull
    public static ActivitySelectThemeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_theme_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectThemeV2Binding bind(@NonNull View rootView) {
        int id;
        // Inside this labeled block, any null lookup jumps past the return to the throw below,
        // with id left at the failing view.
        missingId:
        {
            id = R.id.backContainer;
            // The root's children are searched in order. If two subtrees hold the same id, the
            // earlier child's match is used.
            LinearLayout backContainer = ViewBindings.findChildViewById(rootView, id);
            if (backContainer == null) {
                break missingId;
            }

            id = R.id.btnApply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout's root type
            // changes.
            return new ActivitySelectThemeV2Binding((FrameLayout) rootView, backContainer, btnApply, btnBack, checkBox, loadingView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
