/*
 * Turns a MAPI message into a mail message through the base converter. When the message also
 * yields a contact item, it saves that contact to an in-memory stream, decodes the bytes as text
 * and attaches the text as an extra alternate view. createConverter supplies a fresh reader of the
 * same kind.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/**
 * Converts a MAPI contact message into a mail message with the contact added as an alternate view.
 */
class MapiContactMessageReader extends MapiMessageConverter {
    @Override MailMessage convert(MapiMessage message) {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        MailMessage mailMessage = super.convert(message);
        // A null item skips the attachment step, so the base conversion result is returned as it
        // is.
        MapiContact source = (MapiContact)message.toMapiMessageItem();
        if (source != null)
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                source.saveToStreamByFormat(stream, 0);
                stream.seek(0, 0);
                // The whole stream buffer is decoded with the default text encoding, so the view
                // carries the full saved contact as one string.
                String data = TextEncoding.getDefault().getString(stream.toArray());
                ContentType ct = new ContentType(StringDecoder.decode(new byte[]{}));
                ct.setName(StringDecoder.decode(new byte[]{}));
                AlternateView view = AlternateView.createFromStringAndType(data, com.aspose.email.internal.text.Encodings.getDefault(), ct);
                mailMessage.getAlternateViews().addItem(view);
                stream.close();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        return mailMessage;
    }

    @Override MapiMessageConverter createConverter() {
        return new MapiContactMessageReader();
    }
}
