package com.belvovio.parser.internal.system.Threading;

/**
 * Holds the value used for an infinite timeout, due time or period.
 *
 */
public final class TimeoutConstants
{
    /**
     * -1 means infinite; TimerWrapper, sleep and waitTimeout reject anything lower.
     */
    public static int infinite = -1;
}
