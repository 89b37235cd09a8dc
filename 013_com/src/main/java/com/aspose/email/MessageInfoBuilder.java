/*
 * Builds an ExchangeMessageInfo from a parsed item listing. tryFill walks each entry of an
 * ItemInfo and keeps only entries whose type matches a fixed pattern. It maps each named property
 * record onto a message field, such as subject, sender, recipients, dates, read and attachment
 * flags or message type, and turns the item name into the unique URI. The result comes back
 * through a one-element array, and the boolean return says whether anything known was found.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;

class MessageInfoBuilder extends ExchangeMessageInfo
{
    /**
     * Private, so instances come only from tryFill.
     */
    private MessageInfoBuilder()
    {
    }

    /// <summary>
    /// Gets the propertynames.
    /// </summary>
    /// <value>The propertynames.</value>
    private static final FieldMap propertyDefinition = new FieldMap(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "", "cc", ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));

    /// <summary>
    /// Tries the fill.
    /// </summary>
    /// <param name="info">The information.</param>
    /// <param name="entry">The entry.</param>
    /// <returns></returns>
    static boolean tryFill(ItemInfo info, MessageInfoBuilder[] entry)
    {
        // Cleared first so that a caller sees null when the method returns early on missing
        // entries.
        entry[0] = null;
        boolean hasProperty = false;

        // With no entries there is nothing to read: the result stays null and false is returned,
        // even if the item has a name.
        if (info == null || info.getEntries() == null || info.getEntries().length == 0)
        {
            return false;
        }

        // From here on the out value is never null, even when the method returns false because it
        // found no name and no known property.
        entry[0] = new MessageInfoBuilder();

        if (info.getName() != null)
        {
            entry[0].setUniqueUri(info.getName());
            hasProperty = true;
        }

        // Each entry has its own try, so an exception while reading one entry abandons only that
        // entry's remaining records, and the loop goes on with the next entry.
        for (ItemEntry valuerecord : info.getEntries())
        {
            try
            {
                if (valuerecord.getType() == null || !StringHelper.matches(valuerecord.getType(), ByteStringHelper.decode(new byte[]{})))
                {
                    continue;
                }

                // Entries with no property set or an empty record array carry nothing to map and
                // are skipped.
                if (valuerecord.getPropertySet() == null || valuerecord.getPropertySet().getRecords() == null || valuerecord.getPropertySet().getRecords().length <= 0)
                {
                    continue;
                }

                for (PropertyRecord3 property : valuerecord.getPropertySet().getRecords())
                {
                    if (property.getName() == null)
                    {
                        continue;
                    }

                    String value;
                    // Names are normalized before lookup; a name whose index has no case below is
                    // ignored and does not mark hasProperty.
                    switch (propertyDefinition.indexOf(StringHelper.normalize(property.getName())))
                    {
                        case 0:
                            // hasProperty is set before parsing, so a known property counts even
                            // when its value fails to parse.
                            hasProperty = true;
                            value = HttpUtility.unescapeHtml(property.getValue());

                            // Encoded words in the subject are decoded; if decoding throws, the
                            // HTML-unescaped text is kept as it is.
                            try
                            {
                                entry[0].setSubject(HeaderValueCodec.decodeEncodedWords(value));
                            }
                            catch (RuntimeException ex)
                            {
                                entry[0].setSubject(value);
                            }

                            break;
                        case 1:
                            hasProperty = true;

                            try
                            {
                                // The value is parsed as an address list and only the first
                                // address becomes the sender; a value with no usable address
                                // leaves From unset.
                                MailAddressCollection addresses = new MailAddressCollection();
                                addresses.add(HttpUtility.unescapeHtml(property.getValue()));
                                if (addresses.size() > 0)
                                {
                                    entry[0].setFrom(addresses.get_Item(0));
                                }
                            }
                            catch (RuntimeException ex)
                            {
                            }

                            break;
                        case 2:
                            hasProperty = true;

                            try
                            {
                                entry[0].getTo().add(HttpUtility.unescapeHtml(property.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                                // On a bad To value, both the value and the item's URI are logged,
                                // and any recipients already added stay.
                                Logger.log(HttpUtility.unescapeHtml(property.getValue()));
                                Logger.log(entry[0].getUniqueUri());
                            }

                            break;
                        case 3:
                            hasProperty = true;

                            try
                            {
                                entry[0].getCC().add(HttpUtility.unescapeHtml(property.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }

                            break;
                        case 4:
                            hasProperty = true;

                            try
                            {
                                entry[0].getBcc().add(HttpUtility.unescapeHtml(property.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 5:
                            hasProperty = true;

                            try
                            {
                                entry[0].setMessageId(HttpUtility.unescapeHtml(property.getValue()));
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 6:
                            hasProperty = true;

                            try
                            {
                                // A date that DateTime.parse rejects leaves the received date at
                                // its previous value.
                                entry[0].setReceivedDate(DateTime.parse(HttpUtility.unescapeHtml(property.getValue())).Clone());
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 7:
                            hasProperty = true;

                            try
                            {
                                entry[0].setSentDate(DateTime.parse(HttpUtility.unescapeHtml(property.getValue())).Clone());
                            }
                            catch (RuntimeException ex)
                            {
                            }
                            break;
                        case 8:
                            hasProperty = true;

                            try
                            {
                                // Only the exact text 1 marks the message as read; any other text
                                // sets it to unread.
                                entry[0].setIsRead("1".equals(HttpUtility.unescapeHtml(property.getValue())));
                            }
                            catch (RuntimeException ex)
                            {
                                Logger.log(ex.getMessage());
                            }
                            break;
                        case 9:
                            hasProperty = true;
                            // This case has no inner try, so an exception here escapes to the
                            // per-entry catch and skips the rest of that entry's records.
                            entry[0].setHasAttachments("1".equals(HttpUtility.unescapeHtml(property.getValue())));
                            break;
                        case 10:
                            hasProperty = true;
                            value = HttpUtility.unescapeHtml(property.getValue());

                            // The unescaped value is compared with three fixed strings to pick
                            // message type 1, 5 or 2; anything else falls through to 0.
                            if (StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})))
                            {
                                entry[0].setMessageType(1);
                            }
                            else if (StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})))
                            {
                                entry[0].setMessageType(5);
                            }
                            else if (StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})))
                            {
                                entry[0].setMessageType(2);
                            }
                            else
                            {
                                entry[0].setMessageType(0);
                            }

                            break;
                    }
                }
            }
            catch (RuntimeException ex)
            {
            }
        }
        // True if the item had a name, or at least one recognized property in a matching entry.
        return hasProperty;
    }
}
