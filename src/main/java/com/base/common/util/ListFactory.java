package com.base.common.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only list views for version.collections.ListsKt.
 */
public final class ListFactory {
    private ListFactory() {
    }

    /**
     * A read-only list backed by the array, in its order.
     */
    public static <T> List<T> asList(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }
}
