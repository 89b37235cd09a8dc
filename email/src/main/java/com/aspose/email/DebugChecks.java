/*
 * Puts assertion checks behind a static switch: each overload passes its condition and optional
 * text to Assertions.isTrue only while enabled is true.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Assertions;

class DebugChecks {
    /**
     * Starts false, so a check costs only this flag test until something sets it.
     */
    static boolean enabled = false;

    public static void check(boolean success) {
        if (enabled)
            Assertions.isTrue(success);
    }

    public static void check(boolean success, String text) {
        if (enabled)
            Assertions.isTrue(success, text);
    }

    public static void check(boolean success, String message, String details) {
        if (enabled)
            Assertions.isTrue(success, message, details);
    }
}
