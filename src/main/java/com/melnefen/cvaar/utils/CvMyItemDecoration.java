/*
 * Grid spacing decoration that spreads one 8 dp gap over each item's left and right sides so that
 * neighbouring columns add up to a full gap. With includeEdge, the outer edges and each item's top
 * get the gap too.
 */
package com.melnefen.cvaar.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** 网格的间距 (8dp)；includeEdge 时外边也留间距。 */
public class CvMyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public CvMyItemDecoration(Context context, boolean includeEdge) {
        this.space = (int) (8 * context.getResources().getDisplayMetrics().density);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = parent.getChildAdapterPosition(view) % spanCount;
        if (includeEdge) {
            // With 3 spans and 24 px, columns 0, 1 and 2 get left/right 24/8, 16/16 and 8/24. The
            // inner gaps are then 8+16 = 24, and the outer edges are 24.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = space;
        } else {
            // With the same 3 spans and 24 px but no edges, the columns get 0/16, 8/8 and 16/0.
            // The inner gaps stay 24 and the outer edges are 0.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        outRect.bottom = space;
    }
}
