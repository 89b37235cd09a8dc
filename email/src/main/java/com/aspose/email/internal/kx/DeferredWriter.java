/*
 * Hands a StreamCallback on to StreamSaver: write calls StreamSaver.save and run calls
 * StreamSaver.run, with no state or checks of its own.
 */
package com.aspose.email.internal.kx;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link StreamCallback}, as {@link StreamSaver} does. */
public final class DeferredWriter {
    /**
     * Private, so the class is never instantiated.
     */
    private DeferredWriter() {
    }

    public static void write(StreamCallback callback) {
        StreamSaver.save(callback);
    }

    public static void run(StreamCallback callback) {
        StreamSaver.run(callback);
    }
}
