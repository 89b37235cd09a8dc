package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;

/**
 * Diagnostic output of the library (debug traces and assertions), written to the java.util.logging
 * logger named after this package. A failed check or assertion is reported at WARNING and does not
 * throw; traces go out at FINE, errors at SEVERE.
 */
public final class Logger
{
    private static final java.util.logging.Logger OUT = java.util.logging.Logger.getLogger("com.aspose.email.internal.diagnostics");

    private Logger()
    {
    }

    static void emit(Level level, String message)
    {
        if (OUT.isLoggable(level))
        {
            OUT.log(level, message);
        }
    }

    public static void assertTrue(boolean condition)
    {
        check(condition, null, null);
    }

    public static void assertTrue(boolean condition, String message)
    {
        check(condition, message, null);
    }

    public static void check(boolean condition)
    {
        check(condition, null, null);
    }

    public static void check(boolean condition, String message)
    {
        check(condition, message, null);
    }

    /**
     * Reports the message and its detail when the condition is false.
     */
    public static void check(boolean condition, String message, String detail)
    {
        if (!condition)
        {
            String text = "Assertion failed";
            if (message != null && message.length() > 0)
            {
                text += ": " + message;
            }
            if (detail != null && detail.length() > 0)
            {
                text += " (" + detail + ")";
            }
            emit(Level.WARNING, text);
        }
    }

    public static void checkWithMessage(boolean condition, String message)
    {
        check(condition, message, null);
    }

    public static void checkWithMessages(boolean condition, String message, String detail)
    {
        check(condition, message, detail);
    }

    public static void debug(String message)
    {
        emit(Level.FINE, message);
    }

    public static void trace(String message)
    {
        emit(Level.FINER, message);
    }

    public static void log(String message)
    {
        emit(Level.FINE, message);
    }

    public static void write(String message)
    {
        emit(Level.FINE, message);
    }

    public static void writeLine(String message)
    {
        emit(Level.FINE, message);
    }

    public static void warn(String message)
    {
        emit(Level.WARNING, message);
    }

    public static void error(String message)
    {
        emit(Level.SEVERE, message);
    }

    public static void logError(String message)
    {
        emit(Level.SEVERE, message);
    }
}
