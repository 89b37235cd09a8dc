/*
 * Turns a MapiMessage into a MailMessage and adds a summary of selected MAPI properties.
 * populateHeaders writes the subject, two date properties, a numeric property, two string
 * properties and the To recipients into headers whose names come from StringDecoder. populateBody
 * builds the same fields as text from templates looked up in the formats dictionary. It lets the
 * base class produce the HTML body first, then splices that text in after the first tag matching a
 * decoded marker, or puts it in front of the body.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiMessageConverter2 extends MapiMessageConverter
{
    /**
     * Maps template keys to format strings; isRenderable and the date-pattern lookups in
     * populateBody read it.
     */
    private final Dictionary<String, String> formats = new Dictionary();

    public MapiMessageConverter2()
    {
    }

    /**
     * Returns a new instance of this subclass, so converters made through this method keep the
     * overridden header and body behavior.
     */
    @Override
    MapiMessageConverter createConverter()
    {
        return new MapiMessageConverter2();
    }

    @Override
    protected void populateHeaders(MailMessage msg, MapiMessage message)
    {
        if (message.getSubject() != null)
            msg.setSubject(message.getSubject());
        // tryGetDateTime returns its result through a one-element array; CloneTo copies that
        // result back into date1, and the header is added only when the property was found.
        DateTime date1 = new DateTime();
        DateTime[] value = {date1};
        boolean ret = message.tryGetDateTime(2148794432L, value);
        value[0].CloneTo(date1);
        if (ret)
            msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), date1.toString());
        DateTime date2 = new DateTime();
        DateTime[] arrDate2 = {date2};
        ret =message.tryGetDateTime(2148728896L, arrDate2);
        arrDate2[0].CloneTo(date2);
        if (ret)
            msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), date2.toString());
        long[] value2 = {0};
        // When the long property is missing, the header value is the string "0" and value2[0]
        // stays 0.
        msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), message.tryGetPropertyLong(2149056515L, value2) ? LongParser.format(value2[0]) : "0");
        long num = value2[0];
        // A missing string property becomes an empty string, so this header is still added.
        String str1 = message.getPropertyString(2148859935L);
        if (str1 == null)
            str1 = "";
        msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), str1);
        String str2 = message.getPropertyString(2148339743L);
        if (str2 == null)
            str2 = "";
        msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), str2);
        // Recipient lists are touched only when recipients exist. Only MAPI_TO entries are
        // gathered into To, written as one header, and then To is cleared again.
        if (message.getRecipients() != null && message.getRecipients().size() > 0)
        {
            msg.getTo().clear();
            msg.getCC().clear();
            msg.getBcc().clear();
            for (MapiRecipient mapiRecipient : message.getRecipients())
            {
                switch (mapiRecipient.getRecipientType())
                {
                    case MapiRecipientType.MAPI_TO:
                        msg.getTo().addMailAddress(MailAddress.fromString(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
                        continue;
                    default:
                        continue;
                }
            }
            msg.getHeaders().add_(StringDecoder.decode(new byte[] {}), msg.getTo().toString());
            msg.getTo().clear();
        }
    }

    /**
     * Returns the template stored under key when it is non-empty; otherwise it returns the result
     * of concatenating an empty array of parts.
     */
    private String isRenderable(String key)
    {
        String[] value = {null};
        formats.tryGetValue(key, value);
        String e = value[0];
        if (!StringUtil.isNullOrEmpty(e))
            return e;
        return StringUtil.concat(new String[] {});
    }

    @Override
    protected void populateBody(MailMessage msg, MapiMessage message)
    {
        // Collects the summary text; 200 is only the starting capacity.
        com.aspose.email.internal.ae.StringBuilder stringBuilder = new com.aspose.email.internal.ae.StringBuilder(200);
        DateTime date1 = new DateTime();
        DateTime[] value = {date1};
        boolean ret =message.tryGetDateTime(2148794432L, value);
        value[0].CloneTo(date1);
        // If formats has a date-pattern entry, the date is turned into a string with that pattern
        // before it fills the template; otherwise the DateTime object itself is passed to the
        // formatter.
        if (ret)
            stringBuilder.append(formats.containsKey(StringDecoder.decode(new byte[] {})) ? StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {date1.toString(formats.get_Item(StringDecoder.decode(new byte[] {})))}) : StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {date1}));
        // Reuses date1 as the output slot for the second date property.
        DateTime[] arrDate2 = {date1};
         ret =message.tryGetDateTime(2148728896L, arrDate2);
        arrDate2[0].CloneTo(date1);
        if (ret)
            stringBuilder.append(formats.containsKey(StringDecoder.decode(new byte[] {})) ? StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {date1.toString(formats.get_Item(StringDecoder.decode(new byte[] {})))}) : StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {date1}));
        long[] value2 = {0};
        // A missing long property fills the template with the string "0" instead of a number.
        stringBuilder.append(message.tryGetPropertyLong(2149056515L, value2) ? StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {Long.valueOf(value2[0])}) : StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {"0"}));
        long num = value2[0];
        String str1 = message.getPropertyString(2148859935L);
        if (str1 == null)
            str1 = "";
        stringBuilder.append(StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {str1}));
        String str2 = message.getPropertyString(2148339743L);
        if (str2 == null)
            str2 = "";
        stringBuilder.append(StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {str2}));
        MailAddressCollection mailAddressCollection = new MailAddressCollection();
        if (message.getRecipients() != null && message.getRecipients().size() > 0)
        {
            for (MapiRecipient mapiRecipient : message.getRecipients())
            {
                switch (mapiRecipient.getRecipientType())
                {
                    case MapiRecipientType.MAPI_TO:
                        mailAddressCollection.addMailAddress(MailAddress.fromString(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Fills the template with the To recipients only, joined into one string.
        stringBuilder.append(StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {MapiMessageConverter.joinAddresses(mailAddressCollection)}));
        // The subject is HTML-escaped because the summary is placed inside the HTML body.
        stringBuilder.append(message.getSubject() != null ? StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {HttpUtility.escapeHtml(message.getSubject())}) : StringUtil.format(isRenderable(StringDecoder.decode(new byte[] {})), new Object[] {StringUtil.EMPTY}));
        // The base class must build the HTML body first, because the lines below read it and
        // rewrite it.
        super.populateBody(msg, message);
        String str3 = msg.getHtmlBody();
        // This is a case-insensitive search for a marker tag. Only a match after position 0 takes
        // the splice path; a match at 0 or no match falls to the else branch.
        int index = StringUtil.indexOf(str3, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
        if (index > 0)
        {
            com.aspose.email.internal.ae.StringBuilder stringBuilder2 = new com.aspose.email.internal.ae.StringBuilder(1024);
            int num2 = StringUtil.indexOf(str3, ">", index, StringComparison.InvariantCulture);
            // For example, with the marker at 10 and the next ">" at 25, characters 0–25 are kept.
            // Then come the wrapped summary and the text from 26 on.
            stringBuilder2.append(StringUtil.substring(str3, 0, num2 + 1));
            stringBuilder2.append(StringDecoder.decode(new byte[] {})).append(stringBuilder.toString()).append(StringDecoder.decode(new byte[] {}));
            stringBuilder2.append(StringUtil.substring(str3, num2 + 1));
            msg.setHtmlBody(stringBuilder2.toString());
        }
        else
            msg.setHtmlBody(stringBuilder.append(msg.getHtmlBody()).toString());
    }
}
