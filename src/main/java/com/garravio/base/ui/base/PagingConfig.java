/*
 * Gives a default that builds a PageInfo from the fixed values 1, 0 and 2, ignoring the config
 * passed in.
 */
package com.garravio.base.ui.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PageInfo;

public interface PagingConfig {


    public static final class PagingConfigDefaults {

        public static PageInfo createPagingConfig(PagingConfig config) {
            return new PageInfo(1, 0, 2, (DefaultConstructorMarker)null);
        }
    }
}
