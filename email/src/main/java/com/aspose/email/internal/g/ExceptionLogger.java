package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Reported (swallowed) errors, written through {@link Logger} at FINE. */
public final class ExceptionLogger
{
    private ExceptionLogger()
    {
    }

    public static void logError(String message)
    {
        Logger.log(message);
    }
}
