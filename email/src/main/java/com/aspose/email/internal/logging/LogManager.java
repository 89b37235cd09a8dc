package com.aspose.email.internal.logging;

/**
 * Hands out the named loggers, under the name some callers use: see {@link LoggerFactory}.
 */
public final class LogManager
{
    private LogManager()
    {
    }

    public static Logger getLogger(Class<?> type)
    {
        return LoggerFactory.getLogger(type);
    }
}
