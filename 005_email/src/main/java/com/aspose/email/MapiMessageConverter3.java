/*
 * Converts a MapiMessage into a MailMessage and adds extra data. copyHeaders adds headers for two
 * dates, a size, two property strings and the joined type 1 recipients. copyBody builds an HTML
 * block from the same values and inserts it into the HTML body produced by the base copyBody. Both
 * methods read the same property tags with the same fallbacks, and body formatting goes through
 * the formats dictionary and shouldKeepType.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Represenets the class to transfer and setup underlying <see cref="T:com.aspose.email.MapiMessage" /> properties into <see cref="T:com.aspose.email.MailMessage"/>
/// </summary>
class MapiMessageConverter3 extends MapiMessageConverter {
    /**
     * Initializes a new instance of the <see cref="T:com.aspose.email.MapiMessageConverter3" /> class.
     */
    public MapiMessageConverter3() {
    }

    @Override
    MapiMessageConverter createInstance()
    {
        // Factory override, so base-class code that creates a converter gets this subclass.
        return new MapiMessageConverter3();
    }

    /// <summary>
    /// Copies the headers from <see cref="T:com.aspose.email.MapiMessage" />
    /// </summary>
    /// <param name="msg">The MailMessage.</param>
    /// <param name="mapiMsg">The MapiMessage.</param>
    @Override
    protected void copyHeaders(MailMessage msg, MapiMessage mapiMsg)
    {
        if (mapiMsg.getSubject() != null)
            msg.setSubject(mapiMsg.getSubject());

        DateTime date = new DateTime();
        DateTime[] date_ = new DateTime[] { date };
        // fillDateTime reports whether the property exists and writes its value into date_[0],
        // which CloneTo copies back into date; the header is added only when the property exists.
        boolean hasDate = mapiMsg.fillDateTime(2148794432L, date_);
        date_[0].CloneTo(date);
        if (hasDate)
            msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), date.toString());

        DateTime date2 = new DateTime();
        DateTime[] date2_ = new DateTime[] { date2 };
        boolean hasDate2 = mapiMsg.fillDateTime(2148728896L, date2_);
        date2_[0].CloneTo(date2);
        if (hasDate2)
            msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), date2.toString());

        long[] size_ = new long[]{0};
        // The size header is always added, with "0" when the long property is missing.
        msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), mapiMsg.tryGetPropertyLong(2149056515L, size_) ? LongParser.format(size_[0]) : "0");
        long size = size_[0];

        String unindexedTo = null;
        unindexedTo = mapiMsg.getPropertyString(2148859935L);
        // A missing string becomes empty, so this header is always added, possibly with an empty
        // value.
        if (unindexedTo == null)
            unindexedTo = "";
        msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), unindexedTo);

        String unindexedCc = null;
        unindexedCc = mapiMsg.getPropertyString(2148339743L);
        if (unindexedCc == null)
            unindexedCc = "";
        msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), unindexedCc);

        if (mapiMsg.getRecipients() != null && mapiMsg.getRecipients().size() > 0)
        {
            // All three lists are cleared and only type 1 recipients are added to To, so Cc and
            // Bcc end up empty.
            msg.getTo().clear();
            msg.getCC().clear();
            msg.getBcc().clear();
            for (final MapiRecipient recipient : mapiMsg.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                    // "To" recipients only
                    case 1:
                        msg.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;

                    default:
                        break;
                }
            }

            // The To list is rendered into a header and then cleared, so when recipients exist the
            // message keeps no To addresses after this call.
            msg.getHeaders().add_(ResourceStringDecoder.decode(new byte[]{}), msg.getTo().toString());
            msg.getTo().clear();
        }
    }

    /**
     * Key-to-format map that shouldKeepType reads for templates and copyBody reads for date format
     * strings.
     */
    private final Dictionary<String, String> formats = new Dictionary<String, String>();

    /**
     * Returns the stored format when it is non-null and non-empty, otherwise the result of
     * StringHelper.join over an empty array.
     */
    private String shouldKeepType(String format)
    {
        String outFormat = null;
        String[] outFormat_ = new String[]{null};
        formats.tryGetValue(format, outFormat_);
        outFormat = outFormat_[0];
        if (!StringHelper.isNullOrEmpty(outFormat))
            return outFormat;
        return StringHelper.join(new String[]{});
    }

    /// <summary>
    /// Copies the body from <see cref="T:com.aspose.email.MapiMessage" />
    /// </summary>
    /// <param name="msg">The MailMessage.</param>
    /// <param name="mapiMsg">The Mapi Message.</param>
    @Override
    protected void copyBody(MailMessage msg, MapiMessage mapiMsg)
    {
        HtmlStringBuilder sb = new HtmlStringBuilder(200);

        // The body block repeats the header values in the same order, each formatted through
        // shouldKeepType and appended to sb.
        DateTime date = new DateTime();
        DateTime[] date_ = new DateTime[] { date };
        boolean hasDate = mapiMsg.fillDateTime(2148794432L, date_);
        date_[0].CloneTo(date);
        if (hasDate)
        {
            // When formats holds a date format, it is applied to the date before the date goes
            // into the template; otherwise the DateTime object itself is the argument.
            sb.append(formats.containsKey(ResourceStringDecoder.decode(new byte[]{})) ? StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{date.toString(formats.get_Item(ResourceStringDecoder.decode(new byte[]{})))}) : StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{date}));
        }

        // the same holder is reused for the second date
        date_[0] = date;
        boolean hasDate2 = mapiMsg.fillDateTime(2148728896L, date_);
        date_[0].CloneTo(date);
        if (hasDate2)
        {
            sb.append(formats.containsKey(ResourceStringDecoder.decode(new byte[]{})) ? StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{date.toString(formats.get_Item(ResourceStringDecoder.decode(new byte[]{})))}) : StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{date}));
        }

        long[] size_ = new long[]{0};
        // When the size is missing, the template gets the string "0" instead of a number.
        sb.append(mapiMsg.tryGetPropertyLong(2149056515L, size_) ? StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{Long.valueOf(size_[0])}) : StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{"0"}));
        long size = size_[0];

        String unindexedTo = null;
        unindexedTo = mapiMsg.getPropertyString(2148859935L);
        if (unindexedTo == null)
            unindexedTo = "";
        sb.append(StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{unindexedTo}));

        String unindexedCc = null;
        unindexedCc = mapiMsg.getPropertyString(2148339743L);
        if (unindexedCc == null)
            unindexedCc = "";
        sb.append(StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{unindexedCc}));
        
        MailAddressCollection addr = new MailAddressCollection();
        // Recipients go into a separate collection here, so copyBody does not touch msg's own To
        // list.
        if (mapiMsg.getRecipients() != null && mapiMsg.getRecipients().size() > 0)
        {
            for (final MapiRecipient recipient : mapiMsg.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                    // "To" recipients only
                    case 1:
                        addr.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                    default:
                        break;
                }
            }
        }

        // joinAddresses turns the type 1 recipients into one string for the template.
        sb.append(StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{joinAddresses(addr)}));

        // The subject is HTML-encoded because it goes into an HTML body; a null subject gives an
        // empty value.
        sb.append(mapiMsg.getSubject() != null ? StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{WebEncoder.htmlEncode(mapiMsg.getSubject())}) : StringHelper.format(shouldKeepType(ResourceStringDecoder.decode(new byte[]{})), new Object[]{StringHelper.EMPTY}));

        // The base copyBody runs only after sb is complete, and it sets the HTML body that the
        // insertion below works on.
        super.copyBody(msg, mapiMsg);

        String body = msg.getHtmlBody();
        // Case-insensitive search for a marker in the body; a result of 0 or below takes the else
        // branch.
        int tagIndex = StringHelper.indexOfIgnoreCase(body,  ResourceStringDecoder.decode(new byte[]{}), (short)5);

        if (tagIndex > 0)
        {
            HtmlStringBuilder sb2 = new HtmlStringBuilder(1024);
            // The block is inserted right after the first ">" at or after the match, so it lands
            // just inside the matched tag.
            int closeTag = StringHelper.indexOf(body, ">", tagIndex , (short)2);
            sb2.append(StringHelper.substring(body, 0, closeTag + 1));
            sb2.append( ResourceStringDecoder.decode(new byte[]{})).append((Object) sb).append( ResourceStringDecoder.decode(new byte[]{}));
            sb2.append(StringHelper.substring(body, closeTag + 1));

            msg.setHtmlBody(sb2.toString());
        }
        else
            msg.setHtmlBody(sb.append(msg.getHtmlBody()).toString());
    }

}
