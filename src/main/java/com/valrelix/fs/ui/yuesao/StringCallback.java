/*
 * MVP view contract for screens handed a single string result.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.MVP;

public interface StringCallback extends MVP.View {
    void onResult(String str);
}
