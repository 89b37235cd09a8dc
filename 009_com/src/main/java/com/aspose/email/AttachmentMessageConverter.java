/*
 * Converts a MapiMessage into a MailMessage. Messages that MessageTypeDetector reports as
 * non-signed attachment messages or document messages take their own path, and all others are left
 * to MapiConverter. In that path, the first attachment's MIME part becomes the message body. Its
 * content type comes from a matching named property or, when none matches, from that attachment's
 * MIME tag and long file name.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.b;
import com.belvovio.parser.internal.exceptions.e;

class AttachmentMessageConverter extends MapiConverter {
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        if (message == null)
            throw new e(
                    StringDecoder.decode(new byte[]{}));

        if (!MessageTypeDetector.isNonSignedAttachmentMessage(message)
                && !MessageTypeDetector.isDocumentMessage(message)) return super.toMailMessage(message);

        return this.convertAttachmentMessage(message);
    }

    /**
     * Needs at least one attachment, because the first one supplies both the body and the fallback
     * content type.
     */
    final MailMessage convertAttachmentMessage(MapiMessage message) {
        MailMessage mailMessage = new MailMessage(false);
        copyMessageProperties(mailMessage, message);
        copyAttachments(mailMessage, message);

        String s = null;
        // The loop does not stop at a match, so when several named properties match, the last one
        // wins; its string is read with the message's code page.
        for (MapiNamedProperty property : (b<MapiNamedProperty>) message.getNamedProperties().getValues()) {
            if (r.h(property.getNameId(),
                    StringDecoder.decode(new byte[]{}), (short) 5))
                s = property.getString(message.getCodePage());
        }

        if (s == null)
            s = r.a(StringDecoder.decode(new byte[]{}),
                    new Object[]{message.getAttachments().get_Item(0).getMimeTag(),
                    message.getAttachments().get_Item(0).getLongFileName()});

        // This must follow copyAttachments, because the body is taken from the attachments already
        // copied onto mailMessage, not from the MapiMessage.
        mailMessage.rootPart.setContent(mailMessage.getAttachments().get_Item(0).getMimePart());

        ContentType type = new ContentType(s);
        mailMessage.rootPart.getPartHeaders().setContentType(type);
        mailMessage.getHeaders().setHeader(HeaderNames.getName(8), type);
        mailMessage.getHeaders().setHeader(HeaderNames.getName(4),
                new ContentDisposition(StringDecoder.decode(new byte[]{})));

        return mailMessage;
    }

    @Override
    MapiConverter createConverter() {
        return new AttachmentMessageConverter();
    }
}
