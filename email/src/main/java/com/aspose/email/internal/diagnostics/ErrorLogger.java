package com.aspose.email.internal.diagnostics;

/**
 * Debug traces, written through {@link Logger} at FINE; reported (swallowed) errors go out the same way.
 */
public final class ErrorLogger
{
    private ErrorLogger()
    {
    }

    public static void report(String message)
    {
        Logger.log(message);
    }

    public static void debug(String message)
    {
        Logger.debug(message);
    }

    public static void log(String message)
    {
        Logger.log(message);
    }
}
