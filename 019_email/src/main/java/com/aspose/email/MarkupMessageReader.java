/*
 * Builds a MapiMessage from a parsed markup tree whose values are decoded out of a shared byte
 * buffer. The three-argument constructor stores the root node, the buffer and a payload, and sets
 * kind 3, which is the only kind toMapiMessage builds. buildMessage walks the root's children once
 * and maps each child name to a case index through markupKeys. It decodes each value from the
 * buffer and writes it as a MAPI property, a recipient list or a set of attachments. Message flags
 * and the choice of body are gathered during the walk and applied only after it ends.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MarkupMessageReader {

    /**
     * Selects the build path in toMapiMessage. The no-argument constructor leaves it at 0, so a
     * reader made that way throws NotImplementedException instead of building.
     */
    protected int kind;
    protected MarkupNode rootNode = null;
    /**
     * Every decode call on a child node reads its value from this buffer, so it must cover the
     * whole tree rooted at rootNode.
     */
    protected byte[] data = null;
    /**
     * Attached to the built message as its state object.
     */
    private SignedPayload payload;

    public MarkupMessageReader() {
    }

    public MarkupMessageReader(com.aspose.email.MarkupNode node,
            byte[] data, com.aspose.email.SignedPayload payload) {
        this.kind = 3;
        this.data = data;
        this.rootNode = node;
        this.payload = payload;
    }

    /**
     * Only kind 3 produces a message. Kinds 0 to 2 throw NotImplementedException, and any other
     * value throws ArgumentOutOfRangeException.
     */
    MapiMessage toMapiMessage() {
        switch (kind) {
            case 3: {
                return buildMessage();
            }
            case 0: {
                throw new NotImplementedException();
            }
            case 1: {
                throw new NotImplementedException();
            }
            case 2: {
                throw new NotImplementedException();
            }
            default: {
                throw new ArgumentOutOfRangeException();
            }
        }
    }

    /**
     * Returns null when the root node or the buffer is missing, or when the root's name differs
     * from the expected element name. Otherwise it returns a new message filled from the root's
     * children.
     */
    private MapiMessage buildMessage() {
        if (rootNode != null && this.data != null) {
            if (!StringDecoder.decode(new byte[]{}).equals(rootNode.getName())) {
                return null;
            }
            MapiMessage message = new MapiMessage(1);
            // The payload is set only on the message built here. The early return in case 0 yields
            // a different message object.
            message.setStateObject((Object) this.payload);
            String bodyText = null;
            String rtfBody = null;
            boolean useRtf = false;
            // Starts from the new message's own flags so that bits not touched by cases 19, 20 and
            // 24 keep their values.
            long flags = message.getFlags();
            for (MarkupNode field : rootNode.getChildren()) {
                // A child whose index has no case here is skipped without error, so unknown
                // elements do not stop the walk.
                switch (markupKeys.getIndex(field.getName())) {
                    case 0:
                        com.aspose.email.EmlLoadOptions options = new com.aspose.email.EmlLoadOptions();
                        options.setPreserveTnefAttachments(true);
                        // Loads the child's content as a MIME message, keeping TNEF attachments,
                        // and returns its conversion at once. This discards every property,
                        // recipient and flag gathered from earlier children.
                        return MapiMessage.fromMailMessage(com.aspose.email.MailMessage.load(field.getContentStream(this.data), options), MapiConversionOptions.getUnicodeFormat());
                    case 1:
                        bodyText = HttpUtility.decodeHtml(field.decodeText(this.data));
                        break;
                    case 2:
                        List<MapiElectronicAddress> addresses = field.readRecipients(this.data);
                        // Only the first address is used, and an empty list leaves the
                        // sent-representing properties unset.
                        if (addresses.size() > 0) {
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addresses.get_Item(0).getAddressType());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addresses.get_Item(0).getEmailAddress());
                            // The same email address is written both as the plain email address
                            // and as the SMTP address.
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addresses.get_Item(0).getEmailAddress());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addresses.get_Item(0).getDisplayName());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiAddressUtil.encodeAddress(addresses.get_Item(0)));
                        }
                        break;
                    case 3:
                        int flagStatus = field.parseIntValue(this.data);
                        message.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(flagStatus));
                        break;
                    case 4:
                        rtfBody = HttpUtility.decodeHtml(field.decodeText(this.data));
                        break;
                    case 5:
                        String value = field.decodeText(this.data);
                        message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value);
                        break;
                    case 6:
                        DateTime time = field.parseDate(this.data).Clone();
                        // A parsed date equal to DateTime.MinValue is treated as absent, so the
                        // property is left unset rather than set to the minimum date.
                        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
                        }
                        break;
                    case 7:
                        time = field.parseDate(this.data).Clone();
                        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.Clone());
                        }
                        break;
                    case 8:
                        time = field.parseDate(this.data).Clone();
                        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, time.Clone());
                        }
                        break;
                    case 9:
                        value = field.decodeText(this.data);
                        message.setProperty(KnownPropertyList.TAG_SUBJECT, value);
                        break;
                    case 10:
                        byte[] indexBytes = field.decodeBytes(this.data);
                        // A null result means no conversation index was present, and the property
                        // is skipped.
                        if (indexBytes != null) {
                            message.setProperty(KnownPropertyList.CONVERSATION_INDEX, indexBytes);
                        }
                        break;
                    case 11:
                        value = field.decodeText(this.data);
                        message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, value);
                        break;
                    case 12:
                        // The second argument picks the recipient type, and appendRecipients maps
                        // it to a display property: 1 to BCC, 2 to CC and 3 to To.
                        appendRecipients(field.readRecipients(this.data), 1, message);
                        break;
                    case 13:
                        appendRecipients(field.readRecipients(this.data), 2, message);
                        break;
                    case 14:
                        appendRecipients(field.readRecipients(this.data), 3, message);
                        break;
                    case 15:
                        field.parseIntValue(this.data);
                        break;
                    case 16:
                        useRtf = field.parseBoolean(this.data);
                        break;
                    case 17:
                        field.parseBoolean(this.data);
                        break;
                    case 18:
                        field.parseIntValue(this.data);
                        break;
                    case 19:
                        // Each boolean is merged into the running flags value at a fixed bit (1,
                        // 32 or 8 in cases 19, 20 and 24) through mergeFlag. The result is written
                        // once after the loop.
                        flags = MapiAddressUtil.mergeFlag(field.parseBoolean(this.data), 1L, flags);
                        break;
                    case 20:
                        flags = MapiAddressUtil.mergeFlag(field.parseBoolean(this.data), 32L, flags);
                        break;
                    case 21:
                        field.parseBoolean(this.data);
                        break;
                    case 22:
                        int priority = field.parseIntValue(this.data);
                        message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
                        break;
                    case 23:
                        field.parseIntValue(this.data);
                        break;
                    case 24:
                        flags = MapiAddressUtil.mergeFlag(field.parseBoolean(this.data), 8L, flags);
                        break;
                    case 25:
                        field.parseFlag(this.data);
                        break;
                    case 26:
                        field.parseBoolean(this.data);
                        break;
                    case 27:
                        field.parseFlag(this.data);
                        break;
                    case 28:
                        addAttachments(field.decodeText(this.data), message);
                        break;
                    case 29:
                        String[] categories = field.readStringArray(this.data);
                        // A null or empty array leaves the message's categories as they were.
                        if (categories != null && categories.length > 0) {
                            message.setCategories(categories);
                        }
                        break;
                }
            }
            // Flags are applied after the loop so that every flag-carrying child is merged first,
            // whatever its position among the children.
            message.setMessageFlags(flags);
            // The body is chosen after the loop, so the RTF flag may appear before or after the
            // body elements. RTF text is used only when the flag is true and RTF text was read.
            // Otherwise the plain body is used if present, and if neither applies no body is set.
            if (useRtf && rtfBody != null) {
                message.setBodyContent(rtfBody, 1);
            } else if (bodyText != null) {
                message.setBodyContent(bodyText, 0);
            }
            return message;
        } else {
            return null;
        }
    }

    /**
     * Adds one recipient per address and writes the semicolon-joined display names to the display
     * property chosen by recipientType. Types other than 1, 2 and 3 still add the recipients but
     * set no display property.
     */
    private void appendRecipients(List<MapiElectronicAddress> list, int recipientType,
            MapiMessage message) {
        String displayNames = StringHelper.Empty;

        for (MapiElectronicAddress address : list) {
            // The row id is the message's current recipient count. Ids therefore keep increasing
            // across the BCC, CC and To calls instead of restarting at 0 for each list.
            MapiRecipient recipient = new MapiRecipient(address.getEmailAddress(),
                    address.getAddressType(),
                    address.getDisplayName(),
                    recipientType,
                    message.getRecipients().size(),
                    1,
                    message.getCodePage());
            // The first name is stored as is, and later names are prefixed with a semicolon. For
            // example, names A then B give "A" and then "A;B".
            displayNames = StringHelper.concat(displayNames,
                    StringHelper.equals(displayNames, StringHelper.Empty) ? recipient.getDisplayName() : StringHelper.concat(new String[]{";", recipient.getDisplayName()}));
            message.getRecipients().addMapiRecipient(recipient);
        }
        // An empty list still reaches this switch and sets the display property to the empty
        // string.
        switch (recipientType) {
            case 1:
                message.setProperty(KnownPropertyList.DISPLAY_BCC, displayNames);
                break;
            case 2:
                message.setProperty(KnownPropertyList.DISPLAY_CC, displayNames);
                break;
            case 3:
                message.setProperty(KnownPropertyList.DISPLAY_TO, displayNames);
                break;
        }
    }

    /**
     * Parses a serialized list of attachment descriptors and adds one content-less MapiAttachment
     * per qualifying entry. A null or empty string adds nothing.
     */
    private void addAttachments(String s, MapiMessage message) {
        if (StringHelper.isEmpty(s)) {
            return;
        }
        int index = 0;

        // Wraps the input in a decoded template before parsing, so the reader sees a single
        // enclosing structure around the entries.
        s = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{s});
        com.aspose.email.internal.ac.FieldReader reader = com.aspose.email.internal.ac.FieldReader.create(new com.aspose.email.internal.n.StringSource(s));
        while (reader.hasNext()) {
            // only type-1 entries with a positive length describe an attachment
            if (reader.getType() == 1 && reader.getLength() > 0) {
                // Attachment numbers start at 1 and count only qualifying entries. For example,
                // entries of type 1, 2, 1 get numbers 1 and 2.
                index++;
                String fileName = null;
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    fileName = reader.readValue();
                }
                // The attachment is created with empty content and a file name that stays null
                // unless the first matching field supplies one.
                MapiAttachment attachment = new MapiAttachment(fileName, new byte[0], index, 1, false, 0);
                attachment.setParentItem(message);
                // Each optional field is tested in this fixed order, and a field that does not
                // match leaves its property unset.
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, reader.readValue());
                }
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    // Commas are turned into dots before an invariant-culture parse, so "12,5"
                    // becomes "12.5" and is stored as 12.5f.
                    attachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(FloatParser.parse(StringHelper.replace(reader.readValue(), ',', '.'), com.aspose.email.internal.globalization.CodePageSpec.getInvariant())));
                }
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, reader.readValue());
                }
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, reader.readValue());
                }
                if (reader.matches(StringDecoder.decode(new byte[]{}))) {
                    attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, reader.readValue());
                }
                // The attachment is added after all its optional fields have been read, so each
                // one is complete when it joins the message's collection.
                message.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    // element names mapped to the case indices used in buildMessage
    private static final ContactSchema markupKeys = new ContactSchema(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
