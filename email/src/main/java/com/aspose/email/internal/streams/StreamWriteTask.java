package com.aspose.email.internal.streams;

import java.io.OutputStream;

/**
 * Writes something into a Stream handed on to an OutputStream when run: a subclass overrides write
 * (see {@link StreamWriteAction}).
 */
public abstract class StreamWriteTask extends StreamWriteAction {
    public StreamWriteTask(OutputStream output) {
        super(output);
    }
}
