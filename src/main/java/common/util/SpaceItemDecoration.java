/*
 * RecyclerView calls getItemOffsets for each child as it lays it out, and the rect written here
 * pads that row; only left, right and bottom are written.
 */
package common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around list rows, in pixels: the horizontal space on the left and right of every row,
 * the vertical space below each row (none below the last one).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With three items, rows 0 and 1 get verticalSpace below and row 2 gets none; with no
        // adapter, no row counts as last.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.bottom = last ? 0 : verticalSpace;
    }
}
