package com.aspose.email.internal.comparers;

import com.aspose.ms.System.StringComparer;

import java.util.Comparator;

/**
 * Comparators; the default one compares strings ignoring case (invariant culture).
 */
public final class ComparatorProviders {
    private ComparatorProviders() {
    }

    public static Comparator getDefault() {
        return StringComparer.getInvariantIgnoreCase();
    }
}
