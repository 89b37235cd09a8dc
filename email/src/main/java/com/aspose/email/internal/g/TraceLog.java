package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output, written through {@link Logger} at FINE. */
public final class TraceLog
{
    private TraceLog()
    {
    }

    public static void write(String message)
    {
        Logger.log(message);
    }
}
