/*
 * Adapter observer that sends inserted, moved and removed ranges to onChanged, which does nothing
 * here; a subclass overriding only onChanged hears about those.
 */
package com.garravio.base.ui.base;

import android.support.v7.widget.RecyclerView;

public class SimpleDataObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public void onChanged() {
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
