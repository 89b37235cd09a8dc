/*
 * Passes a string, radix and format provider straight to Int32Core.parse and returns its int.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int32Core;

/**
 * Parsing functions
 */
public final class Int32Parser {

    public static int parseInt(String s, int radix, IServiceProvider provider){
        return Int32Core.parse(s, radix, provider);
    }
}
