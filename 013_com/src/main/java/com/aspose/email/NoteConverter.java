/*
 * Turns a tree of named properties into a MapiMessage, decoding each property's value from a
 * shared byte buffer. convert dispatches on mode, and only mode 3, set by the three-argument
 * constructor, reaches buildMessage; modes 0 to 2 throw NotImplementedException and any other
 * value throws ArgumentOutOfRangeException. buildMessage checks the root's name and then walks the
 * root's children. It maps each child's name through the static propertyTags table to a case that
 * writes subject, sender, dates, recipients, attachments, categories, flags or body text onto a
 * new message. Flags and the two body candidates are gathered during the walk and applied only
 * after it ends, and one child kind ends the walk early by loading an embedded EML stream instead.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.xml.TokenReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Keeps its inputs in fields so that convert takes no arguments; an instance built with the
 * no-argument constructor keeps mode 0 and so throws from convert.
 */
class NoteConverter {
    /**
     * Selects the path taken in convert; 3 is the only value that produces a message.
     */
    protected int mode;
    /**
     * Root of the property tree; its children drive buildMessage.
     */
    protected MapiProperties properties = null;
    /**
     * Raw buffer that every child property decodes its value from, so the same array is passed to
     * each decode and parse call in buildMessage.
     */
    protected byte[] data = null;
    /**
     * Handed to the new message through setContext before any child is read.
     */
    private SignedPayload context;

    public NoteConverter()
    {
    }

    /**
     * Sets mode to 3, which routes convert to buildMessage; null properties or data are accepted
     * here but make buildMessage return null.
     */
    public NoteConverter(MapiProperties properties, byte[] data, SignedPayload context)
    {
        mode = 3;
        this.data = data;
        this.properties = properties;
        this.context = context;
    }

    /**
     * Returns the converted message, or null when buildMessage rejects its inputs.
     */
    MapiMessage convert()
    {
        switch (mode)
        {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return buildMessage();
            default:
                // Any mode outside 0 to 3 ends up here.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns null unless both inputs are present and the root's name equals the expected decoded
     * name. Otherwise it builds the message from the children in their stored order, so for the
     * local body strings a later child of the same kind overwrites an earlier one.
     */
    private MapiMessage buildMessage()
    {
        if (properties != null && data != null)
        {
            if ((ByteStringHelper.decode(new byte[] {})).equals(properties.getName()))
            {
                // Created before the loop so that recipients, attachments and properties from
                // every child land on the same message.
                MapiMessage message = new MapiMessage(1);
                message.setContext(context);

                String htmlBody = null;
                String textBody = null;
                boolean hasTextBody = false;

                // Starts from the new message's current flags, so whatever it already has is kept
                // unless applyFlags changes it. Cases 19, 20 and 24 pass this value, a parsed
                // boolean and a bit (1, 32 or 8) to applyFlags, and the result is written once
                // after the loop.
                long flags = message.getFlags();

                for (MapiProperties property : properties.getChildren())
                {
                    // The position of the child's name in propertyTags picks the case; the switch
                    // has no default, so a lookup result outside 0 to 29 skips the child.
                    switch (propertyTags.lookup(property.getName()))
                    {
                        // Loads the child's stream as EML, keeping TNEF attachments, and returns
                        // that message at once. Anything set on the message built so far,
                        // including values from earlier children, is not part of the result, and
                        // later children are never read.
                        case 0:
                            {
                                EmlLoadOptions options = new EmlLoadOptions();
                                options.setPreserveTnefAttachments(true);

                                return MapiMessage.fromMailMessage(MailMessage.loadEml(property.decodeUrlStream(data), options), MapiConversionOptions.getUnicodeFormat());
                            }
                        case 1:
                            // The unescaped HTML is only held here; after the loop it becomes the
                            // body unless a flagged text body takes priority.
                            htmlBody = (HttpUtility.unescapeHtml(property.decodeText(data)));
                            break;
                        case 2:
                            List<MapiElectronicAddress> list = property.getRecipients(data);
                            // Only the first address becomes the sent-representing sender, and its
                            // email address fills both the email and SMTP address properties; an
                            // empty list leaves the sender unset.
                            if (list.size() > 0)
                            {
                                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, list.get_Item(0).getAddressType());
                                message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, list.get_Item(0).getEmailAddress());
                                message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, list.get_Item(0).getEmailAddress());
                                message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, list.get_Item(0).getDisplayName());
                                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiAddressHelper.toBytes(list.get_Item(0)));
                            }
                            break;
                        case 3:
                            {
                                int flagStatus = property.parseIntValue(data);
                                message.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(flagStatus));
                            }
                            break;
                        case 4:
                            textBody = HttpUtility.unescapeHtml(property.decodeText(data));
                            break;
                        case 5:
                            String messageId = property.decodeText(data);
                            message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
                            break;
                        case 6:
                            DateTime lastModificationTime = property.parseDateValue(data).Clone();
                            // DateTime.MinValue is treated as no date, so the property is only set
                            // for any other value; the delivery and submit times below use the
                            // same check.
                            if (DateTime.op_Inequality(lastModificationTime, DateTime.MinValue))
                                message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationTime.Clone());
                            break;
                        case 7:
                            DateTime deliveryDate = property.parseDateValue(data).Clone();
                            if (DateTime.op_Inequality(deliveryDate, DateTime.MinValue))
                                message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryDate.Clone());
                            break;
                        case 8:
                            DateTime submitDate = property.parseDateValue(data).Clone();
                            if (DateTime.op_Inequality(submitDate, DateTime.MinValue))
                                message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, submitDate.Clone());
                            break;
                        case 9:
                            String subject = property.decodeText(data);
                            message.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
                            break;
                        case 10:
                            // When the decode returns null, the conversation index is left unset.
                            byte[] index2 = property.decodeBytes(data);
                            if (index2 != null)
                                message.setProperty(KnownPropertyList.CONVERSATION_INDEX, index2);
                            break;
                        case 11:
                            String topic = property.decodeText(data);
                            message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, topic);
                            break;
                        case 12:
                            // The numbers 1, 2 and 3 also decide, inside addRecipients, which
                            // display property receives the joined names.
                            addRecipients(property.getRecipients(data), 1/*bcc*/, message);
                            break;
                        case 13:
                            addRecipients(property.getRecipients(data), 2/*cc*/, message);
                            break;
                        case 14:
                            addRecipients(property.getRecipients(data), 3/*to*/, message);
                            break;
                        case 15:
                            int colorIndex = property.parseIntValue(data);
                            break;
                        case 16:
                            // The text body is used after the loop only if this flag is true; with
                            // no such child, hasTextBody stays false and the HTML body is chosen.
                            hasTextBody = property.parseBooleanValue(data);
                            break;
                        case 17:
                            boolean isClosed = property.parseBooleanValue(data);
                            break;
                        case 18:
                            int color = property.parseIntValue(data);
                            break;
                        case 19:
                            flags = MapiAddressHelper.applyFlags(property.parseBooleanValue(data), 1L, flags);
                            break;
                        case 20:
                            flags = MapiAddressHelper.applyFlags(property.parseBooleanValue(data), 32L, flags);
                            break;
                        case 21:
                            boolean top = property.parseBooleanValue(data);
                            break;
                        case 22:
                            int priority = property.parseIntValue(data);
                            message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
                            break;
                        case 23:
                            int priority2 = property.parseIntValue(data);
                            break;
                        case 24:
                            flags = MapiAddressHelper.applyFlags(property.parseBooleanValue(data), 8L, flags);
                            break;
                        case 25:
                            property.parseBooleanFlag(data);
                            break;
                        case 26:
                            property.parseBooleanValue(data);
                            break;
                        case 27:
                            property.parseBooleanFlag(data);
                            break;
                        case 28:
                            addAttachments(property.decodeText(data), message);
                            break;
                        case 29:
                            // Only a non-null, non-empty array replaces the message's categories.
                            String[] categories = property.getRecipientNames(data);
                            if (categories != null && categories.length > 0)
                                message.setCategories(categories);
                            break;
                    }
                }
                // Written after the loop so that the changes from cases 19, 20 and 24 are applied
                // in a single call.
                message.setMessageFlags(flags);

                // Plain text wins only when it is both flagged and present. With the flag true but
                // no text child, an HTML body is used if one was read; with neither body read, no
                // body is set.
                if (hasTextBody && textBody != null)
                {
                    message.setBodyContent(textBody, 1);
                }
                else if (htmlBody != null)
                {
                    message.setBodyContent(htmlBody, 0);
                }

                return message;
            }
        }

        // Reached when either input is null or the root name does not match.
        return null;
    }


    //adds the recipients of the given type and stores their display names, ';'-separated, in the matching display property
    private void addRecipients(List<MapiElectronicAddress> recipients, int type, MapiMessage message)
    {
        // Names are appended as recipients are added: for Ann and Bob this yields "Ann;Bob", and
        // an empty list leaves an empty string.
        String displayNames = StringHelper.EMPTY;
        for (MapiElectronicAddress address : recipients)
        {
            // The current recipient count is the row index, so each recipient gets the next number
            // after those already on the message, including those added by earlier calls for other
            // types.
            MapiRecipient recipient = new MapiRecipient(address.getEmailAddress(), address.getAddressType(), address.getDisplayName(), type, message.getRecipients().size(), 1, message.getCodePage());
            // A separator is added only once the string is non-empty, so there is no leading ';'.
            // A first recipient with an empty display name keeps the string empty, so the next
            // name, say Bob, gives "Bob" with no separator before it.
            displayNames = StringHelper.concat(displayNames, StringHelper.isEqual(displayNames, StringHelper.EMPTY) ? recipient.getDisplayName() : StringHelper.concat(new String[] {";", recipient.getDisplayName()}) );
            message.getRecipients().addMapiRecipient(recipient);
        }
        // A type other than 1, 2 or 3 still adds recipients but sets no display property; for the
        // listed types an empty list sets the display property to the empty string.
        switch (type)
        {
            case 1/*BCC*/:
                message.setProperty(KnownPropertyList.DISPLAY_BCC, displayNames);
                break;
            case 2/*CC*/:
                message.setProperty(KnownPropertyList.DISPLAY_CC, displayNames);
                break;
            case 3/*TO*/:
                message.setProperty(KnownPropertyList.DISPLAY_TO, displayNames);
                break;
        }
    }

    //every element with attributes describes one attachment
    private void addAttachments(String text, MapiMessage message)
    {
        // Null or empty text adds no attachments.
        if (StringHelper.isNullOrEmpty(text))
            return;

        int counter = 0;
        // The text becomes the argument of a fixed format string, and it is this formatted result,
        // not the raw text, that the token reader reads.
        text = StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { text });

        TokenReader tokenReader = TokenReader.create(new TextReader(text));

        while (tokenReader.hasMore())
        {
            // Only a token of type 1 with positive length starts an attachment.
            if (tokenReader.getTokenType() == 1 && tokenReader.getTokenLength() > 0)
            {
                // counter is the attachment number, so the first attachment gets 1, the second 2,
                // and so on.
                counter++;
                String attName = null;
                // Each attribute is read only if tryMatch succeeds, and the checks run in a fixed
                // order: name, extension, size, content id, MIME tag, flat URL name. When no name
                // matches, attName stays null.
                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attName = tokenReader.readToken();
                // Created with an empty data array, so the attachment carries only the metadata
                // read from the attributes.
                MapiAttachment attachment = new MapiAttachment(attName, new byte[0], counter, 1, false, 0);
                attachment.setParentItem(message);

                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, tokenReader.readToken());
                // A comma becomes a dot before parsing with the invariant culture, so "12,5" and
                // "12.5" both give 12.5, which is stored as a Float.
                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(NumberParser.parseFloat(StringHelper.replaceChar(tokenReader.readToken(), ',', '.'), CultureInfoProvider.getInvariantCulture())));
                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, tokenReader.readToken());
                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, tokenReader.readToken());
                if (tokenReader.tryMatch(ByteStringHelper.decode(new byte[] {})))
                    attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, tokenReader.readToken());

                // Added only after all its attributes are set, so attachments appear in the order
                // their tokens were read.
                message.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    /**
     * Maps each child name to its position, and that position is the case number in buildMessage:
     * the first name is case 0 and the thirtieth is case 29.
     */
    private static final FieldMap propertyTags = new FieldMap(
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {}),
                                                             ByteStringHelper.decode(new byte[] {})
                                                            );
}
