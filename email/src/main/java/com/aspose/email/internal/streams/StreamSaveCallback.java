package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Writes something into a Stream that is handed on to an OutputStream when run (see {@link OutputStreamAdapter}).
 * A subclass overrides one of the write methods; each of them hands the stream on to the next by default:
 * writeTo -> save -> write -> process -> invoke.
 */
public abstract class StreamSaveCallback extends OutputStreamAdapter {
    protected StreamSaveCallback(OutputStream output) {
        super(output);
    }

    @Override
    public void writeTo(Stream stream) {
        save(stream);
    }

    public void save(Stream stream) {
        write(stream);
    }

    public void write(Stream stream) {
        process(stream);
    }

    public void process(Stream stream) {
        invoke(stream);
    }

    public void invoke(Stream stream) {
        throw new IllegalStateException("the subclass overrides none of the write methods");
    }
}
