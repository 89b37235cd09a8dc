package com.aspose.email.internal.streams;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Stream copies: into a Java output stream, or into memory.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies the whole stream (from its start where it can seek) into the output. */
    public static void copy(Stream source, OutputStream output) {
        DeferredWriter.copy(source, output);
    }

    /**
     * Reads the rest of the source (from its current position) into a new memory stream, positioned at 0;
     * the source stays open.
     */
    public static MemoryStream load(Stream source) {
        MemoryStream result = new MemoryStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = source.read(chunk, 0, chunk.length)) > 0) {
            result.write(chunk, 0, n);
        }
        result.setPosition(0);
        return result;
    }
}
