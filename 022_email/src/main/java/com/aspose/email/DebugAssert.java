/*
 * Forwards assertion checks to the diagnostics Debug helpers only while the enabled flag is set.
 * The static initializer sets the flag to false, so every call returns without checking anything
 * until enabled is changed.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;

class DebugAssert {

    static boolean enabled;

    static {
        enabled = false;
    }

    public static void assertCondition(boolean b) {
        if (enabled)
            Debug.assertTrue(b);
    }

    public static void assertConditionMessage(boolean b, String msg) {
        if (enabled)
            Debug.assertTrueWithMessage(b, msg);
    }

    public static void assertConditionMessages(boolean b, String first, String last) {
        if (enabled)
            Debug.assertTrueWithDetail(b, first, last);
    }

}
