package com.aspose.email.internal.actions;

import com.aspose.email.internal.ht.StreamCallback;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code invoke}; run by {@link ActionRunner}.
 */
public class StreamAction extends StreamCallback {

    public StreamAction(OutputStream output) {
        super(output);
    }
}
