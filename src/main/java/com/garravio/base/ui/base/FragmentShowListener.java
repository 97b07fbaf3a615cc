package com.garravio.base.ui.base;

/**
 * Told the position of the page that the main tabs show (MainTabView's fragment-show listener).
 */
public interface FragmentShowListener extends PositionListener {
}
