package com.aspose.email.internal.diagnostics;

/** Trace output, written through {@link Logger} at FINE. */
public final class Trace
{
    private Trace()
    {
    }

    public static void write(String message)
    {
        Logger.log(message);
    }

    public static void writeLine(String message)
    {
        Logger.log(message);
    }
}
