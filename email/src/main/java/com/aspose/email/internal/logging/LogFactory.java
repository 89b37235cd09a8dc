package com.aspose.email.internal.logging;

/**
 * Makes the {@link Logger} of a class, as {@link LoggerFactory} does.
 */
public final class LogFactory
{
    private LogFactory()
    {
    }

    public static Logger getLogger(Class<?> type)
    {
        return LoggerFactory.getLogger(type);
    }
}
