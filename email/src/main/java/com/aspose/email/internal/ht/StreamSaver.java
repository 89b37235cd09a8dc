package com.aspose.email.internal.ht;

/** Runs a {@link StreamCallback}: the callback writes to a Stream over its output stream, which is flushed after. */
public final class StreamSaver {
    private StreamSaver() {
    }

    public static void save(StreamCallback callback) {
        callback.run();
    }

    /** Writes the whole content of source (from its start) to target. */
    public static void save(com.aspose.email.system.io.Stream source, java.io.OutputStream target) {
        source.setPosition(0L);
        byte[] buffer = new byte[81920];
        try {
            int n;
            while ((n = source.read(buffer, 0, buffer.length)) > 0) {
                target.write(buffer, 0, n);
            }
            target.flush();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    public static void execute(StreamCallback callback) {
        callback.run();
    }

    public static void run(StreamCallback callback) {
        callback.run();
    }
}
