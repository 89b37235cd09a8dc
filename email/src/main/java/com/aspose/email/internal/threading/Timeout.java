package com.aspose.email.internal.threading;

/**
 * Timeouts in milliseconds.
 */
public final class Timeout
{
    /** The wait has no limit. */
    public static final int INFINITE = -1;

    /** The timeout used when none is set: the wait has no limit. */
    public static final int DEFAULT = INFINITE;

    private Timeout()
    {
    }
}
