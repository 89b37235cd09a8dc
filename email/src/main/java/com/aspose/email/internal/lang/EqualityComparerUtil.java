package com.aspose.email.internal.lang;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Shared equality comparers for dictionary keys.
 */
public final class EqualityComparerUtil {

    private EqualityComparerUtil() {
    }

    /**
     * Gets the comparer for string keys: case-sensitive, ordinal.
     */
    public static IGenericEqualityComparer<String> getStringComparer() {
        return StringComparer.ordinal();
    }
}
