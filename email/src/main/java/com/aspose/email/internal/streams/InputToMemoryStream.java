/*
 * Turns an InputStream into an in-memory Stream by copying all of it at construction. It keeps the
 * source so that closing this stream also closes the source.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.internal.io.SaveRunner;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;

public class InputToMemoryStream extends MemoryStream {
    InputStream source;

    /**
     * Returns null for null, and unwraps a StreamToInputAdapter to its own Stream instead of
     * copying its bytes.
     */
    public static Stream wrap(InputStream source) {
        if (source == null) {
            return null;
        }
        if (source instanceof StreamToInputAdapter) {
            return ((StreamToInputAdapter) source).getStream();
        }
        return new InputToMemoryStream(source);
    }

    public InputToMemoryStream(InputStream source) {
        this.source = source;
        SaveRunner.copyStream(source, this);
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on closing stream", ioErr);
        } finally {
            // The memory stream is closed even when closing the source fails.
            super.close();
        }
    }
}
