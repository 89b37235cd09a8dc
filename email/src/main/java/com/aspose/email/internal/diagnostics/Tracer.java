package com.aspose.email.internal.diagnostics;

/** Debug output, written through {@link Logger} at FINE. */
public final class Tracer
{
    private Tracer()
    {
    }

    public static void write(String message)
    {
        Logger.log(message);
    }
}
