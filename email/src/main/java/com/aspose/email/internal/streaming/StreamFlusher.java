package com.aspose.email.internal.streaming;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link StreamWriteAction}, as {@link StreamSaver} does. */
public final class StreamFlusher {
    private StreamFlusher() {
    }

    public static void flush(StreamWriteAction callback) {
        StreamSaver.run(callback);
    }
}
