package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo
{
    private ParsedMessageInfo()
    {
    }

    static boolean tryParse(FeedEntry feedEntry, ParsedMessageInfo[] message)
    {
        message[0] = null;

        if (feedEntry == null || feedEntry.getEntries() == null
            || feedEntry.getEntries().length == 0)
            return false;

        boolean mapReady = false;
        message[0] = new ParsedMessageInfo();
        if (feedEntry.getUrl() != null)
        {
            //finding the unique id of the message
            message[0].setUniqueUri(feedEntry.getUrl());
            mapReady = true;
        }

        for (AttachmentEntry e : feedEntry.getEntries())
        {
            try
            {
                if (e.getName() == null
                    || !StringHelper.matches(e.getName(), StringDecoder.decode(new byte[] {}))
                    || e.getPropertySet() == null || e.getPropertySet().getProperties() == null
                    || e.getPropertySet().getProperties().length <= 0)
                    continue;
                for (ThreePartName prop : e.getPropertySet().getProperties())
                {
                    if (prop.getFirstName() == null)
                        continue;
                    switch (contactSchema.indexOf(StringHelper.normalize(prop.getFirstName())))
                    {
                        case 0:
                            mapReady = true;
                            String displayName = HttpUtility.decodeHtml(prop.getDisplayName());
                            try
                            {

                                message[0].setFromText(MimeEntity.decodeHeaderValue(displayName));
                            }
                            catch (RuntimeException ex)
                            {
                                message[0].setFromText(displayName);
                            }
                            break;
                        case 1:
                            mapReady = true;
                            try
                            {
                                MailAddressCollection addresses = new MailAddressCollection();
                                addresses.add(HttpUtility.decodeHtml(prop.getDisplayName()));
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

                                message[0].getTo().add(HttpUtility.decodeHtml(prop.getDisplayName()));
                            }
                            catch (RuntimeException ex)
                            {
                                DebugLog.write(HttpUtility.decodeHtml(prop.getDisplayName()));
                                DebugLog.write(message[0].getUniqueUri());
                            }
                            break;
                        case 3:
                            mapReady = true;
                            try
                            {
                                message[0].getCC().add(HttpUtility.decodeHtml(prop.getDisplayName()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 4:
                            mapReady = true;
                            try
                            {
                                message[0].getBcc().add(HttpUtility.decodeHtml(prop.getDisplayName()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 5:
                            mapReady = true;
                            try
                            {
                                message[0].setSubject(HttpUtility.decodeHtml(prop.getDisplayName()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 6:
                            mapReady = true;
                            try
                            {

                                message[0].setCreationTime(DateTime.parse(HttpUtility.decodeHtml(prop.getDisplayName())).Clone());
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 7:
                            mapReady = true;
                            try
                            {
                                message[0].setLastModifiedTime(DateTime.parse(HttpUtility.decodeHtml(prop.getDisplayName())).Clone());

                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 8:
                            mapReady = true;
                            try
                            {
                                message[0].setFlagged("1".equals(HttpUtility.decodeHtml(prop.getDisplayName())));
                            }
                            catch (RuntimeException e1)
                            {
                                DebugLog.write(e1.getMessage());
                            }
                            break;
                        case 9:
                            mapReady = true;
                            message[0].setHasAttachments("1".equals(HttpUtility.decodeHtml(prop.getDisplayName())));
                            break;
                        case 10:
                            mapReady = true;
                            String importance = HttpUtility.decodeHtml(prop.getDisplayName());
                            if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setImportance(1);
                            else if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setImportance(5);
                            else if (StringHelper.sameText(importance, StringDecoder.decode(new byte[] {})))
                                message[0].setImportance(2);
                            else
                                message[0].setImportance(0);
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
