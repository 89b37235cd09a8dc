/*
 * Converts a MapiMessage into a MailMessage through two overrides of MessageConverter.
 * copyMessageProperties copies the subject and writes two dates, a size, two string properties and
 * the type 1 recipient list into message headers. copyBody renders the same values as HTML-encoded
 * text, using format templates looked up in headerNames, and splices that block into the HTML body
 * produced by the base class. Both methods read the same numeric property tags from the
 * MapiMessage, so a tag changed in one should be changed in the other.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiMessageConverter2 extends MessageConverter {
    /**
     * Maps a key to a format template or a date format string and is read by isAllowedMimeType and
     * copyBody. It is held per instance, so each converter starts with its own empty map.
     */
    private final Dictionary<String, String> headerNames = new Dictionary<String, String>();

    public MapiMessageConverter2() {
    }

    @Override
    MessageConverter newInstance() {
        // Returns a fresh converter rather than this one, so the instances it creates share no
        // headerNames state.
        return new MapiMessageConverter2();
    }

    @Override
    protected void copyMessageProperties(MailMessage message, MapiMessage mapiMessage) {
        // Runs before everything else, so the headers added below come on top of whatever the base
        // class copied.
        super.copyTransportHeaders(message, mapiMessage);

        // Set Subject
        if (mapiMessage.getSubject() != null) {
            message.setSubject(mapiMessage.getSubject());
        }

        // Set message date
        DateTime firstDate = new DateTime();
        DateTime[] firstDateResult = {firstDate};
        // tryGetDateTimeInto reports success and hands the value back through the one-element
        // array. CloneTo then copies it into firstDate, which is read only when the tag was
        // present.
        boolean dateFound = mapiMessage.tryGetDateTimeInto(2148794432L, firstDateResult);
        firstDateResult[0].CloneTo(firstDate);
        // Set in header.
        if (dateFound) {
            message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), firstDate.toString());
        }

        DateTime secondDate = new DateTime();
        DateTime[] secondDateResult = {secondDate};
        dateFound = mapiMessage.tryGetDateTimeInto(2148728896L, secondDateResult);
        secondDateResult[0].CloneTo(secondDate);
        // Set in header.
        if (dateFound) {
            message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), secondDate.toString());
        }

        // Set in header.
        long[] size = {0L};
        // When tryGetPropertyLong fails, the header is still added with "0". A stored 1536, for
        // example, is written as "1536".
        message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), mapiMessage.tryGetPropertyLong(2149056515L, size) ? LongParser.toString(size[0]) : "0");

        String sa = mapiMessage.getPropertyString(2148859935L);
        // A null string property becomes an empty value, so this header is added in every case.
        message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), (sa == null ? "" : sa));

        String sb = mapiMessage.getPropertyString(2148339743L);
        message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), (sb == null ? "" : sb));


        // set to
        MailAddress address;
        if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
            // The three lists are emptied only when there is at least one recipient. With no
            // recipients, the existing To, CC and Bcc are kept.
            message.getTo().clear();
            message.getCC().clear();
            message.getBcc().clear();

            for (MapiRecipient r : mapiMessage.getRecipients()) {
                // Only type 1 recipients are collected. Every other type falls through the switch
                // and is dropped.
                switch (r.getRecipientType()) {
                    case 1:
                        address = MailAddress.createAddress(r.getEmailAddress(), r.getDisplayName(), true);
                        message.getTo().addMailAddress(address);
                        break;
                }
            }
            // Set in header.
            message.getHeaders().add_(XorStringDecoder.decode(new byte[] {}), message.getTo().toString());
            // To is used only to build the header text. Clearing it here leaves To, CC and Bcc all
            // empty after this branch.
            message.getTo().clear();
        }
    }

    /**
     * Looks up a template for header in headerNames. A missing key and a key mapped to null or an
     * empty string both take the StringHelper.concat fallback. copyBody passes the result to
     * StringHelper.format as its pattern.
     */
    private String isAllowedMimeType(String header) {
        String[] headerResult = {null};
        this.headerNames.tryGetValue(header, headerResult);
        String headerValue = headerResult[0];
        if (!StringHelper.isNullOrEmpty(headerValue)) {
            return headerValue;
        } else {
            return StringHelper.concat(new String[] {});
        }
    }

    @Override
    protected void copyBody(MailMessage message, MapiMessage mapiMessage) {
        // Collects the rendered header block; 200 is only the starting capacity.
        TextBuilder header = new TextBuilder(200);

        // Set message date
        DateTime date = new DateTime();
        DateTime[] dateResult = {date};
        boolean dateFound = mapiMessage.tryGetDateTimeInto(2148794432L, dateResult);
        dateResult[0].CloneTo(date);
        // Set in header.
        if (dateFound) {
            // When headerNames holds the date format key, the date is turned into text with that
            // format before it goes into the template. Otherwise the DateTime object itself is
            // passed to StringHelper.format.
            header.append(this.headerNames.containsKey(XorStringDecoder.decode(new byte[] {})) ? StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {date.toString(this.headerNames.get_Item(XorStringDecoder.decode(new byte[] {})))}) : StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {date}));
        }
        // Set message date
        dateResult[0] = date;
        dateFound = mapiMessage.tryGetDateTimeInto(2148728896L, dateResult);
        dateResult[0].CloneTo(date);

        // Set in header.
        if (dateFound) {
            header.append(this.headerNames.containsKey(XorStringDecoder.decode(new byte[] {})) ? StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {date.toString(this.headerNames.get_Item(XorStringDecoder.decode(new byte[] {})))}) : StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {date}));
        }

        // Set in header.
        long[] size = {0L};
        // A found size goes in as a Long, and a missing one as the string "0".
        header.append(mapiMessage.tryGetPropertyLong(2149056515L, size) ? StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {Long.valueOf(size[0])}) : StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {"0"}));

        String sa = mapiMessage.getPropertyString(2148859935L);
        // Property text is HTML-encoded because the block ends up inside the HTML body. Null
        // becomes an empty string.
        header.append(StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {(sa == null ? "" : HttpUtility.encodeHtml(sa))}));

        String sb = mapiMessage.getPropertyString(2148339743L);
        header.append(StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {(sb == null ? "" : HttpUtility.encodeHtml(sb))}));
        MailAddress address;
        // Holds the type 1 recipients, the same set copyMessageProperties writes from To. The
        // collection is local, so the message's own address lists are not touched here.
        MailAddressCollection cc = new MailAddressCollection();
        if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
            for (MapiRecipient r : mapiMessage.getRecipients()) {
                switch (r.getRecipientType()) {
                    case 1:
                        address = MailAddress.createAddress(r.getEmailAddress(), r.getDisplayName(), true);
                        cc.addMailAddress(address);
                        break;
                }
            }
        }
        String joinedAddresses = MessageConverter.joinAddresses(cc);
        header.append(StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {(joinedAddresses == null ? "" : HttpUtility.encodeHtml(joinedAddresses))}));

        //Set Subject
        header.append(mapiMessage.getSubject() != null ? StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {HttpUtility.encodeHtml(mapiMessage.getSubject())}) : StringHelper.format(this.isAllowedMimeType(XorStringDecoder.decode(new byte[] {})), new Object[] {StringHelper.EMPTY}));

        // The base body must be copied before the splice, because the splice reads
        // message.getHtmlBody().
        super.copyBody(message, mapiMessage);
		
		// Inject constructed header
        String bodyHtml = message.getHtmlBody();
        int bodyStartTagPostion = StringHelper.indexOf(bodyHtml, XorStringDecoder.decode(new byte[] {}), (short) 5);
        // A match at index 0 is treated like no match and takes the else branch.
        if (bodyStartTagPostion > 0) {
            TextBuilder newbody = new TextBuilder(1024);
            // Finds the '>' that ends the matched opening tag. Example: with the match at 6 and
            // '>' at 19, characters 0 to 19 are kept, the wrapped header follows, and then the
            // body continues from index 20.
            int endBodyTagPosition = StringHelper.indexOfFrom(bodyHtml, ">", bodyStartTagPostion, (short) 4);

            // append up to the end of the opening tag
            newbody.append(StringHelper.substring(bodyHtml, 0, endBodyTagPosition + 1));

            //Append header
            newbody.append(XorStringDecoder.decode(new byte[] {}));
            newbody.appendValue(header);
            newbody.append(XorStringDecoder.decode(new byte[] {}));

            // Append rest of body
            newbody.append(StringHelper.substringFrom(bodyHtml, endBodyTagPosition + 1));
            message.setHtmlBody(newbody.toString());
        } else {
            // Without a match, the block is placed in front of the whole HTML body.
            header.append(message.getHtmlBody());
            message.setHtmlBody(header.toString());
        }
    }
}
