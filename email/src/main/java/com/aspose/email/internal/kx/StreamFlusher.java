package com.aspose.email.internal.kx;

import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Runs {@link StreamCallback}s, as {@link StreamSaver} does, and copies stream tails to output streams. */
public final class StreamFlusher {
    private StreamFlusher() {
    }

    public static void execute(StreamCallback callback) {
        StreamSaver.execute(callback);
    }

    public static void flush(StreamCallback callback) {
        StreamSaver.save(callback);
    }

    public static void run(StreamCallback callback) {
        StreamSaver.run(callback);
    }

    /**
     * Copies the source from the given position to its end into the output and flushes the output; the source is
     * left at its end.
     */
    public static void copyTo(Stream source, OutputStream output, long position) {
        ActionRunner.copyStream(source, output, position);
    }
}
