package com.aspose.email.internal.dv;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link StreamAdapter}, as {@link StreamSaver} does. */
public final class StreamAdapterRunner {
    private StreamAdapterRunner() {
    }

    public static void run(StreamAdapter callback) {
        StreamSaver.run(callback);
    }
}
