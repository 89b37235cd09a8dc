package com.aspose.email.internal.streams;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread.
 */
public final class StreamActions {
    private StreamActions() {
    }

    public static void run(Runnable task) {
        task.run();
    }
}
