/*
 * Contract for screens that hold a RecyclerView and an empty view; its default methods switch
 * between the two through ListViewSwitcher. Showing the empty view hides the list and disables a
 * SwipeRefreshLayout found two levels above the RecyclerView; showing the list does the reverse.
 */
package com.garravio.base.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garravio.util.ViewExtensionsKt;

public interface RecyclerHost extends ListViews {

    final class ListViewSwitcher {
        public static void showEmptyView(RecyclerHost recyclerHost) {
            // Only a RecyclerView whose parent is a ViewGroup whose own parent is a
            // SwipeRefreshLayout gets the swipe toggled; with any other nesting, or no parent,
            // only visibility changes.
            ViewParent parent = recyclerHost.getRecyclerView().getParent();
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup != null) {
                parent = viewGroup.getParent();
            } else {
                parent = null;
            }
            if (!(parent instanceof SwipeRefreshLayout)) {
                parent = null;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) parent;
            if (swipeRefreshLayout != null) {
                // Swiping is turned off while the empty view shows.
                swipeRefreshLayout.setEnabled(false);
            }
            ViewExtensionsKt.makeInvisible(recyclerHost.getRecyclerView());
            ViewExtensionsKt.show(recyclerHost.getEmptyView());
        }

        public static void showListView(RecyclerHost recyclerHost) {
            ViewParent parent = recyclerHost.getRecyclerView().getParent();
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup != null) {
                parent = viewGroup.getParent();
            } else {
                parent = null;
            }
            if (!(parent instanceof SwipeRefreshLayout)) {
                parent = null;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) parent;
            if (swipeRefreshLayout != null) {
                // Swiping is turned back on along with the list.
                swipeRefreshLayout.setEnabled(true);
            }
            ViewExtensionsKt.show(recyclerHost.getRecyclerView());
            ViewExtensionsKt.hide(recyclerHost.getEmptyView());
        }
    }

    View getEmptyView();

    RecyclerView getRecyclerView();

    /**
     * The list presenters' name for showing the empty view, when a page brings no items.
     */
    default void showLoading() {
        ListViewSwitcher.showEmptyView(this);
    }

    /**
     * The list presenters' name for showing the list again, when a page brings items.
     */
    default void hideLoading() {
        ListViewSwitcher.showListView(this);
    }
}
