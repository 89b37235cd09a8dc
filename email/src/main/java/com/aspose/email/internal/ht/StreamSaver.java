package com.aspose.email.internal.ht;

/** Runs a {@link StreamCallback}: the callback writes to a Stream over its output stream, which is flushed after. */
public final class StreamSaver {
    private StreamSaver() {
    }

    public static void save(StreamCallback callback) {
        callback.run();
    }

    public static void execute(StreamCallback callback) {
        callback.run();
    }

    public static void run(StreamCallback callback) {
        callback.run();
    }
}
