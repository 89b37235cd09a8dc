package com.aspose.email.internal.streams;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread.
 */
public final class SaveDispatcher {
    private SaveDispatcher() {
    }

    public static void dispatch(Runnable task) {
        task.run();
    }

    public static void run(Runnable task) {
        task.run();
    }

    public static void execute(Runnable task) {
        task.run();
    }
}
