package com.aspose.email.internal.hf;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A {@link StreamCallback} whose callers override {@code invoke}, {@code execute} or {@code run(Stream)};
 * run by {@link ActionRunner}.
 */
public class StreamAction extends StreamCallback {

    public StreamAction(OutputStream output) {
        super(output);
    }

    @Override
    public void accept(Stream stream) {
        execute(stream);
    }

    public void execute(Stream stream) {
        run(stream);
    }

    public void run(Stream stream) {
    }
}
