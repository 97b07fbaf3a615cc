package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * Provides an app-wide value and reacts when the audition booking is confirmed.
 */
public interface AuditionView extends AppSingleton.ValueProvider {
    /**
     * Takes no arguments; the implementation reads any state it needs itself.
     */
    void onConfirm();
}
