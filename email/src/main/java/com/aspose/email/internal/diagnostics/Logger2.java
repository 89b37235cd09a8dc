package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;

/**
 * A second diagnostic output, written like {@link Logger}: messages at FINE, warnings at WARNING and
 * errors at SEVERE.
 */
public final class Logger2
{
    private Logger2()
    {
    }

    public static void debug(String message)
    {
        Logger.emit(Level.FINE, message);
    }

    public static void log(String message)
    {
        Logger.emit(Level.FINE, message);
    }

    public static void logMessage(String message)
    {
        Logger.emit(Level.FINE, message);
    }

    public static void writeLine(String message)
    {
        Logger.emit(Level.FINE, message);
    }

    public static void warn(String message)
    {
        Logger.emit(Level.WARNING, message);
    }

    public static void error(String message)
    {
        Logger.emit(Level.SEVERE, message);
    }
}
