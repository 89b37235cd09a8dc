/*
 * Fills a MailMessage from a MapiMessage. After the base headers are copied, it adds a content
 * type header if none is present. It then copies the subject, the message ID and a date property.
 * Last, it sets the sender fields and rebuilds the To list from the sender's e-mail address
 * property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class ReplyMessageConverter extends MailMessageConverter {

    @Override
    MailMessageConverter createConverter() {
        return new ReplyMessageConverter();
    }

    @Override
    protected void applyMessageProperties(MailMessage msg, MapiMessage mapiMessage) {
        this.copyHeaders(msg, mapiMessage);
        // A content type header is added only when none was copied, and it carries a newly
        // generated boundary.
        if ((ContentType) msg.getHeaders().getHeaderObject(ResourceStringReader.decodeString(new byte[]{})) == null) {
            ContentType contentType = new ContentType(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), MultipartEntity.nextBoundary(true), "\""));
            msg.getHeaders().setHeaderObject(HeaderNameTable.getNameById((int) 8), (Object) contentType);
        }
        if (mapiMessage.getSubject() != null) {
            msg.setSubject(mapiMessage.getSubject());
        }
        if (mapiMessage.getInternetMessageId() != null) {
            msg.setMessageId(mapiMessage.getInternetMessageId());
        }
        DateTime date = DateTime.MinValue.Clone();
        // The one-element array is the out parameter for tryReadDateTime. date stays at
        // DateTime.MinValue and is applied only when the read succeeds.
        DateTime[] dateTimeArray = new DateTime[] { date };
        boolean hasDate = mapiMessage.tryReadDateTime(3735616L, dateTimeArray);
        dateTimeArray[0].CloneTo(date);
        if (hasDate) {
            msg.setDateTime(date.Clone());
        }
        // Sender fields are filled unless the message is TNEF-encoded and already has a From
        // address.
        if (!this.getTnefEncoded() || msg.getFrom() == null) {
            this.applySenderAddresses(msg, mapiMessage, this.getEncoding(mapiMessage), true);
            String senderEmailAddress = (String) mapiMessage.tryGetPropertyString(4456478L);
            String addressType = (String) mapiMessage.tryGetPropertyString(7864350L);
            if (senderEmailAddress != null) {
                // The To list is cleared and replaced only when the sender e-mail property is
                // present, so otherwise the copied recipients stay.
                msg.getTo().clear();
                if (addressType == null) {
                    // Without an address type property, the e-mail address itself is also passed
                    // as the first argument of MailAddress.create.
                    addressType = senderEmailAddress;
                }
                msg.getTo().addMailAddress((MailAddress) MailAddress.create(addressType, senderEmailAddress, true));
            }
        }
    }
}
