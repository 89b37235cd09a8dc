package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * An action that writes to a java.io.OutputStream through a Stream: subclasses write in invoke(Stream),
 * {@link ActionRunner} runs them.
 */
public abstract class StreamAction extends OutputStreamAdapter {
    protected StreamAction(OutputStream output) {
        super(output);
    }

    /**
     * Writes to the stream, a write-only Stream over the output stream.
     *
     * @param stream the stream to write to.
     */
    public abstract void invoke(Stream stream);

    @Override
    public final void writeTo(Stream stream) {
        invoke(stream);
    }
}
