/*
 * Fills a MailMessage envelope from a MapiMessage. Raw header text stored on the message is loaded
 * first; then subject, message id, a date and the sender are copied from MAPI properties where
 * present, so these values are set after the parsed headers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter2 extends MessageConverter {
    @Override
    MessageConverter createConverter() {
        return new MapiMessageConverter2();
    }

    @Override
    protected void populateEnvelope(MailMessage dst, MapiMessage src) {
        byte[] rawBytes = null;

        if ((rawBytes = getRawMessageBytes(src)) != null) {
            final MemoryStream s = new MemoryStream(rawBytes);
            try {
                dst.loadHeaders(s);
            } finally {
                s.dispose();
            }
        }

        if (src.getSubject() != null)
            dst.setSubject(src.getSubject());

        if (src.getInternetMessageId() != null)
            dst.setMessageId(src.getInternetMessageId());

        // A one-element array serves as an out parameter for the date lookup.
        final DateTime[] d = new DateTime[]{DateTime.MinValue.Clone()};
        // property tag 0x00390040
        boolean v = src.tryGetPropertyDateTimeValue(3735616L, d);
        if (v) {
            dst.setDateTime(d[0].Clone());
        }

        // Without an email address, the sender name is used as both address and display name.
        if (src.getSenderEmailAddress() != null)
            dst.setFrom(MailAddress.createAddress(src.getSenderEmailAddress(), src.getSenderName(), true));
        else if (src.getSenderName() != null) {
            dst.setFrom(MailAddress.createAddress(src.getSenderName(), src.getSenderName(), true));
        }
    }

    /**
     * Prefers the first tag, whose bytes are returned unchanged; bytes from the second tag are
     * converted from the Unicode encoding to UTF-8. Returns null when the property map is missing
     * or holds neither tag.
     */
    private byte[] getRawMessageBytes(com.aspose.email.MapiMessage mapi) {
        byte[] bytes;
        // property tags 0x007D001E and 0x007D001F
        if (mapi.getProperties() != null && mapi.getProperties().containsKey(8192030L)) {
            bytes = mapi.tryGetPropertyData(8192030L);
            return bytes;
        } else if (mapi.getProperties() != null && mapi.getProperties().containsKey(8192031L)) {
            bytes = mapi.tryGetPropertyData(8192031L);
            if (bytes != null) {
                return TextEncoding.convert(TextEncoding.getUnicode(), TextEncoding.getUtf8(), bytes);
            }
        }
        return null;
    }
}
