package com.garravio.util;

import java.util.Collection;

/**
 * Older name of CommonExtensionsKt's collection helper.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CommonExtensionsKt.isNullOrEmpty(collection);
    }
}
