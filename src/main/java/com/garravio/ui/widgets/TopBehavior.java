/*
 * A CoordinatorLayout behavior for a NestedScrollView header that slides out of view as a sibling
 * list scrolls. It takes a vertical nested scroll only when the scrolling direct child uses
 * RecyclerViewBehavior, keeps both views for the length of that scroll and hooks the target's
 * touches. Pre-scroll consumes upward dy to move both views up until the header is hidden, and
 * downward dy only while the list is at its top; on finger lift the pair animates to fully shown
 * or fully hidden.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garravio.util.AppRes;

public class TopBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener{

    /**
     * Both fields are set in acceptNestedScroll and cleared in releaseTouchListener, so they are
     * only valid during a nested scroll.
     */
    private NestedScrollView scrollView;
    private View dependentView;

    public TopBehavior() {
        super();
    }

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算NestedScrollView还剩多少未滑出
     * @param dx 用户滑动的值
     * @return 还能滑动多少
     */
    private int computeRemainingScroll(int dx) {
        int scrollViewHeight = scrollView.getHeight();
        int translation = (int) ViewCompat.getTranslationY(scrollView);
        // Example: height 300, translation -250, dy 80 gives 300 - 250 - 80 = -30, meaning only 50
        // pixels are left to hide.
        return Math.abs(scrollViewHeight) - Math.abs(translation) - Math.abs(dx);
    }

    /** 调整位置使其完全显示或是完全隐藏*/
    private void settle() {
        int scrollViewHeight = scrollView.getHeight();
        // Example: with height 200, a translation of -160 passes 150 and hides fully at -200,
        // while -100 returns to 0.
        if (Math.abs(scrollView.getTranslationY()) > scrollViewHeight * 0.75) {
            animateTranslation(-scrollViewHeight);
        } else {
            animateTranslation(0);
        }
    }

    private void setTranslation(float translationY) {
        ViewCompat.setTranslationY(scrollView, translationY);
        ViewCompat.setTranslationY(dependentView, translationY);
    }

    /**
     * 通过 tag 找到recyclerview
     * @return 第一个子控件的top，没有子控件时为0，找不到时为1
     */
    private int getFirstChildTop(){
        int position = 0;
       try{
           Context context = dependentView.getContext();
           // A missing tagged view, a missing layout manager or any other exception ends in the
           // catch and yields 1.
           RecyclerView recyclerView = (RecyclerView) dependentView.findViewWithTag(context.getString(AppRes.StringRes.recycler_view_tag));
           RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
           int count = layoutManager.getChildCount();
           if (count == 0) {//若没有子view，返回position 0
               return position;
           } else {
               View child = layoutManager.findViewByPosition(position);//找到顶部的view
               if (child != null) {
                   return child.getTop();
               }
           }
       }catch (Exception e){
           return 1;
       }
        // Also 1 when item 0 is not laid out; a positive value makes consumeScroll leave downward
        // scrolls to the list.
        return 1;
    }

    private void animateTranslation(float translationY) {
        // Both views use the same interpolator and 200 ms duration so they stay aligned while
        // settling.
        scrollView.animate()
                .translationY(translationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
        dependentView.animate()
                .translationY(translationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(parent, (NestedScrollView) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        releaseTouchListener(coordinatorLayout, (NestedScrollView) child, target);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx,
                                  int dy, int[] consumed) {
        consumeScroll(coordinatorLayout, (NestedScrollView) child, target, dx, dy, consumed);
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child,
                                             View directTargetChild, View target, int axes) {
        // directTargetChild is a direct child of the CoordinatorLayout, so its params cast to
        // CoordinatorLayout.LayoutParams.
        boolean isTopBehavior = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && ((CoordinatorLayout.LayoutParams) directTargetChild.getLayoutParams())
                .getBehavior() instanceof RecyclerViewBehavior;

        if (isTopBehavior) {
            scrollView = child;
            dependentView = directTargetChild;
            // The touch listener is how settle runs on finger up; releaseTouchListener removes it
            // when the scroll stops.
            target.setOnTouchListener(this);
        }
        return isTopBehavior;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int event = motionEvent.getAction();
        if (event == MotionEvent.ACTION_CANCEL || event == MotionEvent.ACTION_UP) {
            settle();
        }
        // Returning false leaves the event for the target's own handling.
        return false;
    }

    /**
     * 当控件停止滑动的时候调用，解除触摸事件的监听
     * @param child 于该控件并排的NestedScrollView
     * @param target 于该控件并排的NestedScrollView的子级
     */
    public void releaseTouchListener(CoordinatorLayout coordinatorLayout, NestedScrollView child, View target) {
        target.setOnTouchListener(null);
        scrollView = null;
        dependentView = null;
    }

    /**
     * 处理用户滑动事件
     * @param consumed dy 对应于child（NestedScrollView）中的scroll的值
     */
    public void consumeScroll(CoordinatorLayout coord, NestedScrollView child, View target, int dx,
                              int dy, int[] consumed) {
        if (dy < 0) {
            int firstChildTop = getFirstChildTop();//得到顶部的高度
            // At the very top the whole downward dy is taken and moves the header down by the same
            // amount, until it is fully shown at translation 0.
            if (firstChildTop == 0) {//第一种情况，顶部下移，消费掉用户所有的dy
                consumed[1] = dy;
                setTranslation(Math.min(0, ViewCompat.getTranslationY(child) - dy));
            } else if (firstChildTop < 0 && firstChildTop > dy) {//第二种情况，滑动到顶部部分
                consumed[1] = firstChildTop;//直接消费掉上部未展示出的内容
                setTranslation(Math.min(0, ViewCompat.getTranslationY(child) - firstChildTop));
            }
        }

        if (dy > 0) {
            int remaining = computeRemainingScroll(dy);//剩余可滑动的距离
            if (remaining >= 0) {//底部未出现的高度大于用户滑动高度，消耗掉所有的操作
                consumed[1] = dy;
                // The header moves up by all of dy; remaining at or above 0 keeps it within its
                // height.
                setTranslation(ViewCompat.getTranslationY(child) - dy);
            } else {//相反，说明到了底部，出现差值
                // This equals dy + remaining, the height left to hide; remaining is negative here.
                consumed[1] = dy - -remaining;
                // Example from computeRemainingScroll: remaining -30 and dy 80 give consumed 50
                // and a translation of -250 - 80 + 30 = -300, exactly the height.
                setTranslation(ViewCompat.getTranslationY(child) - dy - remaining);
            }
        }
    }
}
