package com.aspose.email.internal.io;

import java.io.OutputStream;

/** Saves to a java.io.OutputStream by way of a Stream: see {@link com.aspose.email.internal.streams.StreamWriteCallback}. */
public abstract class StreamWriteCallback extends com.aspose.email.internal.streams.StreamWriteCallback {

    protected StreamWriteCallback(OutputStream output) {
        super(output);
    }
}
