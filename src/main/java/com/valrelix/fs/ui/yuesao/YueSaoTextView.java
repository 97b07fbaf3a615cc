/*
 * View contract with one callback, startPayment, which takes a string.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

public interface YueSaoTextView extends AppSingleton.ValueProvider {
    void startPayment(String str);
}
