package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;

/** Diagnostic messages, written through {@link Logger}: messages at FINE, exceptions at WARNING. */
public final class Log
{
    /** A receiver of diagnostic output. */
    public interface Handler
    {
    }

    private Log()
    {
    }

    public static void write(String message)
    {
        Logger.log(message);
    }

    public static void writeException(String message, Throwable exception)
    {
        Logger.emit(Level.WARNING, message);
    }
}
