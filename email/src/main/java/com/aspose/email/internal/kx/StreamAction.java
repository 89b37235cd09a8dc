package com.aspose.email.internal.kx;

import com.aspose.email.internal.ht.StreamCallback;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code invoke} or {@code write}; run by {@link StreamFlusher}.
 */
public class StreamAction extends StreamCallback {

    public StreamAction(OutputStream output) {
        super(output);
    }
}
