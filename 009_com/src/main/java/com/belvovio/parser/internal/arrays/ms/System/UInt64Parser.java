/*
 * Passes a string, radix and format provider straight to UInt64Core.parse and returns its long
 * result.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.core.System.UInt64Core;

/**
 * Internal parsing functions
 */
public final class UInt64Parser {
    public static long parseUInt64 (String s, int radix, IServiceProvider provider) {
        return UInt64Core.parse(s, radix, provider);
    }
}
