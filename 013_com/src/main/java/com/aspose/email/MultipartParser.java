/*
 * Converts a MapiMessage into a MailMessage in two stages: copyMessageFields copies the transport
 * headers, the subject and a fixed set of MAPI values (two date-times, one long, two strings and
 * the type-1 recipients) into mail headers. copyBody renders the same values through per-key
 * format strings and splices them into the HTML body built by the base class. Both methods read
 * the same tags in the same order, so the header list and the body block line up. Format strings
 * come from formatMap through isRichTextBody, which falls back to a concatenation of no parts when
 * a key has no usable entry.
 */
package com.aspose.email;

import com.aspose.email.internal.core.LongIdFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Message parser for MS Exchange Multipart format .
 */
class MultipartParser extends ContentParser {

    /// <summary>
    /// <see cref="Dictionary"/> contains different types of formatting for differtent fields of <see cref="MailMessage"/>.
    /// </summary>
    private final Dictionary<String, String> formatMap = new Dictionary<String, String>();

    public MultipartParser() {
    }

    @Override
    ContentParser createConverter() {
        // Each call yields a separate instance, so formatMap is never shared between conversions.
        return new MultipartParser();
    }

    /// <summary>
    /// Copies the message fields from <see cref="MapiMessage"/> to <see cref="MailMessage"/>
    /// </summary>
    /// <param name="mail">The <see cref="MailMessage"/> object to which values need to be copied.</param>
    /// <param name="msg">The <see cref="MapiMessage"/> object from which values need to be copied.</param>
    @Override
    protected void copyMessageFields(MailMessage mail, MapiMessage msg) {
        // Transport headers are copied first, so every header added below follows them.
        super.copyTransportHeaders(mail, msg);

        if (msg.getSubject() != null) {
            mail.setSubject(msg.getSubject());
        }

        // tryCopyDateTime writes its result through a one-element array. The header is added only
        // when the call reports success, so a missing value leaves no header at all.
        DateTime val = new DateTime();
        boolean res = true;
        DateTime[] dWrapVal1 = new DateTime[] { val };
        res = msg.tryCopyDateTime(2148794432L, dWrapVal1);
        val = dWrapVal1[0];
        dWrapVal1[0].CloneTo(val);
        if (res) {
            mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), val.toString());
        }

        val = new DateTime();
        res = true;
        DateTime[] dWrapVal2 = new DateTime[] { val };
        res = msg.tryCopyDateTime(2148728896L, dWrapVal2);
        val = dWrapVal2[0];
        dWrapVal2[0].CloneTo(val);
        if (res) {
            mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), val.toString());
        }

        long[] lv = new long[] { 0 };
        // Unlike the date-time headers, this header is always added. When the long value cannot be
        // read, the literal "0" is used instead of a formatted number.
        mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), msg.tryGetPropertyLong(2149056515L, lv) ? LongIdFormatter
                .format(lv[0]) : "0");
        long sz = lv[0];

        String sis = msg.getPropertyString(2148859935L);
        // A missing string property becomes an empty value, so the header is still added.
        if (null == sis)
            sis = "";
        mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), sis);

        sis = msg.getPropertyString(2148339743L);
        if (null == sis)
            sis = "";
        mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), sis);
        // The recipient lists are touched only when at least one recipient exists; otherwise the
        // To, CC and Bcc already on mail stay as they were.
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            // All three lists are emptied. To then serves as a scratch list for building the
            // address header and is cleared again after the header is written, so this path leaves
            // no To, CC or Bcc entries behind.
            mail.getTo().clear();
            mail.getCC().clear();
            mail.getBcc().clear();

            for (MapiRecipient rec : msg.getRecipients()) {
                // Only recipient type 1 is collected; every other type is dropped.
                switch (rec.getRecipientType()) {
                    case 1: {
                        mail.getTo()
                                .addMailAddress(
                                        MailAddress.parseAddress(rec.getEmailAddress(), rec.getDisplayName(), true));
                        break;
                    }                    
                }
            }

            mail.getHeaders().add_(StringDecoder.decode(new byte[] {}), mail.getTo().toString());
            mail.getTo().clear();
        }
    }
    
    /// <summary>
    /// Returns the formatting for the different fields of <see cref="MailMessage"/> with respect to rich text body.
    /// </summary>
    /// <param name="key">The key which represents the field of <see cref="MailMessage"/></param>
    /// <returns>Formatting of the field used in rich text body.</returns>
    private String isRichTextBody(String key) {
    	// tryGetValue fills the one-element array and leaves it null when the key is missing.
    	// isNullOrEmpty treats that null the same as an empty format.
    	String outValue[] = new String[1];
    	this.formatMap.tryGetValue(key, outValue);    	
        String ret = outValue[0];
        if (!StringHelper.isNullOrEmpty(ret))
            return ret;
        
        return StringHelper.concat(new String[] {});
    }
    
    /// <summary>
    /// Copies the message body from msg to mail
    /// </summary>
    /// <param name="mail"><see cref="MailMessage"/>which is parsed from <see cref="MapiMessage"/></param>
    /// <param name="msg"><see cref="MapiMessage"/> from which body of mail is to be filled.</param>
    @Override
    protected void copyBody(MailMessage mail, MapiMessage msg) {
        // sb gathers the formatted fields in the same order in which copyMessageFields adds its
        // headers.
        StringBuilderWrapper sb = new StringBuilderWrapper(200);

        DateTime dt = new DateTime();
        boolean res = true;
        DateTime[] dWrapDt = new DateTime[] { dt };
        res = msg.tryCopyDateTime(2148794432L, dWrapDt);
        dt = dWrapDt[0];
        dWrapDt[0].CloneTo(dt);
        if (res) {
            // When formatMap holds a format for the date key, the date is turned into text with
            // that format before it goes into the template. Otherwise the DateTime object itself
            // is passed to StringHelper.format.
            sb.append(
                    formatMap.containsKey(StringDecoder.decode(new byte[] {})) ? StringHelper.format(
                            isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] {
                                    dt.toString(formatMap.get_Item(StringDecoder.decode(new byte[] {}))) }) : StringHelper.format(
                                            isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { dt }));
        }

        dt = new DateTime();
        res = true;
        // The wrapper array is reused by resetting its single slot rather than allocating a new
        // one.
        dWrapDt[0] = dt;
        res = msg.tryCopyDateTime(2148728896L, dWrapDt);
        dt = dWrapDt[0];
        dWrapDt[0].CloneTo(dt);
        if (res) {
            sb.append(
                    formatMap.containsKey(StringDecoder.decode(new byte[] {})) ? StringHelper.format(
                            isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { 
                            		dt.toString(formatMap.get_Item(StringDecoder.decode(new byte[] {}))) }) :
                            StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { dt }));
        }

        long[] lv = new long[] { 0 };
        // A value that can be read is passed as a boxed Long; otherwise the string "0" takes its
        // place in the template.
        sb.append(msg.tryGetPropertyLong(2149056515L, lv) ? StringHelper.format(
                isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { Long.valueOf(lv[0]) }) : StringHelper
                .format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { "0" }));

        long sz = lv[0];

        String sis = msg.getPropertyString(2148859935L);
        if (null == sis)
            sis = "";
        // String values, like the subject below, are HTML-encoded because the finished block is
        // inserted into the HTML body.
        sb.append(StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { HttpUtility
                .htmlEncode(sis) }));

        sis = msg.getPropertyString(2148339743L);
        if (null == sis)
            sis = "";

        sb.append(StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { HttpUtility
                .htmlEncode(sis) }));

        // Form TO address, all of the CCs and Bccs are ignored.
        MailAddressCollection mc = new MailAddressCollection();
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            for (MapiRecipient rec : msg.getRecipients()) {
                switch (rec.getRecipientType()) {
                case 1:
                    mc.addMailAddress(MailAddress.parseAddress(rec.getEmailAddress(), rec.getDisplayName(), true));
                    break;

                }
            }
        }

        // The collected addresses are rendered by ContentParser.formatAddresses. An empty
        // collection is still formatted and appended.
        sb.append(StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { ContentParser.formatAddresses(mc) }));
        sb.append(null != msg.getSubject() ? StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { HttpUtility
                .htmlEncode(msg.getSubject()) }) : StringHelper.format(isRichTextBody(StringDecoder.decode(new byte[] {})), new Object[] { StringHelper.empty }));

        // The base class fills the HTML body here, so this call must come before getHtmlBody reads
        // it.
        super.copyBody(mail, msg);

        String curr = mail.getHtmlBody();
        // The test is i > 0, so a match at position 0 takes the else branch, which puts the block
        // before the whole body.
        int i = StringHelper.indexOf(curr, StringDecoder.decode(new byte[] {}),
                (short) 5);
        if (i > 0) {
            // tag found, insert the collected fields right after its closing '>'
            StringBuilderWrapper sb1 = new StringBuilderWrapper(1024);

            // endInd is the first '>' at or after the match. For example, if the tag starts at 10
            // and its '>' is at 15, characters 0 to 15 are kept, then the wrapped block follows,
            // then the rest from 16 onward.
            int endInd = StringHelper.indexOf(curr, ">", i, (short)4);
            sb1.append(StringHelper.substring(curr, 0, endInd + 1));
            sb1.append(StringDecoder.decode(new byte[] {})).append((Object) sb).append(
                    StringDecoder.decode(new byte[] {}));
            sb1.append(StringHelper.substring(curr, endInd + 1));
            mail.setHtmlBody(sb1.toString());
        } else {
            // When there is no usable match, the collected block is placed in front of the entire
            // existing body.
            mail.setHtmlBody(sb.append(mail.getHtmlBody()).toString());
        }
    }
}
