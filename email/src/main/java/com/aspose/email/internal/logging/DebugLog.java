package com.aspose.email.internal.logging;

/** Debug output, written through {@link com.aspose.email.internal.diagnostics.Logger} at FINE. */
public final class DebugLog
{
    private DebugLog()
    {
    }

    public static void write(String message)
    {
        com.aspose.email.internal.diagnostics.Logger.log(message);
    }
}
