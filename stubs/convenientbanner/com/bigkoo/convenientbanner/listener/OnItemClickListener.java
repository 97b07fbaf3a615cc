// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) written for this project: only the
// members the project's code calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position is the index of the clicked page in the list given to setPages. */
    void onItemClick(int position);
}
