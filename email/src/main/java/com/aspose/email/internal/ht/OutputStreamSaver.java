package com.aspose.email.internal.ht;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Saves something to a java.io.OutputStream: subclasses write to the Stream given to save(Stream);
 * run() (see {@link OutputStreamAdapter}) hands them a Stream over the output stream.
 */
public abstract class OutputStreamSaver extends OutputStreamAdapter
{
    protected OutputStreamSaver(OutputStream output)
    {
        super(output);
    }

    public abstract void save(Stream stream);

    public void writeTo(Stream stream)
    {
        save(stream);
    }
}
