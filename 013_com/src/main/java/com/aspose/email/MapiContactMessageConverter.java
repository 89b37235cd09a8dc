/*
 * Converts a MAPI message holding a contact into a MailMessage. The base converter builds the
 * message first; the contact is then written to a memory stream, read back as a string and added
 * as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class MapiContactMessageConverter extends MapiConverterBase {
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        ArgumentValidator.checkNotNull(message, StringDecoder.decode(new byte[]{}));

        MailMessage mailMessage = super.toMailMessage(message);
        // When the item is not a contact-backed result (null), the base message is returned
        // unchanged.
        MapiContact contact = (MapiContact) message.toMapiMessageItem();
        if (contact != null) {
            MemoryStream cpStream = new MemoryStream();
            try {
                contact.writeFormat(cpStream, 0);
                // The stream is rewound after writing, before its bytes are turned into text.
                cpStream.seek(0L, 0);
                String htmlStr = EncodingProvider.getInstance().getString(cpStream.toArray());
                ContentType ct = new ContentType(StringDecoder.decode(new byte[]{}));
                ct.setName(StringDecoder.decode(new byte[]{}));
                // The same encoding provider decodes the bytes and encodes the view, so the text
                // round-trips consistently.
                AlternateView alternatePart = AlternateView.createFromStringWithType(htmlStr, EncodingProvider.getInstance(), ct);
                mailMessage.getAlternateViews().addItem(alternatePart);
                cpStream.close();
            }
            finally { if (cpStream != null) cpStream.dispose(); }
        }

        return mailMessage;
    }

    @Override
    MapiConverterBase createConverter() {
        // Returns a fresh converter of this subclass, so contact conversion keeps its extra step.
        return new MapiContactMessageConverter();
    }
}
