package com.aspose.email.internal.diagnostics;

/** Debug assertions, reported through {@link Logger} (a failure is logged, not thrown). */
public final class Assertions
{
    private Assertions()
    {
    }

    public static void isTrue(boolean condition)
    {
        Logger.check(condition);
    }

    public static void isTrue(boolean condition, String message)
    {
        Logger.check(condition, message);
    }

    public static void isTrue(boolean condition, String message, String detail)
    {
        Logger.check(condition, message, detail);
    }
}
