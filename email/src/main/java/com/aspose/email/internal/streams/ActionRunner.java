package com.aspose.email.internal.streams;

/**
 * Runs a {@link StreamAction}: hands it a Stream over its output stream and flushes it afterwards.
 */
public final class ActionRunner {
    private ActionRunner() {
    }

    /**
     * Runs the action.
     *
     * @param action the action.
     */
    public static void run(StreamAction action) {
        action.run();
    }

    /**
     * Runs the action (the same as {@link #run(StreamAction)}).
     *
     * @param action the action.
     */
    public static void execute(StreamAction action) {
        action.run();
    }
}
