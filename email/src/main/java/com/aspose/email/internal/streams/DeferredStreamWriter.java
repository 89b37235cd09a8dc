package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Writes something into a Stream that is handed on to an OutputStream when run (see {@link OutputStreamAdapter}).
 * A subclass overrides one of the write methods; each of them hands the stream on to the next by default:
 * writeTo -> writeData -> write.
 */
public abstract class DeferredStreamWriter extends OutputStreamAdapter {
    protected DeferredStreamWriter(OutputStream output) {
        super(output);
    }

    @Override
    public void writeTo(Stream stream) {
        writeData(stream);
    }

    public void writeData(Stream stream) {
        write(stream);
    }

    public void write(Stream stream) {
        throw new IllegalStateException("the subclass overrides none of the write methods");
    }
}
