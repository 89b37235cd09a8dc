package com.aspose.ms.System;

/**
 * String comparer: d gives the ordinal comparer that ignores case.
 */
public final class h
{
    private h()
    {
    }

    public static StringComparer d()
    {
        return StringComparer.getOrdinal();
    }
}
