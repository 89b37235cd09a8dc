package com.aspose.email.internal.primitives;

/**
 * Parsing of UInt64 values under the name some callers use (see {@link UInt64Helper}).
 */
public final class ULongConverter
{
    private ULongConverter()
    {
    }

    public static boolean tryParse(String text, long[] result)
    {
        return UInt64Helper.tryParse(text, result);
    }
}
