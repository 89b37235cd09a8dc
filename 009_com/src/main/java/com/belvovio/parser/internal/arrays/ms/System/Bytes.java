/*
 * Parses text into a byte by passing the string, the integer argument and the provider unchanged
 * to ByteParser.parse.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.core.System.ByteParser;

public final class Bytes {


    public static byte parse(String s, int iParam, IServiceProvider iServiceProvider) {
        return ByteParser.parse(s, iParam, iServiceProvider);
    }
}
