/*
 * Holds typed references to the container, icon and title of a game_item view. Both inflate
 * overloads produce the view tree and pass its root to bind. bind finds the three ids in order and
 * builds the object through the private constructor. A missing id stops the lookup with a
 * NullPointerException naming it, and a root that is not a FrameLayout fails the final cast.
 */
package launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

/**
 * Typed handles to the views of the game_item layout, whose root must be a FrameLayout.
 */
public final class GameItemBinding {
    /**
     * Private and typed as FrameLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * A LinearLayout found by id under the FrameLayout root; it is distinct from the root itself.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    private GameItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must add the returned root to a
     * container.
     */
    @NonNull
    public static GameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // attachToRoot false makes the call return the game_item root; the parent only provides
        // layout parameters.
        View root = inflater.inflate(R.layout.game_item, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the constructor and lands on the throw, with id still
        // holding the failed lookup's id.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when container, icon and title were all found; the root must be a
            // FrameLayout.
            return new GameItemBinding((FrameLayout) rootView, container, icon, title);
        }
        // Reached only by a break; the resource name of the missing id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
