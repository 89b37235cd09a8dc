package com.aspose.email.internal.actions;

/** Runs actions: stream callbacks (which write to their output stream, then flush it) and plain callbacks. */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(Runnable action) {
        action.run();
    }

    public static void run(ActionCallback action) {
        action.invoke(null);
    }
}
