/*
 * Fills a MailMessage from a MapiMessage. It first loads headers from any raw MIME content stored
 * on the MAPI message, then applies subject, message id, date and sender from MAPI properties.
 * Each of these is set only when the MAPI value exists. createConverter returns another instance
 * of this subclass.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter2 extends MapiMessageConverter {


    @Override
    MapiMessageConverter createConverter() {
        return new MapiMessageConverter2();

    }

    @Override
    protected void copyProperties(MailMessage mailNet, MapiMessage mapi) {
        byte[] rawMimeContent = getRawMimeContent(mapi);

        // Headers are loaded before the setters below, so those setters run afterward on the same
        // message.
        if (rawMimeContent != null) {
            MemoryStream tempVar = new MemoryStream(rawMimeContent);
            try {
                mailNet.loadHeaders(tempVar);

            } finally {
                // The stream is disposed even when loadHeaders throws.
                tempVar.dispose();
            }
        }

        if (mapi.getSubject() != null)
            mailNet.setSubject(mapi.getSubject());

        if (mapi.getInternetMessageId() != null)
            mailNet.setMessageId(mapi.getInternetMessageId());

        // tryGetDateTimeInto writes through a one-element array. Its value is copied back into
        // dateTime and applied only if the lookup reports success.
        DateTime dateTime = DateTime.MinValue.Clone();
        DateTime[] tempVar2 = new DateTime[] { dateTime };
        boolean tryGetDateTimeResult = mapi.tryGetDateTimeInto(3735616L, tempVar2);
        tempVar2[0].CloneTo(dateTime);

        if (tryGetDateTimeResult)
            mailNet.setDateTime(dateTime.Clone());

        // With an address, the address and name are used together. With only a name, that name
        // serves as both address and display name. With neither, From is left unchanged.
        if (mapi.getSenderEmailAddress() != null)
            mailNet.setFrom(MailAddress.parseLenient(mapi.getSenderEmailAddress(), mapi.getSenderName(), true));
        else if (mapi.getSenderName() != null)
            mailNet.setFrom(MailAddress.parseLenient(mapi.getSenderName(), mapi.getSenderName(), true));

    }

    private byte[] getRawMimeContent(MapiMessage mapi) {
        // Two property tags are checked in order. The first returns its bytes as stored. The
        // second's bytes are converted from Unicode to ASCII. Null results when properties is null
        // or neither tag is present.
        if (mapi.getProperties() != null && mapi.getProperties().containsKey(0x7D001EL)) {
            return mapi.tryGetPropertyData(0x7D001EL);

        } else if (mapi.getProperties() != null && mapi.getProperties().containsKey(0x7D001FL)) {
            byte[] buffer = mapi.tryGetPropertyData(0x7D001FL);

            if (buffer != null)
                return EncodingHelper.convert(EncodingHelper.getUnicodeEncoding(), EncodingHelper.getAsciiEncoding(), buffer);

        }

        return null;
    }

}
