package com.aspose.email.internal.streams;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread.
 */
public final class OutputStreamRunner {
    private OutputStreamRunner() {
    }

    public static void run(Runnable task) {
        task.run();
    }
}
