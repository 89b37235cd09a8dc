/*
 * Bridges an OutputStream to a MailMessage. The stream goes to the base adapter, and when the
 * adapter calls writeTo, the message's saveEml writes to the supplied Stream.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MailMessageWriter extends OutputStreamAdapter
{
    final MailMessage message;

    MailMessageWriter(MailMessage message, OutputStream stream)
    {
        super(stream);
        this.message = message;
    }

    @Override
    public void writeTo(Stream s)
    {
        this.message.saveEml(s);
    }
}
