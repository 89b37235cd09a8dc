package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Copies a stream into a Java output stream, as {@link DeferredWriter#copy} does.
 */
public final class OutputStreamUtils {
    private OutputStreamUtils() {
    }

    /** Copies the whole stream (from its start where it can seek) into the output. */
    public static void copy(Stream source, OutputStream output) {
        DeferredWriter.copy(source, output);
    }
}
