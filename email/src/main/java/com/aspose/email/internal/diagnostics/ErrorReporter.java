package com.aspose.email.internal.diagnostics;

/**
 * Debug traces and checks, written through {@link Logger}: traces and reported (swallowed) errors at FINE, failed
 * checks at WARNING; nothing throws.
 */
public final class ErrorReporter
{
    private ErrorReporter()
    {
    }

    public static void check(boolean condition)
    {
        Logger.check(condition);
    }

    public static void check(boolean condition, String message)
    {
        Logger.check(condition, message);
    }

    public static void check(boolean condition, String message, String detail)
    {
        Logger.check(condition, message, detail);
    }

    public static void report(String message)
    {
        Logger.log(message);
    }

    public static void debug(String message)
    {
        Logger.debug(message);
    }

    public static void log(String message)
    {
        Logger.log(message);
    }
}
