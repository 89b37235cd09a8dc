package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Reported (swallowed) errors, written through {@link Logger} at FINE. */
public final class ErrorHelper
{
    private ErrorHelper()
    {
    }

    public static void reportError(String message)
    {
        Logger.log(message);
    }
}
