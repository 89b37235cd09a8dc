package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output, written through {@link Logger} at FINE. */
public final class Debug
{
    private Debug()
    {
    }

    public static void d(String message)
    {
        Logger.log(message);
    }
}
