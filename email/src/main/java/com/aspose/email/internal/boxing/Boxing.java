package com.aspose.email.internal.boxing;

/** Turns a value into an object for format argument lists. */
public final class Boxing
{
    private Boxing()
    {
    }

    public static Object box(Object value)
    {
        return value;
    }
}
