package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class ContactIndexWriter extends DeferredStreamWriter
{
    final MapiContact contact;
    final int index;

    /**
    * <p>Creates a deferred writer for the given contact.</p>
    */
    ContactIndexWriter(final MapiContact contact, final OutputStream stream, final int index)
    {
        super(stream);
        this.contact = contact;
        this.index = index;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        contact.saveToStreamByFormat(stream, index);
    }
}
