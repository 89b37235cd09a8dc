package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output and reported (swallowed) errors, written through {@link Logger} at FINE. */
public final class ErrorLogger
{
    private ErrorLogger()
    {
    }

    public static void log(String message)
    {
        Logger.log(message);
    }

    public static void report(String message)
    {
        Logger.log(message);
    }
}
