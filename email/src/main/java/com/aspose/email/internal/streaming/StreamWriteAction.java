package com.aspose.email.internal.streaming;

import com.aspose.email.internal.ht.StreamCallback;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code write}; run by {@link StreamFlusher}.
 */
public class StreamWriteAction extends StreamCallback {

    public StreamWriteAction(OutputStream output) {
        super(output);
    }
}
