/*
 * Converts a MapiMessage into a MailMessage whose HTML body begins with a block of header values.
 * populateHeaders adds header entries built from two date-time properties, one long property, two
 * string properties and the To recipients. populateBody formats the same values into a text buffer
 * and splices that buffer into the converted HTML body. The format strings come from
 * exceptionHandling, which looks them up in the headers dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MessageHeaderBuilder extends MapiMessageConverter {
    @Override
    MapiMessageConverter createConverter() {
        return new MessageHeaderBuilder();
    }

    /**
     * Keyed by name. exceptionHandling reads it to pick format strings, and populateBody reads it
     * to pick date formats.
     */
    private final Dictionary<String, String> headers = new Dictionary<String, String>();

    @Override
    protected void populateHeaders(MailMessage eml, MapiMessage msg) {
        // The base class fills the message first. The subject is then copied again only when the
        // MAPI message has one, so a null subject leaves the value set by the base class.
        super.populateHeaders(eml, msg);

        if (msg.getSubject() != null) {
            eml.setSubject(msg.getSubject());
        }

        DateTime time = new DateTime();
        // tryGetDateTime reports its result through a one-element array. The value is copied back
        // into time with CloneTo, and the header is added only when the property was found.
        DateTime[] times = {time};
        boolean found = msg.tryGetDateTime(2148794432L, times);
        times[0].CloneTo(time);
        if (found) {
            eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), time.toString());
        }

        DateTime time1 = new DateTime();
        DateTime[] times1 = {time1};
        boolean found1 = msg.tryGetDateTime(2148728896L, times1);
        times1[0].CloneTo(time1);
        if (found1) {
            eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), time1.toString());
        }

        long[] sizes = {0L};
        // This header is always added: it holds the long property's string form when the property
        // is present, and "0" otherwise.
        eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}),
                msg.tryGetPropertyLong(2149056515L, sizes) ? LongParser.toString(sizes[0]) : "0");
        long size = sizes[0];

        // A missing string property becomes an empty string, so the header is still added, with an
        // empty value.
        String toName = msg.getPropertyString(2148859935L);
        if (toName == null) {
            toName = "";
        }
        eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), toName);

        String fromMail = msg.getPropertyString(2148339743L);
        if (fromMail == null) {
            fromMail = "";
        }
        eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), fromMail);

        // The address lists are cleared only when recipients exist. Only MAPI_TO recipients are
        // then added to To, To is written as one header, and To is cleared again. After this
        // block, To, Cc and Bcc are all empty.
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            eml.getTo().clear();
            eml.getCC().clear();
            eml.getBcc().clear();

            for (MapiRecipient rcp : msg.getRecipients()) {
                switch (rcp.getRecipientType()) {
                    case MapiRecipientType.MAPI_TO:
                        eml.getTo().addMailAddress(MailAddress.fromString(rcp.getEmailAddress(), rcp.getDisplayName(), true));
                        break;
                }
            }

            eml.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), eml.getTo().toString());
            eml.getTo().clear();
        }
    }

    /**
     * Returns the dictionary value for name when it is present and not empty. Otherwise it returns
     * the result of StringHelper.concat over an empty array.
     */
    private String exceptionHandling(String name) {
        String[] values = {null};
        headers.tryGetValue(name, values);
        String value = values[0];
        if (!StringHelper.isNullOrEmpty(value)) {
            return value;
        } else {
            return StringHelper.concat(new String[]{});
        }
    }

    @Override
    protected void populateBody(MailMessage eml, MapiMessage msg) {
        // The header block is built in a fixed order: two dates, the long value, two strings, the
        // To addresses and the escaped subject.
        TextBuffer buffer = new TextBuffer(200);

        DateTime time = new DateTime();
        DateTime[] times = {time};
        boolean found = msg.tryGetDateTime(2148794432L, times);
        times[0].CloneTo(time);
        if (found) {
            // When the dictionary holds the date-format key, the date is turned into text with
            // that format before formatting. Otherwise the DateTime object itself is passed to the
            // format string.
            buffer.append(headers.containsKey(ResourceStringDecoder.decode(new byte[]{}))
                    ? StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})),
                    new Object[]{time.toString(headers.get_Item(ResourceStringDecoder.decode(new byte[]{})))})
                    : StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{time}));
        }

        // The array is reused for the second lookup by putting time back in its only slot, and the
        // result is again copied into time.
        times[0] = time;
        boolean found1 = msg.tryGetDateTime(2148728896L, times);
        times[0].CloneTo(time);
        if (found1) {
            buffer.append(headers.containsKey(ResourceStringDecoder.decode(new byte[]{}))
                    ? StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})),
                    new Object[]{time.toString(headers.get_Item(ResourceStringDecoder.decode(new byte[]{})))})
                    : StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{time}));
        }

        long[] sizes = {0L};
        // Unlike the dates, this line is always appended. A missing property formats the text "0".
        buffer.append(msg.tryGetPropertyLong(2149056515L, sizes)
                ? StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{Long.valueOf(sizes[0])})
                : StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{"0"}));
        long size = sizes[0];

        String toName = msg.getPropertyString(2148859935L);
        if (toName == null) {
            toName = "";
        }

        buffer.append(StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{toName}));

        String fromEmail = msg.getPropertyString(2148339743L);
        if (fromEmail == null) {
            fromEmail = "";
        }

        buffer.append(StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{fromEmail}));

        // Only MAPI_TO recipients are gathered, into a separate collection, so the address lists
        // on eml are not changed here.
        MailAddressCollection to = new MailAddressCollection();
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            for (MapiRecipient rcp : msg.getRecipients())
                switch (rcp.getRecipientType()) {
                    case MapiRecipientType.MAPI_TO:
                        to.addMailAddress(MailAddress.fromString(rcp.getEmailAddress(), rcp.getDisplayName(), true));
                        break;
                }
        }

        buffer.append(StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})),
                new Object[]{MapiMessageConverter.joinAddresses(to)}));

        // The subject is HTML-escaped because it is inserted into HTML markup. A null subject
        // formats StringHelper.empty instead.
        buffer.append(msg.getSubject() != null
                ? StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})),
                new Object[]{HttpUtility.escapeHtml(msg.getSubject())})
                : StringHelper.format(exceptionHandling(ResourceStringDecoder.decode(new byte[]{})), new Object[]{StringHelper.empty}));

        // The base body conversion has to run before the HTML body is read, because the header
        // block is spliced into its result.
        super.populateBody(eml, msg);
        String html = eml.getHtmlBody();
        int bodyIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

        // Insert the formatted headers after the first matching tag; otherwise put them in front of the body.
        if (bodyIndex > 0) {
            TextBuffer newHtml = new TextBuffer(1024);
            // A match at index 0, or no match, takes the else branch. tagEnd is the first '>' at
            // or after the match. For example, with the match at index 6 and the next '>' at 11,
            // characters 0 to 11 are kept, the wrapped block follows, then the rest from index 12.
            int tagEnd = StringHelper.indexOf(html, ">", bodyIndex, StringComparison.Ordinal);
            newHtml.append(StringHelper.substring(html, 0, tagEnd + 1));
            newHtml.append(ResourceStringDecoder.decode(new byte[]{})).append((Object) buffer)
                    .append(ResourceStringDecoder.decode(new byte[]{}));
            newHtml.append(StringHelper.substring(html, tagEnd + 1));
            eml.setHtmlBody(newHtml.toString());
        } else {
            // The block is put in front of the body by appending the body to the buffer itself.
            eml.setHtmlBody(buffer.append(eml.getHtmlBody()).toString());
        }
    }
}
