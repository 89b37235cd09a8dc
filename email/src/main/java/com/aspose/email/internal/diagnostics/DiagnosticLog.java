package com.aspose.email.internal.diagnostics;

/** Debug output, written through {@link Logger} at FINE. */
public final class DiagnosticLog
{
    private DiagnosticLog()
    {
    }

    public static void debug(String message)
    {
        Logger.log(message);
    }

    public static void log(String message)
    {
        Logger.log(message);
    }
}
