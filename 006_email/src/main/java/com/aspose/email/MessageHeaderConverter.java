/*
 * Converts a MapiMessage to a MailMessage and exposes selected MAPI properties as a header block.
 * copyProperties writes two optional date properties, one long property, two string properties and
 * the joined type-1 recipients into named headers. copyBody formats the same values through
 * per-key templates kept in headerMap, HTML-encoding the strings, and splices the result into the
 * HTML body built by the base class. Both methods read the same property tags in the same order,
 * so a tag changed in one should be changed in the other.
 */
package com.aspose.email;

import com.aspose.email.internal.strings.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MessageHeaderConverter extends MapiMessageConverter {
    /**
     * Holds string values by key. isAttachable reads them as format templates, and copyBody also
     * reads an entry as a DateTime format string when its key is present.
     */
    private final Dictionary headerMap = new Dictionary();

    public MessageHeaderConverter() {
    }

    @Override
    MapiMessageConverter createConverter() {
        // Each call returns a new instance with its own empty headerMap.
        return new MessageHeaderConverter();
    }

    @Override
    protected void copyProperties(MailMessage mailMessage, MapiMessage mapiMessage) {
        // The subject is copied only when the MAPI message has one; otherwise the MailMessage
        // keeps whatever subject it already had.
        if (mapiMessage.getSubject() != null) {
            mailMessage.setSubject(mapiMessage.getSubject());
        }
        DateTime dateTime = new DateTime();
        DateTime[] dateHolder = {dateTime};
        // tryGetDateTimeInto writes through a one-element array. The holder's value is cloned back
        // into dateTime, and the header is added only when the call reports success.
        boolean hasDate = mapiMessage.tryGetDateTimeInto(2148794432L, dateHolder);
        dateHolder[0].CloneTo(dateTime);
        if (hasDate) {
            mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), dateTime.toString());
        }
        DateTime dateTime2 = new DateTime();
        DateTime[] dateHolder2 = {dateTime2};
        boolean hasDate2 = mapiMessage.tryGetDateTimeInto(2148728896L, dateHolder2);
        dateHolder2[0].CloneTo(dateTime2);
        if (hasDate2) {
            mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), dateTime2.toString());
        }
        long[] longHolder = {0};
        // When the long property is missing, the header gets the literal "0", so this header is
        // added on every call, unlike the two date headers.
        mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), mapiMessage.tryGetPropertyLong(2149056515L, longHolder) ? LongArrayLookup.longToString(longHolder[0]) : "0");
        java.lang.String propertyString = mapiMessage.getPropertyString(2148859935L);
        // Null becomes empty, so both string headers are added even when the property is absent.
        if (propertyString == null) {
            propertyString = "";
        }
        mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), propertyString);
        java.lang.String propertyString2 = mapiMessage.getPropertyString(2148339743L);
        if (propertyString2 == null) {
            propertyString2 = "";
        }
        mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), propertyString2);
        // Recipients are handled only when the list is non-empty. To, CC and Bcc are cleared
        // first, and only recipients of type 1 are collected; other types are skipped.
        if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
            mailMessage.getTo().clear();
            mailMessage.getCC().clear();
            mailMessage.getBcc().clear();
            java.util.Iterator it = mapiMessage.getRecipients().iterator();
            while (it.hasNext()) {
                MapiRecipient mapiRecipient = (MapiRecipient) it.next();
                switch (mapiRecipient.getRecipientType()) {
                    case 1:
                        mailMessage.getTo().addMailAddress(MailAddress.parseLenient(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
                        break;
                }
            }
            // To serves as a scratch list here: its string form becomes a header and it is then
            // cleared. After this branch, To, CC and Bcc are all empty.
            mailMessage.getHeaders().add_(XorStringDecoder.decode(new byte[]{}), mailMessage.getTo().toString());
            mailMessage.getTo().clear();
        }
    }

    // Returns the stored format template for the key, or an empty one when none is set.
    private java.lang.String isAttachable(java.lang.String str) {
        java.lang.String[] found = {null};
        headerMap.tryGetValue(str, found);
        java.lang.String value = found[0];
        // A missing key and a stored null or empty value both fall through to this fallback.
        return !StringUtils.isNullOrEmpty(value) ? value : StringUtils.concatAll(new java.lang.String[0]);
    }

    @Override
    protected void copyBody(MailMessage mailMessage, MapiMessage mapiMessage) {
        // Collects the formatted fragments in the same order as copyProperties; 200 is only an
        // initial capacity.
        MessageBuilder messageBuilder = new MessageBuilder(200);
        DateTime dateTime = new DateTime();
        DateTime[] dateHolder = {dateTime};
        boolean hasDate = mapiMessage.tryGetDateTimeInto(2148794432L, dateHolder);
        dateHolder[0].CloneTo(dateTime);
        if (hasDate) {
            // When a format entry exists, the date is first rendered with that format and the
            // resulting string is substituted into the template; otherwise the DateTime object
            // itself is passed to the template.
            messageBuilder.append(headerMap.containsKey(XorStringDecoder.decode(new byte[]{})) ? StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{dateTime.toString((java.lang.String) headerMap.get_Item(XorStringDecoder.decode(new byte[]{})))}) : StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{dateTime}));
        }
        // The holder is reset to the same local before the second lookup, so one dateTime serves
        // both dates; CloneTo then overwrites it with what the second call stored.
        dateHolder[0] = dateTime;
        boolean hasDate2 = mapiMessage.tryGetDateTimeInto(2148728896L, dateHolder);
        dateHolder[0].CloneTo(dateTime);
        if (hasDate2) {
            messageBuilder.append(headerMap.containsKey(XorStringDecoder.decode(new byte[]{})) ? StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{dateTime.toString((java.lang.String) headerMap.get_Item(XorStringDecoder.decode(new byte[]{})))}) : StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{dateTime}));
        }
        long[] longHolder = {0};
        // A missing long property formats the string "0" instead of a number, matching
        // copyProperties.
        messageBuilder.append(mapiMessage.tryGetPropertyLong(2149056515L, longHolder) ? StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{java.lang.Long.valueOf(longHolder[0])}) : StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{"0"}));
        java.lang.String propertyString = mapiMessage.getPropertyString(2148859935L);
        if (propertyString == null) {
            propertyString = "";
        }
        // Values are HTML-encoded because the result is inserted into an HTML body, whereas
        // copyProperties puts the raw values into headers.
        messageBuilder.append(StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{HtmlEncoder.htmlEncode(propertyString)}));
        java.lang.String propertyString2 = mapiMessage.getPropertyString(2148339743L);
        if (propertyString2 == null) {
            propertyString2 = "";
        }
        messageBuilder.append(StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{HtmlEncoder.htmlEncode(propertyString2)}));
        // Unlike copyProperties, recipients go into a separate collection, so the MailMessage
        // address lists are left untouched here.
        MailAddressCollection mailAddressCollection = new MailAddressCollection();
        if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
            java.util.Iterator it = mapiMessage.getRecipients().iterator();
            while (it.hasNext()) {
                MapiRecipient mapiRecipient = (MapiRecipient) it.next();
                switch (mapiRecipient.getRecipientType()) {
                    case 1:
                        mailAddressCollection.addMailAddress(MailAddress.parseLenient(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
                        break;
                }
            }
        }
        // The address fragment is appended even when no type-1 recipients were found.
        messageBuilder.append(StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{MapiMessageConverter.joinAddresses(mailAddressCollection)}));
        // A null subject is formatted as StringUtils.EMPTY, so the subject fragment is always
        // present.
        messageBuilder.append(mapiMessage.getSubject() != null ? StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{HtmlEncoder.htmlEncode(mapiMessage.getSubject())}) : StringUtils.format(isAttachable(XorStringDecoder.decode(new byte[]{})), new java.lang.Object[]{StringUtils.EMPTY}));
        // The base class fills the HTML body first; the header block is then merged into that
        // result.
        super.copyBody(mailMessage, mapiMessage);
        java.lang.String htmlBody = mailMessage.getHtmlBody();
        // Only a position greater than zero triggers insertion. A match at index 0, or a result
        // below zero, falls through to prepending the block.
        int headIndex = StringUtils.indexOf(htmlBody, XorStringDecoder.decode(new byte[]{}), (short) 5);
        if (headIndex > 0) {
            // insert the built header block right after the end of the matched tag
            MessageBuilder messageBuilder2 = new MessageBuilder(1024);
            // From the match, finds the next ">" and copies everything up to and including it. For
            // example, a match at 6 with ">" at 11 copies the first 12 characters.
            int tagEnd = StringUtils.indexOfFrom(htmlBody, ">", headIndex, (short) 2);
            messageBuilder2.append(StringUtils.substring(htmlBody, 0, tagEnd + 1));
            // The header block sits between two strings from XorStringDecoder.decode, and the rest
            // of the body follows after them.
            messageBuilder2.append(XorStringDecoder.decode(new byte[]{})).appendObject(messageBuilder).append(XorStringDecoder.decode(new byte[]{}));
            messageBuilder2.append(StringUtils.substringFrom(htmlBody, tagEnd + 1));
            mailMessage.setHtmlBody(messageBuilder2.toString());
            // Returning here skips the fallback below, which would otherwise add the block a
            // second time.
            return;
        }
        // Without a usable match, the block is placed before the whole HTML body.
        mailMessage.setHtmlBody(messageBuilder.append(mailMessage.getHtmlBody()).toString());
    }
}
