package com.aspose.email.internal.bridge;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code execute}; run by {@link SaveRunner}.
 */
public class SaveAction extends StreamCallback {

    public SaveAction(OutputStream output) {
        super(output);
    }

    @Override
    public void accept(Stream stream) {
        execute(stream);
    }

    public void execute(Stream stream) {
    }
}
