package com.aspose.email.internal.lc;

/** Gives the logger named after a class. */
public final class ServiceLoggerFactory
{
    private ServiceLoggerFactory()
    {
    }

    public static ServiceLogger forClass(Class<?> type)
    {
        return new ServiceLogger(type.getName());
    }
}
