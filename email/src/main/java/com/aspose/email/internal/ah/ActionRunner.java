/*
 * Calls the action synchronously on the caller's thread, passing null state.
 */
package com.aspose.email.internal.ah;

/** Runs {@link ActionDelegate}s. */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(ActionDelegate action) {
        action.invoke(null);
    }
}
