package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Writes something into a Stream that is handed on to an OutputStream when run (see {@link OutputStreamAdapter});
 * a subclass overrides process. The static members run such tasks on the calling thread, and flushTo copies a
 * stream that was written to the end into an OutputStream.
 */
public abstract class StreamFlusher extends OutputStreamAdapter {
    protected StreamFlusher(OutputStream output) {
        super(output);
    }

    @Override
    public void writeTo(Stream stream) {
        process(stream);
    }

    public void process(Stream stream) {
        throw new IllegalStateException("the subclass overrides none of the write methods");
    }

    public static void run(Runnable task) {
        task.run();
    }

    public static void execute(Runnable task) {
        task.run();
    }

    public static void flush(Runnable task) {
        task.run();
    }

    /** Copies the whole stream (from its start where it can seek) into the output. */
    public static void flushTo(Stream stream, OutputStream output) {
        AsyncWriter.copy(stream, output);
    }
}
