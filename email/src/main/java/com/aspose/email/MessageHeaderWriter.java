package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class MessageHeaderWriter extends DeferredStreamWriter
{
    final MapiMessage message;

    /**
    * <p>Creates a deferred writer for the given message.</p>
    */
    MessageHeaderWriter(final MapiMessage message, final OutputStream stream)
    {
        super(stream);
        this.message = message;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        message.saveToStream(stream);
    }
}
