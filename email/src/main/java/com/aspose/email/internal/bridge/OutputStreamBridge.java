package com.aspose.email.internal.bridge;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code process}; run by {@link BridgeRunner}.
 */
public class OutputStreamBridge extends StreamCallback {

    public OutputStreamBridge(OutputStream output) {
        super(output);
    }

    @Override
    public void accept(Stream stream) {
        process(stream);
    }

    public void process(Stream stream) {
    }
}
