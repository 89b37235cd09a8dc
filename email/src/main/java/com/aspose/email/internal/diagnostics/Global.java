package com.aspose.email.internal.diagnostics;

/** Debug output, written through {@link Logger} at FINE. */
public final class Global
{
    private Global()
    {
    }

    public static void log(String message)
    {
        Logger.log(message);
    }
}
