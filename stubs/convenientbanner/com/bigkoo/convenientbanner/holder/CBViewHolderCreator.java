// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) written for this project: only the
// members the project's code calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each page the banner creates. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
