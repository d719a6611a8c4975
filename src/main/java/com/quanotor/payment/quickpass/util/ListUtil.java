/*
 * A null-tolerant emptiness check, so callers need no separate null test.
 */
package com.quanotor.payment.quickpass.util;

import java.util.List;

/**
 * List checks.
 */
public class ListUtil {

    /**
     * Whether the list is null or holds nothing.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
