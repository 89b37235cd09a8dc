package com.aspose.email.internal.ht;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Saves something to a java.io.OutputStream: {@link StreamSaver} runs it, handing a Stream over the output
 * stream to the method the subclass overrides. Callers name that method differently (invoke, write, process,
 * call, accept): each one by default hands on to the next, so whichever is overridden gets the stream.
 */
public class StreamCallback extends OutputStreamAdapter {

    public StreamCallback(OutputStream output) {
        super(output);
    }

    @Override
    public void writeTo(Stream stream) {
        invoke(stream);
    }

    public void invoke(Stream stream) {
        write(stream);
    }

    public void write(Stream stream) {
        process(stream);
    }

    public void process(Stream stream) {
        call(stream);
    }

    public void call(Stream stream) {
        accept(stream);
    }

    public void accept(Stream stream) {
    }
}
