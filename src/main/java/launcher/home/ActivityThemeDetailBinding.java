/*
 * Holds typed, non-null references to the twelve views of the theme detail screen, so callers need
 * no per-view lookups. Instances come only from bind. inflate builds the tree from
 * activity_theme_detail and passes it to bind, which looks up each required child by id in a fixed
 * order. bind then either builds the holder or throws, naming the first id it could not find.
 * Every field is final and set once, so the holder does not change after it is created.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the activity_theme_detail layout, whose root must be a RelativeLayout.
 */
public final class ActivityThemeDetailBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextViewExt actionButton;
    @NonNull
    public final FrameLayout actionLayout;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final TextViewExt description;
    @NonNull
    public final TextViewExt downloadHint;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final TemplateView nativeTemplateViewSmall;
    @NonNull
    public final RecyclerView thumbList;
    @NonNull
    public final TextViewExt title;

    private ActivityThemeDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExt actionButton, @NonNull FrameLayout actionLayout, @NonNull Button backButton, @NonNull ImageView banner, @NonNull TextViewExt description, @NonNull TextViewExt downloadHint, @NonNull ImageView icon, @NonNull FrameLayout loadingView, @NonNull TemplateView nativeTemplateViewSmall, @NonNull RecyclerView thumbList, @NonNull TextViewExt title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionLayout = actionLayout;
        this.backButton = backButton;
        this.banner = banner;
        this.description = description;
        this.downloadHint = downloadHint;
        this.icon = icon;
        this.loadingView = loadingView;
        this.nativeTemplateViewSmall = nativeTemplateViewSmall;
        this.thumbList = thumbList;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere,
        // so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params and the
        // return value stays the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; with a null parent this
            // throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id before searching, so a break leaves id naming
        // the absent view for the error path after the block. Order only decides which id is
        // reported when several are missing.
        missingId:
        {
            id = R.id.actionButton;
            // findChildViewById searches below rootView, not rootView itself. The assignment casts
            // to TextViewExt, so a view of another class under this id throws ClassCastException
            // here instead of the missing-view error.
            TextViewExt actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.description;
            TextViewExt description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.downloadHint;
            TextViewExt downloadHint = ViewBindings.findChildViewById(rootView, id);
            if (downloadHint == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Layout id nativeTemplateView_small feeds the camelCase field
            // nativeTemplateViewSmall.
            id = R.id.nativeTemplateView_small;
            TemplateView nativeTemplateViewSmall = ViewBindings.findChildViewById(rootView, id);
            if (nativeTemplateViewSmall == null) {
                break missingId;
            }

            id = R.id.thumbList;
            RecyclerView thumbList = ViewBindings.findChildViewById(rootView, id);
            if (thumbList == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewExt title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; throws ClassCastException if the view given
            // to bind is not a RelativeLayout.
            return new ActivityThemeDetailBinding((RelativeLayout) rootView, actionButton, actionLayout, backButton, banner, description, downloadHint, icon, loadingView, nativeTemplateViewSmall, thumbList, title);
        }
        // Example: if banner is absent, actionButton, actionLayout and backButton are found, id is
        // left at R.id.banner, and the message ends in id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
