package com.aspose.email.internal.output;

import com.aspose.email.internal.ht.StreamCallback;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code writeTo}; run by {@link SaveDispatcher}.
 */
public class SaveAction extends StreamCallback {

    public SaveAction(OutputStream output) {
        super(output);
    }
}
