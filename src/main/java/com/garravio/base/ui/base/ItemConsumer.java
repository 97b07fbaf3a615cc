/*
 * Callback handed a list item and its position when that item changes.
 */
package com.garravio.base.ui.base;

public interface ItemConsumer<T> {
    void onItemChanged(int position, T item);
}
