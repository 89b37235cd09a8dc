/*
 * Gates diagnostic checks behind the static enabled flag. Each method passes its condition and any
 * messages to the internal Logger only while enabled is true, and otherwise does nothing.
 */
package com.aspose.email;

class AssertionHelper {
    /**
     * Starts false, so the checks are skipped unless code sets this flag.
     */
    static boolean enabled = false;

    public static void assertTrue(boolean condition) {
        if (enabled) {
            com.aspose.email.internal.diagnostics.Logger.assertTrue(condition);
        }
    }

    public static void assertTrueWithMessage(boolean condition, String message) {
        if (enabled) {
            com.aspose.email.internal.diagnostics.Logger.assertTrue(condition, message);
        }
    }

    public static void assertTrueWithMessages(boolean condition, String message, String bufferNeeded) {
        if (enabled) {
            com.aspose.email.internal.diagnostics.Logger.check(condition, message, bufferNeeded);
        }
    }
}
