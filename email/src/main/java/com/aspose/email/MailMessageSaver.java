/*
 * Adapts a MailMessage save to an OutputStream. The base class wraps the given stream, and when it
 * calls writeTo, the message is saved with the options captured at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MailMessageSaver extends OutputStreamAdapter
{
    final SaveOptions options;
    final MailMessage message;

    MailMessageSaver(MailMessage message, OutputStream stream, SaveOptions options)
    {
        super(stream);
        this.message = message;
        this.options = options;
    }

    @Override
    public void writeTo(Stream s)
    {
        this.message.saveToStream(s, this.options);
    }
}
