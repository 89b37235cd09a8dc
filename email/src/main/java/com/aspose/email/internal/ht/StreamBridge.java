package com.aspose.email.internal.ht;

import com.aspose.email.internal.streams.OutputStreamAdapter;

import java.io.OutputStream;

/**
 * Saves something to a java.io.OutputStream: subclasses write to the Stream given to writeTo(Stream);
 * run() (see {@link OutputStreamAdapter}) hands them a Stream over the output stream.
 */
public abstract class StreamBridge extends OutputStreamAdapter
{
    protected StreamBridge(OutputStream output)
    {
        super(output);
    }
}
