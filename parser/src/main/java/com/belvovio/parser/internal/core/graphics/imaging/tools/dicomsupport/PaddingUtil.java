/*
 * Rounds an int up to the next even value: 7 gives 8, and 8 stays 8.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport;

public final class PaddingUtil {
    public static int roundUpToEven(int value) {
        return value + (value & 1);
    }
}
