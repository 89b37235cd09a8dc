package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;

/** Reports a problem found in the data, through {@link Logger} at WARNING (nothing is thrown). */
public final class Diagnostics
{
    private Diagnostics()
    {
    }

    public static void report(String message)
    {
        Logger.emit(Level.WARNING, message);
    }
}
