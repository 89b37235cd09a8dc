package com.aspose.email;

class AssertionHelper {
    static boolean enabled = false;

    public static void assertTrue(boolean condition) {
        if (enabled) {
            com.aspose.email.internal.g.ErrorLogger.assertTrue(condition);
        }
    }

    public static void assertTrueWithMessage(boolean condition, String message) {
        if (enabled) {
            com.aspose.email.internal.g.ErrorLogger.assertTrue(condition, message);
        }
    }

    public static void assertTrueWithMessages(boolean condition, String message, String bufferNeeded) {
        if (enabled) {
            com.aspose.email.internal.g.ErrorLogger.assertTrue(condition, message, bufferNeeded);
        }
    }
}
