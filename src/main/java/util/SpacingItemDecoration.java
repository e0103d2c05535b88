/*
 * Adds an 8 dp gap on the right of every item. The pixel value is computed once in the constructor
 * through FileUtils.dpToPx.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An 8 dp gap after each item of a horizontal list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(Context context) {
        space = FileUtils.dpToPx(context, 8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only right is set, so the last item gets a trailing gap as well and the other sides are
        // left untouched.
        outRect.right = space;
    }
}
