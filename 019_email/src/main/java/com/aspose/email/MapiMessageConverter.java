/*
 * Copies fields of a MapiMessage onto a MailMessage. Header text from property 0x007D001E or
 * 0x007D001F is loaded first, and the subject, message id and date property then overwrite what
 * those headers set. Sender and a single To address are copied only when headers are not preserved
 * or no From was found.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter extends MessageConverter {

    @Override
    MessageConverter newInstance() {
        return new MapiMessageConverter();
    }

    @Override
    protected void copyMessageProperties(MailMessage target, MapiMessage source) {
        // This is null when neither property exists; then no headers are loaded.
        byte[] body = extractBody(source);
        if (body != null) {
            MemoryStream ms = new MemoryStream(body);
            try {
                target.loadHeaders(ms);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        if (source.getSubject() != null) {
            target.setSubject(source.getSubject());
        }

        // Set message id
        if (source.getInternetMessageId() != null) {
            target.setMessageId(source.getInternetMessageId());
        }

        // Set date
        DateTime date = DateTime.MinValue.Clone();
        DateTime[] tempDate = new DateTime[]{date};
        // The one-element array acts as an out parameter. date stays at DateTime.MinValue and is
        // not applied when the property is missing.
        boolean result = source.tryGetDateTimeInto(0x00390040L, tempDate);
        tempDate[0].CloneTo(date);

        if (result) {
            target.setDateInternal(date.Clone());
        }

        if (!getPreserveHeaders() || target.getFrom() == null) {
            // Sender
            copySenderAddresses(target, source, detectEncoding(source), true);

            // When 0x0044001E is present, the To list is replaced by one address. If 0x0078001E is
            // absent, the address doubles as the display name, so "a@b" becomes "a@b" <a@b>.
            String addressIdentity = source.tryGetPropertyString(0x0044001EL);
            String name = source.tryGetPropertyString(0x0078001EL);

            // Recipients list
            if (addressIdentity != null) {
                target.getTo().clear();
                if (name == null) {
                    name = addressIdentity;
                }

                target.getTo().addMailAddress(MailAddress.createAddress(name, addressIdentity, true));
            }
        }

    }

    private byte[] extractBody(MapiMessage source) {
        // The 0x001E variant wins when both properties exist and is returned byte for byte. The
        // 0x001F data is first converted from UTF-16 to UTF-8.
        if (source.getProperties() != null && source.getProperties().containsKey(0x007D001EL)) {
            return source.tryGetPropertyData(0x007D001EL);
        }
        if (source.getProperties() != null && source.getProperties().containsKey(0x007D001FL)) {
            byte[] value = source.tryGetPropertyData(0x007D001FL);
            if (value != null) {
                return com.aspose.email.internal.text.TextEncoding.convert(
                        com.aspose.email.internal.text.TextEncoding.getUnicode(),
                        com.aspose.email.internal.text.TextEncoding.getUtf8(), value);
            }
        }
        return null;
    }
}
