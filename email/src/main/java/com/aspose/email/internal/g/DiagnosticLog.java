package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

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

    /** Writes "category: message" (as Debug.WriteLine(message, category)). */
    public static void write(String message, String category)
    {
        Logger.log(category + ": " + message);
    }
}
