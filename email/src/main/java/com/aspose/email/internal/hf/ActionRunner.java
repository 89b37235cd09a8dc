package com.aspose.email.internal.hf;

import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.OutputStream;

/** Runs {@link StreamAction}s and copies stream tails to output streams. */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(StreamAction action) {
        StreamSaver.run(action);
    }

    /**
     * Copies the source from the given position to its end into the output and flushes the output; the source is
     * left at its end.
     */
    public static void copyStream(Stream source, OutputStream output, long position) {
        source.setPosition(position);
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = source.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, n);
            }
            output.flush();
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }
}
