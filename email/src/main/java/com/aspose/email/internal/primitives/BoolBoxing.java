package com.aspose.email.internal.primitives;

/**
 * Parsing of Boolean values under the name some callers use (see {@link BooleanHelper}).
 */
public final class BoolBoxing
{
    private BoolBoxing()
    {
    }

    public static boolean tryParse(String text, boolean[] result)
    {
        return BooleanHelper.tryParse(text, result);
    }
}
