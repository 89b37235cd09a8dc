package com.aspose.email.internal.kx;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code run(Stream)}; run by {@link StreamFlusher}.
 */
public class StreamWriteAction extends StreamCallback {

    public StreamWriteAction(OutputStream output) {
        super(output);
    }

    @Override
    public void accept(Stream stream) {
        run(stream);
    }

    public void run(Stream stream) {
    }
}
