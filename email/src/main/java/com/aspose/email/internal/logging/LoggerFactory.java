package com.aspose.email.internal.logging;

/**
 * Makes the {@link Logger} of a class, named after the class.
 */
public final class LoggerFactory
{
    private LoggerFactory()
    {
    }

    public static Logger getLogger(Class<?> type)
    {
        return new Logger(type.getName());
    }
}
