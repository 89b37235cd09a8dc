package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output, written through {@link Logger} at FINE. */
public final class DebugTrace
{
    private DebugTrace()
    {
    }

    public static void write(String message)
    {
        Logger.log(message);
    }
}
