/*
 * Sends messages to Logger: writeLine, both report overloads and reportError go to Logger.log,
 * while trace goes to Logger.trace.
 */
package com.aspose.email.internal.g;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug output and reported (swallowed) errors, written through {@link Logger} at FINE. */
public final class ErrorReporter
{
    private ErrorReporter()
    {
    }

    public static void writeLine(String message)
    {
        Logger.log(message);
    }

    public static void report(String message)
    {
        Logger.log(message);
    }

    public static void report(String context, String message)
    {
        // The context is put in front of the message, so report("parse", "bad header") logs
        // "parse: bad header".
        Logger.log(context + ": " + message);
    }

    public static void trace(String message)
    {
        Logger.trace(message);
    }

    public static void reportError(String message)
    {
        Logger.log(message);
    }
}
