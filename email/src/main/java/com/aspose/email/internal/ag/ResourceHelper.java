/*
 * Calls the action synchronously on the caller's thread, passing null state.
 */
package com.aspose.email.internal.ag;

/** Runs {@link ResourceAction}s. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static void run(ResourceAction action) {
        action.run(null);
    }
}
