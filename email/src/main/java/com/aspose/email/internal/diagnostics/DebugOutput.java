package com.aspose.email.internal.diagnostics;

/** Debug output, written through {@link Logger} at FINE. */
public final class DebugOutput
{
    private DebugOutput()
    {
    }

    public static void write(Object value)
    {
        Logger.write(String.valueOf(value));
    }

    public static void writeLine(String message)
    {
        Logger.writeLine(message);
    }
}
