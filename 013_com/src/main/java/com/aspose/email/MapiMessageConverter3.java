/*
 * Converts a MAPI message to a MailMessage, except that messages accepted by
 * MailMessageUtils.isImageMessageWithType are unpacked from their first attachment instead of
 * being converted field by field.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter3 extends MapiMessageConverter {
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        if (message == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        return MailMessageUtils.isImageMessageWithType(message) ? extractEmbeddedMessage(message) : super.toMailMessage(message);
    }

    @Override
    MapiMessageConverter createConverter() {
        return new MapiMessageConverter3();
    }

    /**
     * Parses the bytes of attachment 0 as a MailMessage, so the message needs at least one
     * attachment. The header named by HeaderNames.getName(8) is saved before
     * applyMessageProperties and re-added afterwards, which keeps the embedded message's own
     * value.
     */
    final MailMessage extractEmbeddedMessage(MapiMessage message) {
        MailMessage image = MailMessage.loadFromStream2(new MemoryStream(message.getAttachments().get_Item(0).getBinaryData()));
        Object msgType = image.getHeaders().getEntry(HeaderNames.getName(8));
        applyMessageProperties(image, message);
        image.getHeaders().remove(HeaderNames.getName(8));
        image.getHeaders().addEntry(HeaderNames.getName(8), msgType);
        return image;
    }
}
