package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * The view of the record form's presenter: told once the server has taken the record.
 */
public interface RecordViewImpl extends AppSingleton.ValueProvider {
    void onSubmitSuccess();
}
