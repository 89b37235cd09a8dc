/*
 * Static assertion and logging helpers. The assertion methods throw AssertionError when their
 * check fails. The warning and reporting paths all end in log, which has an empty body.
 */
package com.aspose.email.private_.diagnostics;

public class Diagnostics
{
    private static TraceLevel defaultLevel = TraceLevel.None;

    public static void assertTrue(boolean cond)
    {
        if (!cond)
            throw new AssertionError();
    }

    public static void assertTrueWithMessage(boolean cond, String message)
    {
        if (!cond)
            throw new AssertionError(message);
    }

    public static void fail(String string)
    {
        throw new AssertionError(string);
    }

    public static void warn(String string)
    {
        log(string);
    }

    public static void warnWith(String string, Object... args)
    {
        log(string, args);
    }

    /**
     * The empty body means warn, warnWith, report and reportDefault give no output at any level.
     */
    public static void log(String string, Object... args)
    {
        // Logging is disabled.
    }

    public static void report(Throwable exc, TraceLevel level)
    {
        // Only Message reaches log. Full has no case, so it does nothing, the same as None.
        switch (level)
        {
            case None:
                break;
            
            case Message:
                log(exc.toString());
                break; 
        }
    }

    /**
     * Uses defaultLevel, which starts as None, so this reports nothing unless that field is
     * changed.
     */
    public static void reportDefault(Throwable exc)
    {
        report(exc, defaultLevel);
    }

    public enum TraceLevel
    {
        None,
        Message,
        Full;

        public static TraceLevel[] copyValues()
        {
            return values().clone();
        }
    }
}
