/*
 * Gives each RecyclerView item offsets from one spacing value. Grid items get offsets by column
 * and row, worked out from their layout position and the span count. Items under any other layout
 * manager get the spacing on all four sides.
 */
package com.garravio.base.ui.base;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    /**
     * Grid and staggered grid managers report their span count. Any other manager counts as one
     * span, which sends getItemOffsets to the uniform branch.
     */
    private final int resolveSpanCount(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount()
                : layoutManager instanceof StaggeredGridLayoutManager
                        ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount()
                        : 1;
    }

    private final boolean isFirstColumn(int position, int spanCount) {
        return position % spanCount == 0;
    }

    private final boolean isLastColumn(int position, int spanCount) {
        return position % spanCount == spanCount - 1;
    }

    private final boolean isFirstRow(int position, int spanCount) {
        return position < spanCount;
    }

    /**
     * True for the last spanCount positions: for example, 6 items in 3 spans gives positions 3, 4
     * and 5.
     */
    private final boolean isLastRow(int position, int itemCount, int spanCount) {
        return itemCount - position <= spanCount;
    }

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Fails fast when the RecyclerView has no layout manager.
        Intrinsics.checkExpressionValueIsNotNull(layoutManager, "parent.layoutManager");
        int spanCount = this.resolveSpanCount(layoutManager);
        if (spanCount > 1) {
            // Inner edges get half the spacing, outer edges the full spacing.
            int innerSpacing = spacing / 2;
            int itemCount = state.getItemCount();
            int position = parent.getChildLayoutPosition(view);
            // Rows between the first and the last get no top or bottom offset, and an odd spacing
            // such as 9 gives inner edges 4. Example: spacing 10, 3 spans, 6 items, position 5
            // gives left 5 and right 10 (5 % 3 == 2), no top (5 >= 3) and bottom 10 (6 - 5 <= 3),
            // so the result is (5, 0, 10, 10).
            outRect.set(innerSpacing, 0, innerSpacing, 0);
            if (this.isFirstColumn(position, spanCount)) {
                outRect.left = spacing;
            }

            if (this.isLastColumn(position, spanCount)) {
                outRect.right = spacing;
            }

            if (this.isFirstRow(position, spanCount)) {
                outRect.top = this.spacing;
            }

            if (this.isLastRow(position, itemCount, spanCount)) {
                outRect.bottom = this.spacing;
            }
        } else {
            outRect.set(spacing, spacing, spacing, spacing);
        }

    }
}
