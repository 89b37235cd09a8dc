package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class MessageOptionsWriter extends DeferredStreamWriter
{
    final MapiMessage message;
    final SaveOptions options;

    /**
    * <p>Creates a deferred writer for the given message.</p>
    */
    MessageOptionsWriter(final MapiMessage message, final OutputStream stream, final SaveOptions options)
    {
        super(stream);
        this.message = message;
        this.options = options;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        message.saveWithOptions(stream, options);
    }
}
