package com.aspose.email.internal.streams;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread, as {@link StreamRunner} does.
 */
public final class StreamBridge {
    private StreamBridge() {
    }

    public static void run(Runnable task) {
        StreamRunner.run(task);
    }
}
