package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** Runs stream write callbacks and moves data between java.io streams and Streams. */
public class AsyncWriter {

    protected AsyncWriter() {
    }

    /** Runs the callback: it writes to a Stream over its output stream, which is flushed afterwards. */
    public static void execute(StreamWriteCallback callback) {
        callback.run();
    }

    public static void run(StreamWriteCallback callback) {
        callback.run();
    }

    public static void write(StreamWriteCallback callback) {
        callback.run();
    }

    /** Writes the whole content of the stream (from its start when it can seek) to the output, then flushes it. */
    public static void copy(Stream source, OutputStream output) {
        if (source.canSeek()) {
            source.setPosition(0);
        }
        byte[] buffer = new byte[81920];
        try {
            int count;
            while ((count = source.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, count);
            }
            output.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A Stream that reads from the java.io stream; null for null. */
    public static Stream wrap(InputStream input) {
        return Stream.fromJava(input);
    }
}
