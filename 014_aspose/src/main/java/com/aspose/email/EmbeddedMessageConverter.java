/*
 * Converts a MapiMessage to a MailMessage. When the MAPI message is a single typed attachment, the
 * first attachment's bytes are parsed as the message; otherwise the base conversion is used.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class EmbeddedMessageConverter extends MailMessageConverter {
    @Override
    MailMessage toMailMessage(MapiMessage mapiMessage) {
        if ((Object) mapiMessage == (Object) null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!MapiPropertyWriter.isSingleTypedAttachment(mapiMessage)) {
            return super.toMailMessage(mapiMessage);
        }

        return convertFromMapi(mapiMessage);
    }

    final MailMessage convertFromMapi(MapiMessage mapiMessage) {
        // The result is loaded from the first attachment's data; the outer message's properties are applied on top.
        MailMessage embeddedMessage = MailMessage
                .loadFromStreamDefault(new MemoryStream(mapiMessage.getAttachments().get_Item(0).getBinaryData()));
        // Header 8 is saved before applyMessageProperties runs, so the value the embedded message
        // carried survives whatever the outer properties write.
        Object mimeVersion = embeddedMessage.getHeaders().getHeadersByName(HeaderNameTable.getNameById(8));

        applyMessageProperties(embeddedMessage, mapiMessage);

        // Restore the header value taken from the embedded message.
        embeddedMessage.getHeaders().remove(HeaderNameTable.getNameById(8));
        embeddedMessage.getHeaders().setHeaderValue(HeaderNameTable.getNameById(8), mimeVersion);
        return embeddedMessage;
    }

    @Override
    MailMessageConverter createConverter() {
        return new EmbeddedMessageConverter();
    }
}
