package com.aspose.email.internal.primitives;

/**
 * Parsing of Boolean values under the name some callers use (see {@link BooleanHelper}).
 */
public final class BoolFormat
{
    private BoolFormat()
    {
    }

    public static boolean tryParse(String text, boolean[] result)
    {
        return BooleanHelper.tryParse(text, result);
    }
}
