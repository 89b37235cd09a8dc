package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Saves something to a java.io.OutputStream by way of a Stream (see {@link OutputStreamAdapter}).
 * Subclasses write in one of writeTo, write or invoke: writeTo hands on to write, write to invoke.
 */
public abstract class StreamWriteCallback extends OutputStreamAdapter {

    protected StreamWriteCallback(OutputStream output) {
        super(output);
    }

    public void writeTo(Stream stream) {
        write(stream);
    }

    public void write(Stream stream) {
        invoke(stream);
    }

    public void invoke(Stream stream) {
        throw new IllegalStateException("the callback overrides none of writeTo, write, invoke");
    }
}
