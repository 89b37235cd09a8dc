package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo;

/**
 * Stateless static wrapper around the invariant culture.
 */
class CultureHelper {
    /**
     * Returns invariant culture.
     * @return Invariant culture.
     */
    public static CultureInfo getInvariantCulture() {
        return CultureInfo.getInvariant();
    }
}
