package com.aspose.email.private_.n;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.internal.streams.StreamRunner;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread, as {@link StreamRunner} does.
 */
public final class StreamWriterRunner {
    private StreamWriterRunner() {
    }

    public static void run(Runnable task) {
        StreamRunner.run(task);
    }
}
