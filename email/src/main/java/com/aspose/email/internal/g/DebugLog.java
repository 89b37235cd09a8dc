package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output, written through {@link Logger} at FINE. */
public final class DebugLog
{
    private DebugLog()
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
