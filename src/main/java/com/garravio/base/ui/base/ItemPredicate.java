/*
 * Test on a list item and its position, answering whether it is accepted.
 */
package com.garravio.base.ui.base;

public interface ItemPredicate<T> {
    boolean accept(int position, T item);
}
