// Stand-in for androidx.viewbinding's ViewBindings (the library is not served): finds a view below rootView.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {
    private ViewBindings() {
    }

    /** Searches the children of rootView (not rootView itself) for id; null when rootView is no ViewGroup. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup))
            return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null)
                return view;
        }
        return null;
    }
}
