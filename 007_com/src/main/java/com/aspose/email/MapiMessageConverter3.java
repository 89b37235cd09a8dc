/*
 * Converts a MAPI message to a MailMessage, extending MapiMessageConverter with two overrides that
 * read the same custom properties. These are two date-time values, one long, two strings and the
 * recipients of type 1. populateEnvelope copies them into message headers. populateBody formats
 * them through patterns looked up in the settings dictionary, builds a header block, and splices
 * that block into the HTML body the base class produces. createConverter returns a fresh instance,
 * so each converter has its own settings dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.common.NumberHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class MapiMessageConverter3 extends MapiMessageConverter
{
    /**
     * Holds the format patterns and date format that populateBody reads through getSetting and
     * get_Item.
     */
    private final Dictionary settings = new Dictionary();
    public MapiMessageConverter3()
    {
    }

    @Override
    MapiMessageConverter createConverter()
    {
        return new MapiMessageConverter3();
    }

    /**
     * Extract envelope data
     */
    @Override
    protected void populateEnvelope(MailMessage message, com.aspose.email.MapiMessage mapi)
    {
        // The subject is copied only when the MAPI message has one; otherwise the message keeps
        // its existing subject.
        if (mapi.getSubject() != null)
        {
            message.setSubject(mapi.getSubject());
        }

        DateTime date = new DateTime();


            // The one-element array is the out parameter of tryGetPropertyDateTimeValue. Its
            // element 0 is cloned back into date whether or not the property exists, but the
            // header is added only when hasDate is true.
            DateTime[] dateTime = new DateTime[]{date};
            boolean hasDate = mapi.tryGetPropertyDateTimeValue(0x80140040L, dateTime);
        dateTime[0].CloneTo(date);

        if (hasDate)
        {
            message.getHeaders().add_(StringDecoder.decode(new byte[] {}), date.toString());
        }

        DateTime date2 = new DateTime();


            DateTime[] dateTime2 = new DateTime[]{date2};
            boolean hasDate2 = mapi.tryGetPropertyDateTimeValue(0x80130040L, dateTime2);
        dateTime2[0].CloneTo(date2);

        if (hasDate2)
        {
            message.getHeaders().add_(StringDecoder.decode(new byte[] {}), date2.toString());
        }

        long[] imp = new long[]{0};

        // This header is always added; a missing long property yields the text "0".
        message.getHeaders().add_(StringDecoder.decode(new byte[] {}), mapi.tryGetPropertyLong(0x80180003L, imp) ? NumberHelper.toString(imp[0]) : "0");

        String str;

        // A missing string property becomes an empty string, so its header is still added; the
        // next property is handled the same way.
        if ((str = mapi.getPropertyString(0x8015001FL)) == null)
        {
            str = "";
        }
        message.getHeaders().add_(StringDecoder.decode(new byte[] {}), str);

        if ((str = mapi.getPropertyString(0x800D101FL)) == null)
        {
            str = "";
        }
        message.getHeaders().add_(StringDecoder.decode(new byte[] {}), str);

        // Extract recipients
        if (mapi.getRecipients() != null && mapi.getRecipients().size() > 0)
        {
            // To, CC and Bcc are cleared only when the MAPI message has at least one recipient;
            // otherwise the message keeps its lists.
            message.getTo().clear();
            message.getCC().clear();
            message.getBcc().clear();

            for (Iterator it = mapi.getRecipients().iterator(); it.hasNext();)
            {
                com.aspose.email.MapiRecipient recipient;

                recipient = ((com.aspose.email.MapiRecipient) it.next());

                switch (recipient.getRecipientType())
                {
                    // Only recipient type 1 is copied; every other type is skipped.
                    case 1:
                        message.getTo().addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;

                    default:
                        break;
                }
            }

            // The To list serves as a scratch collection. Its string form is stored as a header,
            // and the list is then cleared, so the message leaves this branch with an empty To
            // list.
            message.getHeaders().add_(StringDecoder.decode(new byte[] {}), message.getTo().toString());
            message.getTo().clear();
        }
    }

    /**
     * Returns the string stored under key, or an empty string when the key is absent or maps to
     * null or empty. A missing pattern therefore formats to an empty string instead of throwing.
     */
    private String getSetting(String key)
    {
        String[] value = new String[]{null};
        settings.tryGetValue(key, value);

        String result;
        if (!StringHelper.isNullOrEmpty(result = value[0]))
        {
            return result;
        }
        return StringHelper.concat(new String[]{});
    }

    @Override
    protected void populateBody(MailMessage message, MapiMessage mapi)
    {
        // Header
        ItemTarget headerText = new ItemTarget(200);

        DateTime date = new DateTime();


            DateTime[] dateTime = new DateTime[]{date};
            boolean hasDate = mapi.tryGetPropertyDateTimeValue(0x80140040L, dateTime);
        dateTime[0].CloneTo(date);

        if (hasDate)
        {
            // If the date-format setting is present, the date is rendered with it; otherwise
            // ResponseCodeFormatter.format renders it. Either result is then formatted into the
            // pattern returned by getSetting.
            headerText.append(
                settings.get_Item(StringDecoder.decode(new byte[] {})) != null ?
                StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {date.toString((String) settings.get_Item(StringDecoder.decode(new byte[] {})))}) :
                StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {ResponseCodeFormatter.format(date)}));
        }

        // dateTime is reused for the second property, so element 0 is reset to date before the
        // call.
        dateTime[0] = date;
            boolean hasDate2 = mapi.tryGetPropertyDateTimeValue(0x80130040L, dateTime);
        dateTime[0].CloneTo(date);

        if (hasDate2)
        {
            headerText.append(
                settings.get_Item(StringDecoder.decode(new byte[] {})) != null ?
                StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {date.toString((String) settings.get_Item(StringDecoder.decode(new byte[] {})))}) :
                StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {ResponseCodeFormatter.format(date)}));
        }

        long[] imp = new long[]{0};
        // A missing long value appears as "0", matching the envelope header.
        headerText.append(mapi.tryGetPropertyLong(0x80180003L, imp) ? StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {ResponseCodeFormatter.format(imp[0])}) : StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {"0"}));

        String str;

        if ((str = mapi.getPropertyString(0x8015001FL)) == null)
        {
            str = "";
        }
        headerText.append(StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {str}));

        if ((str = mapi.getPropertyString(0x800D101FL)) == null)
        {
            str = "";
        }
        headerText.append(StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {str}));

        // A local collection gathers the type-1 recipients so that the message's own address lists
        // are not touched here.
        MailAddressCollection to = new MailAddressCollection();

        // Extract recipients
        if (mapi.getRecipients() != null && mapi.getRecipients().size() > 0)
        {
            for (Iterator it = mapi.getRecipients().iterator(); it.hasNext();)
            {
                MapiRecipient recipient;

                recipient = (MapiRecipient)it.next();

                switch (recipient.getRecipientType())
                {
                    case 1:
                        to.addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;

                    default:
                        break;
                }
            }
        }
        headerText.append(StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {MapiMessageConverter.formatAddresses(to)}));

        // A present subject passes through HeaderDecoder.decode before formatting; a missing one
        // formats the pattern with an empty string.
        headerText.append(mapi.getSubject() != null ?
                   StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {HeaderDecoder.decode(mapi.getSubject())}) :
                   StringHelper.format(getSetting(StringDecoder.decode(new byte[] {})), new Object[] {StringHelper.EMPTY}));

        // The base class fills the HTML body, which the splice below searches, so this call must
        // come after the header block is built and before the body is read.
        super.populateBody(message, mapi);

        int pos;
        String body;

        // Insert the header block right after the matched opening tag
        if ((pos = StringHelper.indexOf(body = message.getHtmlBody(), StringDecoder.decode(new byte[] {}), (short)5)) > 0)
        {
            // pos must be greater than 0, so a match at index 0 takes the else branch.
            ItemTarget txt = new ItemTarget(1024);

            // The search continues from the match to the next ">", and everything up to and
            // including it stays before the header block. For example, if ">" is at index 9,
            // body[0..9] comes first, then the block, then the text from index 10 on.
            pos = StringHelper.indexOfFrom(body, ">", pos, (short)2);
            txt.append(StringHelper.substring(body, 0, pos + 1));
            txt.append(StringDecoder.decode(new byte[] {})).append((Object) headerText).append(StringDecoder.decode(new byte[] {}));
            txt.append(StringHelper.substring(body, pos + 1));
            message.setHtmlBody(txt.toString());
        }
        else
        {
            // Without a match, the header block is simply prepended to the whole HTML body.
            message.setHtmlBody(headerText.append(message.getHtmlBody()).toString());
        }
    }
}
