/*
 * Rounds a byte count up to the next multiple of four, passing each intermediate value through
 * TypeCast.toUInt32.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class Alignment
{
    //#region Static Methods

    public static long alignToFourBytes(long bytesCount)
    {
        long result = bytesCount;
        // The remainder is the padding needed: 13 gives 13 % 4 = 1, so 3, and the result is 16.
        long remainder = 4L - TypeCast.toUInt32(TypeCast.toUInt32(bytesCount, 10) % 4L, 10);
        // A multiple of four gives 4 here and is returned unchanged.
        if (TypeCast.toUInt32(Long.valueOf(remainder), 10) != 4L)
            result = TypeCast.toUInt32(TypeCast.toUInt32(result, 10) + TypeCast.toUInt32(remainder, 10), 10);
        return result;
    }

    //#endregion
}
