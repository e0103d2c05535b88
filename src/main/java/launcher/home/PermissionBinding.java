/*
 * Holds the ad TemplateView and grant Button of the permission layout beneath its LinearLayout
 * root. The inflate overloads create the tree and pass it to bind, and bind alone serves a root
 * built elsewhere. bind checks adContainer before grantButton and throws on the first that is
 * absent.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the permission layout, whose root must be a LinearLayout.
 */
public final class PermissionBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TemplateView adContainer;
    @NonNull
    public final Button grantButton;

    private PermissionBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adContainer, @NonNull Button grantButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.grantButton = grantButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The inflater never attaches the root. addView does so afterwards when requested, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        // Holds the id under lookup. If both views are absent, adContainer is the one reported.
        int id;
        missingId:
        {
            id = R.id.adContainer;
            TemplateView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.grantButton;
            Button grantButton = ViewBindings.findChildViewById(rootView, id);
            if (grantButton == null) {
                break missingId;
            }

            return new PermissionBinding((LinearLayout) rootView, adContainer, grantButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, which itself throws
        // Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
