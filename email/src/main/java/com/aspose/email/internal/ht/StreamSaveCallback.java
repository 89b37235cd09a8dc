package com.aspose.email.internal.ht;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code write(Stream)} or {@code execute(Stream)}; run by
 * {@link SaveDispatcher}.
 */
public class StreamSaveCallback extends StreamCallback {

    public StreamSaveCallback(OutputStream output) {
        super(output);
    }

    @Override
    public void accept(Stream stream) {
        execute(stream);
    }

    public void execute(Stream stream) {
    }
}
