/*
 * Callback handed the position of a clicked item.
 */
package com.garravio.base.ui.base;

public interface PositionListener {
    void onItemClick(int position);
}
