/*
 * Gives typed access to the select_theme layout: apply and cancel buttons, a loading FrameLayout,
 * two LinearLayout bars, a ViewPager and a Switch. Callers either inflate the layout or pass an
 * existing root to bind. Both paths end in bind, which resolves the seven children in a fixed
 * order and fails on the first one that is absent. The fields are final and set once in the
 * private constructor, so a binding always refers to a single view tree.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the select_theme layout, whose root must be a FrameLayout.
 */
public final class SelectThemeBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final LinearLayout onboardingBar;
    @NonNull
    public final LinearLayout settingsBar;
    @NonNull
    public final ViewPager themePager;
    @NonNull
    public final Switch themeSwitch;

    private SelectThemeBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton, @NonNull Button cancelButton, @NonNull FrameLayout loadingView, @NonNull LinearLayout onboardingBar, @NonNull LinearLayout settingsBar, @NonNull ViewPager themePager, @NonNull Switch themeSwitch) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.loadingView = loadingView;
        this.onboardingBar = onboardingBar;
        this.settingsBar = settingsBar;
        this.themePager = themePager;
        this.themeSwitch = themeSwitch;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; the caller must add getRoot() itself.
     */
    @NonNull
    public static SelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot is always false here. Attaching separately afterwards keeps the returned
        // view as the inflated root rather than the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.select_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectThemeBinding bind(@NonNull View rootView) {
        // id is set before each lookup and read after the labeled block, which turns a null lookup
        // into a message. For example, with settingsBar absent the message is "Missing required
        // view with ID: <package>:id/settingsBar", and themePager and themeSwitch are never
        // searched.
        int id;
        missingId:
        {
            id = R.id.applyButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.onboardingBar;
            LinearLayout onboardingBar = ViewBindings.findChildViewById(rootView, id);
            if (onboardingBar == null) {
                break missingId;
            }

            id = R.id.settingsBar;
            LinearLayout settingsBar = ViewBindings.findChildViewById(rootView, id);
            if (settingsBar == null) {
                break missingId;
            }

            id = R.id.themePager;
            ViewPager themePager = ViewBindings.findChildViewById(rootView, id);
            if (themePager == null) {
                break missingId;
            }

            id = R.id.themeSwitch;
            Switch themeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (themeSwitch == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; a root of another type still throws
            // ClassCastException here.
            return new SelectThemeBinding((FrameLayout) rootView, applyButton, cancelButton, loadingView, onboardingBar, settingsBar, themePager, themeSwitch);
        }
        // getResourceName throws Resources.NotFoundException instead if the id has no entry in the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
