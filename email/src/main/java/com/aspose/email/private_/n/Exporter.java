package com.aspose.email.private_.n;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.internal.streams.StreamRunner;

/**
 * Runs a save task (such as an {@link OutputStreamAdapter}) on the calling thread, as {@link StreamRunner} does.
 */
public final class Exporter {
    private Exporter() {
    }

    public static void export(Runnable task) {
        StreamRunner.run(task);
    }
}
