package com.aspose.email.internal.logging;

/** Trace output (including checks that found bad data), written through {@link com.aspose.email.internal.diagnostics.Logger} at FINE. */
public final class Log
{
    private Log()
    {
    }

    public static void debug(String message)
    {
        com.aspose.email.internal.diagnostics.Logger.log(message);
    }

    public static void error(String message)
    {
        com.aspose.email.internal.diagnostics.Logger.log(message);
    }
}
