package com.aspose.email.internal.output;

import java.io.OutputStream;

/**
 * A {@link com.aspose.email.internal.ht.StreamCallback} whose callers override {@code accept}; run by {@link StreamFlusher}.
 */
public class StreamCallback extends com.aspose.email.internal.ht.StreamCallback {

    public StreamCallback(OutputStream output) {
        super(output);
    }
}
