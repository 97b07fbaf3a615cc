package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout whose first child, the header, scrolls out of sight before the list below it
 * scrolls: when the list (a nested scrolling child, such as a RecyclerView) is scrolled up, this
 * layout first scrolls itself until the header is gone; when the list is scrolled down from its
 * top, the header comes back first. A drag or fling that starts on the header moves it too. The
 * last child is measured to the layout's height less the children between it and the header, so
 * that the content fills the layout once the header is gone.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    /**
     * Hears the header move.
     */
    public interface OnMoveListener {
        /**
         * The header has scrolled this far out of sight, in pixels: from 0 (all shown) to its
         * height (gone).
         */
        void onHeaderScrolled(float scrollY);

        /**
         * True once the header has scrolled fully out of sight, so that the content has the whole
         * layout; false when the header starts to come back.
         */
        void setToolbarExpanded(boolean expanded);
    }

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnMoveListener moveListener;
    /**
     * Measured height of the first child. With fewer than two children it is 0, which pins the
     * scroll at 0.
     */
    private int headerHeight;
    /**
     * The last state given to setToolbarExpanded, so the listener hears only changes.
     */
    private boolean headerGone;
    private boolean dragging;
    /**
     * Y of the last handled touch, in this view's coordinates, before the scroll is added.
     */
    private float lastY;

    public StickyNavLayout(@NonNull Context context) {
        this(context, null);
    }

    public StickyNavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // onMeasure stacks the children top to bottom, so the orientation is fixed here.
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public final void setMoveListener(@Nullable OnMoveListener listener) {
        moveListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            headerHeight = 0;
            return;
        }
        headerHeight = getChildAt(0).getMeasuredHeight();
        int between = 0;
        for (int i = 1; i < count - 1; i++) {
            between += getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(count - 1);
        // For example, a 1000 px layout with a 100 px bar between gives the content 900 px, so
        // once the header is gone the bar and the content fill the layout exactly.
        int contentHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - between);
        content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), content.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // This is taller than the layout by the header height, and that surplus is the scroll
        // range.
        setMeasuredDimension(getMeasuredWidth(), headerHeight + between + contentHeight);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The layout scrolls no further than its header.
        int clamped = Math.max(0, Math.min(y, headerHeight));
        // Skipping an unchanged value keeps onScrollChanged and the listener quiet.
        if (clamped != getScrollY()) {
            super.scrollTo(x, clamped);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without the headerHeight check, a layout with no header would report the header gone
        // while at rest.
        boolean gone = headerHeight > 0 && t >= headerHeight;
        if (moveListener != null) {
            moveListener.onHeaderScrolled(t);
        }
        if (gone != headerGone) {
            headerGone = gone;
            if (moveListener != null) {
                moveListener.setToolbarExpanded(gone);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollTo clamps, so a fling stops at either end of the header.
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void fling(int velocityY) {
        // A positive velocity hides the header, and the fling range is 0 to headerHeight.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, headerHeight);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    // Nested scrolling: the list asks before it scrolls.

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // A new touch scroll stops a running fling so the two do not fight.
        scroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        parentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        int scrollY = getScrollY();
        // Up: the header goes first. Down: the header comes back once the list is at its top.
        boolean hide = dy > 0 && scrollY < headerHeight;
        // The header comes back only once the list is at its top; until then the list scrolls back
        // by itself.
        boolean show = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            // This takes no more than the header has left. For example, dy 50 at scrollY 280 of
            // 300 takes 20, and the list scrolls the other 30.
            int by = hide ? Math.min(dy, headerHeight - scrollY) : Math.max(dy, -scrollY);
            scrollBy(0, by);
            consumed[1] = by;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the list leaves over when scrolled down past its top brings the header back.
        if (dyUnconsumed < 0) {
            // scrollBy clamps through scrollTo, so any excess past the top is dropped.
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        int scrollY = getScrollY();
        boolean hide = velocityY > 0 && scrollY < headerHeight;
        boolean show = velocityY < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            // Returning true keeps the list from flinging too, so the whole fling moves the
            // header.
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // A fling the list has already taken is left to the list.
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // Drags that start on the header.

    private boolean isOnHeader(float y) {
        // Adding the scroll compares in content space. For example, with a 300 px header scrolled
        // by 200, a touch at 50 gives 250, which is on the header.
        return y + getScrollY() < headerHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is reset so the drag starts here rather than jumping by the slop.
                if (!dragging && isOnHeader(lastY) && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this is true, the children get a cancel and the rest of the gesture comes here.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Returning false leaves a down below the header to others, and this view then
                // gets no more of that gesture.
                return isOnHeader(lastY);
            case MotionEvent.ACTION_MOVE:
                // This is positive when the finger moves up, which scrolls the header out.
                float dy = lastY - ev.getY();
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(0, (int) dy);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                // The velocity is negated because an upward finger gives a negative velocity but
                // needs a positive scroll.
                int velocityY = (int) -velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minimumVelocity) {
                    fling(velocityY);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so up and cancel end the drag the same way.
                dragging = false;
                // Recycled and nulled, so the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
