/*
 * Adds a fixed top and bottom offset to every item of a RecyclerView laid out by a
 * LinearLayoutManager, and leaves the left and right offsets as they came in.
 */
package com.garravio.base.ui.base;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LinearPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int topPadding;
    private final int BottomPadding;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // GridLayoutManager subclasses LinearLayoutManager, so grid items are padded too. Other
        // managers leave outRect untouched.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.set(outRect.left, this.topPadding, outRect.right, this.BottomPadding);
        }

    }

    public LinearPaddingItemDecoration(int topPadding, int BottomPadding) {
        this.topPadding = topPadding;
        this.BottomPadding = BottomPadding;
    }

    /**
     * Mask 3 sets both bits, so both paddings become 0.
     */
    public LinearPaddingItemDecoration() {
        this( 0, 0, 3, (DefaultConstructorMarker) null);
    }

    // Default-argument bridge: each set bit in mask makes the matching padding fall back to 0.
    public LinearPaddingItemDecoration(int topPadding, int BottomPadding, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with paddings 5 and 8 keeps top 5 and gives bottom 0.
        this((mask & 1) != 0 ? 0 : topPadding, (mask & 2) != 0 ? 0 : BottomPadding);
    }
}
