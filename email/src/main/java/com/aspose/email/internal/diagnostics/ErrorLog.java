package com.aspose.email.internal.diagnostics;

/** Reported (swallowed) errors, written through {@link Logger} at FINE. */
public final class ErrorLog
{
    private ErrorLog()
    {
    }

    public static void log(String message)
    {
        Logger.log(message);
    }
}
