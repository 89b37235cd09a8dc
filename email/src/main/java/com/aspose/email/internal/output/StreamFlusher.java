package com.aspose.email.internal.output;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link StreamCallback}, as {@link StreamSaver} does. */
public final class StreamFlusher {
    private StreamFlusher() {
    }

    public static void execute(StreamCallback callback) {
        StreamSaver.run(callback);
    }
}
