package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Runs a save task (such as a {@link StreamCallback}) on the calling thread, and copies a written stream into an
 * OutputStream.
 */
public final class DeferredWriter {
    private DeferredWriter() {
    }

    public static void execute(Runnable task) {
        task.run();
    }

    public static void run(Runnable task) {
        task.run();
    }

    public static void write(Runnable task) {
        task.run();
    }

    /** Copies the whole stream (from its start where it can seek) into the output. */
    public static void copy(Stream source, OutputStream output) {
        AsyncWriter.copy(source, output);
    }
}
