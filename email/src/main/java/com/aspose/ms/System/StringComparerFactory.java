package com.aspose.ms.System;

/**
 * String comparer: ordinalIgnoreCase gives the ordinal comparer that ignores case.
 */
public final class StringComparerFactory
{
    private StringComparerFactory()
    {
    }

    public static StringComparer ordinalIgnoreCase()
    {
        return StringComparer.getOrdinal();
    }
}
