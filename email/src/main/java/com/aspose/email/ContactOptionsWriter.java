package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class ContactOptionsWriter extends DeferredStreamWriter
{
    final MapiContact contact;
    final ContactSaveOptions options;

    /**
    * <p>Creates a deferred writer for the given contact.</p>
    */
    ContactOptionsWriter(final MapiContact contact, final OutputStream stream, final ContactSaveOptions options)
    {
        super(stream);
        this.contact = contact;
        this.options = options;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        contact.saveToStreamWithOptions(stream, options);
    }
}
