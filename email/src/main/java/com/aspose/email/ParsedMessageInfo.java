/*
 * Builds message information from one feed entry. tryParse walks the entry's PropStat groups and
 * keeps those whose status matches an expected value. It then routes each named property through a
 * switch keyed by that name's position in the static contactSchema list. The result is handed back
 * through a one-element array, and the boolean return says whether anything was mapped. Most
 * per-field parse failures are swallowed, so one bad value does not lose the rest of the message.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo
{
    /**
     * Private, so only code in this class, namely tryParse, creates instances.
     */
    private ParsedMessageInfo()
    {
    }

    /**
     * Returns true when the entry had a URL or at least one property reached cases 0 to 10, even
     * if that property's value then failed to parse. On a false return message[0] may still hold a
     * partly filled object, so callers must check the boolean, as ParsedMessageInfoCollection
     * does.
     */
    static boolean tryParse(FeedEntry feedEntry, ParsedMessageInfo[] message)
    {
        // Cleared first so an early false return leaves no stale object in the caller's array.
        message[0] = null;

        if (feedEntry == null || feedEntry.getEntries() == null
            || feedEntry.getEntries().length == 0)
            return false;

        boolean mapReady = false;
        // Created before any property is examined, so an entry with a URL and no usable properties
        // still yields a message carrying only its unique URI.
        message[0] = new ParsedMessageInfo();
        if (feedEntry.getUrl() != null)
        {
            //finding the unique id of the message
            message[0].setUniqueUri(feedEntry.getUrl());
            mapReady = true;
        }

        for (PropStat e : feedEntry.getEntries())
        {
            try
            {
                // A group is skipped when its status is missing or does not match the expected
                // pattern, or when it has no properties; later groups are still read.
                if (e.getStatus() == null
                    || !StringHelper.matches(e.getStatus(), StringDecoder.decode(new byte[] {}))
                    || e.getProp() == null || e.getProp().getProperties() == null
                    || e.getProp().getProperties().length <= 0)
                    continue;
                for (DavProperty prop : e.getProp().getProperties())
                {
                    if (prop.getName() == null)
                        continue;
                    // The name is normalized before lookup, and its index in contactSchema picks
                    // the field; any index outside 0 to 10 falls to default and the property is
                    // ignored.
                    switch (contactSchema.indexOf(StringHelper.normalize(prop.getName())))
                    {
                        case 0:
                            // mapReady is set before decoding, so a value that later fails to
                            // parse still counts as mapped.
                            mapReady = true;
                            // The value is HTML-decoded first, then MIME header decoding is tried;
                            // if that throws, the HTML-decoded text becomes the subject.
                            String displayName = WebEncoding.decodeHtml(prop.getValue());
                            try
                            {

                                message[0].setSubject(MimeEntity.decodeHeaderValue(displayName));
                            }
                            catch (RuntimeException ex)
                            {
                                message[0].setSubject(displayName);
                            }
                            break;
                        case 1:
                            mapReady = true;
                            try
                            {
                                // Only the first address parsed from the value becomes the sender,
                                // so further addresses are dropped, and a parse failure leaves the
                                // sender unset.
                                MailAddressCollection addresses = new MailAddressCollection();
                                addresses.add(WebEncoding.decodeHtml(prop.getValue()));
                                if (addresses.size() > 0)
                                    message[0].setSender(addresses.get_Item(0));

                            }
                            catch (RuntimeException ex2)
                            {
                            }
                            break;
                        case 2:
                            mapReady = true;
                            try
                            {

                                // A value that cannot be added as an address is written to the
                                // debug log with the message URI and otherwise ignored, while CC
                                // and Bcc below drop such values silently.
                                message[0].getTo().add(WebEncoding.decodeHtml(prop.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                                DebugLog.write(WebEncoding.decodeHtml(prop.getValue()));
                                DebugLog.write(message[0].getUniqueUri());
                            }
                            break;
                        case 3:
                            mapReady = true;
                            try
                            {
                                message[0].getCC().add(WebEncoding.decodeHtml(prop.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 4:
                            mapReady = true;
                            try
                            {
                                message[0].getBcc().add(WebEncoding.decodeHtml(prop.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 5:
                            mapReady = true;
                            try
                            {
                                message[0].setMessageId(WebEncoding.decodeHtml(prop.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 6:
                            mapReady = true;
                            try
                            {

                                // If DateTime.parse throws, the submit time is left unset and
                                // parsing continues with the next property.
                                message[0].setClientSubmitTime(DateTime.parse(WebEncoding.decodeHtml(prop.getValue())).Clone());
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 7:
                            mapReady = true;
                            try
                            {
                                message[0].setInternalDate(DateTime.parse(WebEncoding.decodeHtml(prop.getValue())).Clone());

                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 8:
                            mapReady = true;
                            try
                            {
                                // Only the exact text "1" means read; for example "0" or "true"
                                // both give false.
                                message[0].setRead("1".equals(WebEncoding.decodeHtml(prop.getValue())));
                            }
                            catch (RuntimeException e1)
                            {
                                DebugLog.write(e1.getMessage());
                            }
                            break;
                        case 9:
                            mapReady = true;
                            // Unlike the other cases, this one has no inner try, so an exception
                            // here goes to the outer catch and abandons the remaining properties
                            // of this PropStat group, while later groups are still processed.
                            message[0].setHasAttachments("1".equals(WebEncoding.decodeHtml(prop.getValue())));
                            break;
                        case 10:
                            mapReady = true;
                            String importance = WebEncoding.decodeHtml(prop.getValue());
                            // The value is compared with three expected type strings in order; the
                            // first match sets MailMessage, Contact or Appointment, and anything
                            // else sets None.
                            if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setMessageInfoType(MessageInfoType.MailMessage);
                            else if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setMessageInfoType(MessageInfoType.Contact);
                            else if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setMessageInfoType(MessageInfoType.Appointment);
                            else
                                message[0].setMessageInfoType(MessageInfoType.None);
                            break;
                        default:
                            break;
                    }
                }
            }
            //catching some exceptions if thrown
            catch (RuntimeException ex)
            {
            }
        }
        // False only when there was no URL and no property matched a known name.
        return mapReady;
    }

    //maps property names to switch indexes
    private static final ContactSchema contactSchema = new ContactSchema(
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        "", "cc",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
}
