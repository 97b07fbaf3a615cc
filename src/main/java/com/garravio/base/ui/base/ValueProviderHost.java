/*
 * Extends AppSingleton.ValueProvider under its own name, adding no members.
 */
package com.garravio.base.ui.base;

public interface ValueProviderHost extends AppSingleton.ValueProvider {
}
