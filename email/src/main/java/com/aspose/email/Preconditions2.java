/*
 * Lets callers such as ByDayCalculator state preconditions that reach Logger.check only when a
 * package-visible switch is turned on.
 */
package com.aspose.email;

// Each check is forwarded only while checksEnabled is set.
class Preconditions2
{
    /**
     * Mutable and shared by all callers. While it is false every condition is ignored, though
     * callers still evaluate the condition expression before the call.
     */
    static boolean checksEnabled = false;

    public static void requireCondition(boolean condition)
    {
        if (Preconditions2.checksEnabled) {
            com.aspose.email.internal.diagnostics.Logger.check(condition);
        }
    }

    public static void requireConditionWithMessage(boolean condition, String messageFormat)
    {
        if (Preconditions2.checksEnabled) {
            com.aspose.email.internal.diagnostics.Logger.check(condition, messageFormat);
        }
    }

    public static void requireConditionWithMessages(boolean condition, String code, String messageFormat)
    {
        if (Preconditions2.checksEnabled) {
            com.aspose.email.internal.diagnostics.Logger.check(condition, code, messageFormat);
        }
    }
}
