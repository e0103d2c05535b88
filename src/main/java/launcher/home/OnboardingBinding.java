/*
 * Binds the onboarding layout: an ad TemplateView, a CircleIndicator, a next Button and a
 * ViewPager, all under a LinearLayout root. Callers go through inflate, which ends in bind, or
 * call bind on an existing root. bind looks up adContainer, indicator, nextButton and viewPager in
 * that order. It throws for the first one it cannot find, so the fields are never null once
 * construction succeeds.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.launcher.launcher2022.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * Typed handles to the views of the onboarding layout, whose root must be a LinearLayout.
 */
public final class OnboardingBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view found under adContainer must be a TemplateView, or the assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final TemplateView adContainer;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ViewPager viewPager;

    private OnboardingBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adContainer, @NonNull CircleIndicator indicator, @NonNull Button nextButton, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.indicator = indicator;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The root is inflated detached, then added with addView only on request. Passing
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each failed lookup breaks out past the return and falls through
        // to the code that reports id.
        missingId:
        {
            id = R.id.adContainer;
            TemplateView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new OnboardingBinding((LinearLayout) rootView, adContainer, indicator, nextButton, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without viewPager throws with the resource name of viewPager,
        // after the other three views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
