package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class ContactStreamWriter extends DeferredStreamWriter
{
    final MapiContact contact;

    /**
    * <p>Creates a deferred writer for the given contact.</p>
    */
    ContactStreamWriter(final MapiContact contact, final OutputStream stream)
    {
        super(stream);
        this.contact = contact;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        contact.saveVCardToStream(stream);
    }
}
