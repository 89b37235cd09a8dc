/*
 * Fills a MailMessage's headers from a MapiMessage. First, raw header bytes from a stored property
 * are loaded, if present. Then the subject, message id, date and sender are overwritten with the
 * MAPI message's own values wherever those are set. createConverter returns a new instance of this
 * class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiToMailMessageConverter extends MapiMessageConverter {
    @Override
    MapiMessageConverter createConverter() {
        return new MapiToMailMessageConverter();
    }

    @Override
    protected void populateHeaders(MailMessage message, MapiMessage mapiMessage) {
        byte[] bodyBytes = getBodyBytes(mapiMessage);

        // Loaded first, so the explicit values set below take precedence over the parsed header
        // text.
        if (bodyBytes != null) {
            MemoryStream stream = new MemoryStream(bodyBytes);
            try {
                message.loadHeaders(stream);
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        }

        if (mapiMessage.getSubject() != null)
            message.setSubject(mapiMessage.getSubject());

        if (mapiMessage.getInternetMessageId() != null)
            message.setMessageId(mapiMessage.getInternetMessageId());

        // tryGetDateTime writes through a one-element array, and the result is copied back into
        // time.
        DateTime time = DateTime.MinValue.Clone();
        DateTime[] dateHolder = new DateTime[]{time};
        boolean hasDate = mapiMessage.tryGetDateTime(3735616L, dateHolder);
        dateHolder[0].CloneTo(time);

        // Applied only when the lookup succeeded, so a missing date leaves whatever loadHeaders
        // set.
        if (hasDate)
            message.setDateTime(time.Clone());

        // The address takes precedence; with only a name, the name serves as both the address and
        // the display name.
        if (mapiMessage.getSenderEmailAddress() != null) {
            message.setFrom(MailAddress.fromString(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
        } else if (mapiMessage.getSenderName() != null) {
            message.setFrom(MailAddress.fromString(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
        }
    }

    private byte[] getBodyBytes(MapiMessage message) {
        // When both properties exist, the first wins and its bytes are returned as stored. With
        // neither present, or no property map, the result is null and populateHeaders loads no
        // headers.
        if (message.getProperties() != null && message.getProperties().containsKey(8192030L)) {
            return message.tryGetPropertyData(8192030L);
        } else if (message.getProperties() != null && message.getProperties().containsKey(8192031L)) {
            // Unicode headers are converted to the target encoding first
            byte[] data = message.tryGetPropertyData(8192031L);
            if (data != null) {
                return EncodingProvider.convert(EncodingProvider.getUnicode(),
                        EncodingProvider.getDefault(), data);
            }
        }
        return null;
    }
}
