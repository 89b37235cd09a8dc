/*
 * Converts a MAPI message to a MailMessage. When the message's item is non-null, it also writes
 * that contact and attaches the written text to the result as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

class ContactMessageConverter extends MhtConverter {
    public ContactMessageConverter() {
        this.parameters = new StringDictionary();
    }

    @Override
    MessageConverter createConverter() {
        return new ContactMessageConverter();
    }

    @Override
    MailMessage toMailMessage(MapiMessage message) {
        Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
        MailMessage result = super.toMailMessage(message);
        AlternateView av = null;
        MapiContact c = (MapiContact)message.toMapiMessageItem();
        if (c != null) {
            MemoryStream stream = new MemoryStream();
            try {
                // Write the contact into memory, rewind to the start, then decode the bytes with
                // the result's encoding to get the view text.
                c.writeFormat(stream, 0);
                stream.seek(0, 0);
                String s = result.getEncoding().getString(stream.toArray());
                av = AlternateView.createFromString(s,
                        TextEncoding.getDefault(),
                        StringDecoder.decode(new byte[]{}));
                result.getAlternateViews().addItem(av);
                stream.close();
            } finally {
                // Disposed in finally so the stream is released even if writing, decoding or view
                // creation throws.
                stream.dispose();
            }
        }
        return result;
    }
}
