/*
 * Builds a MailMessage's headers from a MapiMessage. Raw header bytes found in the MAPI properties
 * are parsed first. After that, the subject, message id, one date property and the sender
 * overwrite the parsed values, each only when the MAPI message has it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiToMailMessageConverter extends MapiMessageConverter {


    /**
     @return Returns an instance of MapiToMailMessageConverter.
     */
    @Override
    MapiMessageConverter createInstance() {
        // Returns a new object of this subtype, so callers working through the base type still get
        // a MAPI-to-mail converter.
        return new MapiToMailMessageConverter();
    }


    /**
     @param mailMessage The converted mail message.
     @param msgInfo     The mapi message with data for mail message.
     */
    @Override
    protected void copyHeaders(MailMessage mailMessage, MapiMessage msgInfo) {
        // getBodyBytes returns null when neither header property exists. Header parsing is then
        // skipped, and only the explicit fields below are applied.
        byte[] bodyBytes = this.getBodyBytes(msgInfo);

        if (bodyBytes != null) {
            MemoryStream ms = new MemoryStream(bodyBytes);
            try {
                mailMessage.loadHeaders(ms);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        // These setters run after loadHeaders, so MAPI values replace parsed header values. A null
        // MAPI value leaves the parsed value in place.
        if (msgInfo.getSubject() != null) mailMessage.setSubject(msgInfo.getSubject());

        if (msgInfo.getInternetMessageId() != null) mailMessage.setMessageId(msgInfo.getInternetMessageId());

        DateTime arg = DateTime.MinValue.Clone();
        DateTime[] arg_out = new DateTime[]{arg};
        // tryGetDateTime writes its result into the one-element array, which is then copied back
        // into arg. The date is set only when the lookup reports success.
        boolean result = msgInfo.tryGetDateTime(3735616L, arg_out);
        arg_out[0].CloneTo(arg);

        if (result) mailMessage.setDateTime(arg.Clone());

        // Without an email address, the display name serves as both address and name. With
        // neither, From keeps whatever loadHeaders set.
        if (msgInfo.getSenderEmailAddress() != null)
            mailMessage.setFrom(MailAddress.create(msgInfo.getSenderEmailAddress(), msgInfo.getSenderName(), true));
        else if (msgInfo.getSenderName() != null)
            mailMessage.setFrom(MailAddress.create(msgInfo.getSenderName(), msgInfo.getSenderName(), true));
    }


    /**
     @param msgInfo The mapi message with data for mail message.
     @return Extracted header bytes or null.
     */
    private byte[] getBodyBytes(MapiMessage msgInfo) {
        // The first property's data is returned as-is whenever the key exists, even if that data
        // is null. The second property is consulted only when the first key is absent, and its
        // bytes are converted from Unicode to ASCII.
        if ((msgInfo.getProperties() != null) && msgInfo.getProperties().containsKey(8192030L))
            return msgInfo.tryGetPropertyData(8192030L);

        if ((msgInfo.getProperties() != null) && msgInfo.getProperties().containsKey(8192031L)) {
            byte[] body = msgInfo.tryGetPropertyData(8192031L);
            if (body != null)
                return AsciiEncoder.convert(AsciiEncoder.getUnicode(), AsciiEncoder.getAscii(), body);
        }

        return null;
    }

}
