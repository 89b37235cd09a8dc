package com.aspose.email;

import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.system.io.d;

/**
 * Converts MAPI messages that carry the original MIME message as their first
 * attachment by loading that attachment directly.
 */
class MimeAttachmentMapiConverter extends MapiConverter {
    @Override
    MailMessage toMailMessage(MapiMessage msg) {
        if (msg == null) {
            throw new e(StringDecoder.decode(new byte[]{}));
        }
        if (!MessageUtils.isFlaggedAttachmentMessage(msg)) {
            return super.toMailMessage(msg);
        }
        return convertMapiMessage(msg);
    }

    final MailMessage convertMapiMessage(MapiMessage msg) {
        MailMessage mailMessage = MailMessage
                .fromStream(new d(msg.getAttachments()
                        .get_Item(0).getBinaryData()));
        java.lang.Object date = mailMessage.getHeaders().get(HeaderNames.getName(8));
        copyMessageProperties(mailMessage, msg);
        // Restore the original header value overwritten while copying properties
        mailMessage.getHeaders().remove(HeaderNames.getName(8));
        mailMessage.getHeaders().set(HeaderNames.getName(8), date);
        return mailMessage;
    }

    @Override
    MapiConverter createConverter() {
        return new MimeAttachmentMapiConverter();
    }
}
