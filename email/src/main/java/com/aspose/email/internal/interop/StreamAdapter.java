package com.aspose.email.internal.interop;

import com.aspose.email.system.io.Stream;
import java.io.IOException;
import java.io.OutputStream;

/** Copies library streams into Java streams. */
public final class StreamAdapter {
    private StreamAdapter() {
    }

    /** Copies the whole source (from its start when it can seek) into the output, then flushes the output. */
    public static void copyTo(Stream source, OutputStream output) {
        if (source.canSeek()) {
            source.setPosition(0);
        }
        byte[] buffer = new byte[81920];
        int read;
        try {
            while ((read = source.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }
}
