/*
 * Calls the cleanup synchronously on the caller's thread, passing null state.
 */
package com.aspose.email.internal.ah;

/** Runs {@link CleanupAction}s. */
public final class CleanupHelper {
    private CleanupHelper() {
    }

    public static void run(CleanupAction action) {
        action.execute(null);
    }
}
