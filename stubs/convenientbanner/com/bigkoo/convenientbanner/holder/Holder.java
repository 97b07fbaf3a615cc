// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) written for this project: only the
// members the project's code calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds and fills one banner page. */
public interface Holder<T> {
    /** Creates the page's view; it is created without a parent, the banner adds it. */
    View createView(Context context);

    /** Shows data, the item at position, in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
