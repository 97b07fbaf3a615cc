package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior of the list under a NestedScrollView header in a CoordinatorLayout: the list is laid
 * out right below the header. TopBehavior moves both while the list scrolls.
 */
public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<View> {

    public RecyclerViewBehavior() {
        super();
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // This makes the header lay out before the list, so its bottom is known in onLayoutChild.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        for (View dependency : parent.getDependencies(child)) {
            if (dependency instanceof NestedScrollView) {
                // This moves the list to start where the header ends. For example, with the list
                // top at 0 and the header bottom at 400, the list moves down 400.
                ViewCompat.offsetTopAndBottom(child, dependency.getBottom() - child.getTop());
            }
        }
        // Returning true tells the parent not to lay the child out again.
        return true;
    }
}
