/*
 * Converts a parsed XML message tree into a MapiMessage. A converter is built from a root
 * XmlMessageNode, the byte buffer that every node accessor reads from, and an owner; toMapiMessage
 * then hands off to buildMessage. buildMessage walks the root's children, uses attributeNameTable
 * to turn each child's name into a switch case, and writes MAPI properties, recipients,
 * attachments, flags and body onto one new message. addRecipients and addAttachments each add to
 * that same message. Flags and body are applied only after the loop, so the order of the children
 * does not decide which body wins.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.n.StringTextReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

class XmlMessageConverter {
    /**
     * Root node of the parsed tree; buildMessage reads its name and children and returns null when
     * it is null.
     */
    protected XmlMessageNode reader = null;
    /**
     * Raw buffer handed to every node value accessor (getValue, getIntValue, getAddresses and so
     * on); buildMessage returns null when it is null.
     */
    protected byte[] data = null;
    /**
     * Selects the conversion path in toMapiMessage; only the three-argument constructor sets it to
     * 3, the one path that is implemented, so a converter made with the no-argument constructor
     * keeps 0 and throws.
     */
    protected int format;
    /**
     * Stored on the built message as its context so the message can reach its owner.
     */
    private MessageOwner owner;

    public XmlMessageConverter() {
    }

    public XmlMessageConverter(XmlMessageNode reader, byte[] data, MessageOwner owner) {
        format = 3;
        this.data = data;
        this.reader = reader;
        this.owner = owner;
    }

    /**
     * Values 0 to 2 are recognised but throw NotImplementedException; any value other than 0 to 3
     * throws ArgumentOutOfRangeException.
     */
    MapiMessage toMapiMessage() {
        switch (format) {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return buildMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMessage() {
        // Returns null instead of throwing when the converter was built without a tree or buffer.
        if (reader == null || this.data == null) {
            return null;
        }
        // Only a root whose name equals the decoded root name is converted; any other root falls
        // through to the final return null.
        if (ByteStringDecoder.decode(new byte[]{}).equals(reader.getName()))
        {
            // create a new instance of a MapiMessage
            MapiMessage message = new MapiMessage(1);

            // set the MapiMessage owner
            message.setContext((Object) owner);

            // Bodies and the HTML choice are held until the loop ends so that the body-type child
            // and the body children may come in any order.
            String plainBody = null;
            String htmlBody = null;
            boolean useHtmlBody = false;
            // Message flags start from the new message's current flags and are changed bit by bit
            // by cases 19, 20 and 24, then written once after the loop.
            long flags = message.getFlags();

            // loop and create all relevant MapiProeprties
            for (Iterator<XmlMessageNode> iterator = reader.getChildren().iterator(); iterator.hasNext(); ) {
                XmlMessageNode node = iterator.next();
                // A child's position in attributeNameTable selects its case, so the table order
                // and these case numbers must stay in step; a name whose index matches no case
                // falls to default and is ignored.
                switch (attributeNameTable.indexOf(node.getName())) {
                    case 0: {
                        // This case abandons everything gathered so far: it loads the child's
                        // content as EML, keeping TNEF attachments, and returns a converted
                        // message at once, so later children, flags, recipients and bodies are not
                        // applied.
                        EmlLoadOptions loadOptions = new EmlLoadOptions();
                        loadOptions.setPreserveTnefAttachments(true);

                        return MapiMessage.fromMailMessage(
                                MailMessage.loadEml(node.getValueStream(data), loadOptions),
                                MapiConversionOptions.getUnicodeFormat());
                    }

                    case 1: {
                        // Stored HTML-decoded; it becomes the body only if no usable HTML body is
                        // chosen after the loop.
                        plainBody = HttpUtility.htmlDecode(node.getValue(data));
                        break;
                    }

                    case 2: {
                        List<MapiElectronicAddress> addressList = node.getAddresses(data);
                        // Only the first address in the list is used, and its email address fills
                        // both the email and SMTP sent-representing properties; an empty list sets
                        // nothing.
                        if (addressList.size() > 0) {
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addressList.get_Item(0).getAddressType());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addressList.get_Item(0).getEmailAddress());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addressList.get_Item(0).getEmailAddress());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addressList.get_Item(0).getDisplayName());
                            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiPropertyHelper.createEntryId(addressList.get_Item(0)));
                        }

                        break;
                    }

                    case 3: {
                        int flageStatus = node.getIntValue(data);
                        message.setProperty(KnownPropertyList.FLAG_STATUS, flageStatus);
                        break;
                    }

                    case 4: {
                        htmlBody = HttpUtility.htmlDecode(node.getValue(data));
                        break;
                    }

                    case 5: {
                        String internetMessageId = node.getValue(data);
                        message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, internetMessageId);
                        break;
                    }

                    case 6: {
                        // Each date case skips DateTime.MinValue, so a missing or unparsable date
                        // leaves the property unset rather than storing the minimum date.
                        DateTime lastModifiedDate = (DateTime) node.getDateTimeValue(data).Clone();
                        if (DateTime.op_Inequality(lastModifiedDate, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, (DateTime) lastModifiedDate.Clone());
                        }

                        break;
                    }

                    case 7: {
                        DateTime receivedDate = (DateTime) node.getDateTimeValue(data).Clone();
                        if (DateTime.op_Inequality(receivedDate, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, (DateTime) receivedDate.Clone());
                        }

                        break;
                    }

                    case 8: {
                        DateTime sentDate = (DateTime) node.getDateTimeValue(data).Clone();
                        if (DateTime.op_Inequality(sentDate, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, (DateTime) sentDate.Clone());
                        }

                        break;
                    }

                    case 9: {
                        String sub = node.getValue(data);

                        message.setProperty(KnownPropertyList.TAG_SUBJECT, sub);
                        break;
                    }

                    case 10: {
                        // Only a non-null byte value is stored, so an absent conversation index
                        // leaves the property unset.
                        byte[] conversationIndex = node.getBytesValue(data);
                        if (conversationIndex != null) {
                            message.setProperty(KnownPropertyList.CONVERSATION_INDEX, conversationIndex);
                        }

                        break;
                    }

                    case 11: {
                        String conversationTopic = node.getValue(data);

                        message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, conversationTopic);
                        break;
                    }

                    case 12: {
                        List<MapiElectronicAddress> addresses = node.getAddresses(data);
                        // Cases 12, 13 and 14 differ only in the recipient type (1, 2 or 3) passed
                        // on; addRecipients also sets the matching display string.
                        addRecipients(addresses, 1, message);
                        break;
                    }

                    case 13: {
                        List<MapiElectronicAddress> addresses2 = node.getAddresses(data);
                        addRecipients(addresses2, 2, message);
                        break;
                    }

                    case 14: {
                        List<MapiElectronicAddress> addresses3 = node.getAddresses(data);
                        addRecipients(addresses3, 3, message);
                        break;
                    }

                    case 15: {
                        int icon = node.getIntValue(data);
                        break;
                    }

                    case 16: {
                        // Only records the choice; the body is picked after the loop.
                        useHtmlBody = node.getBooleanValue(data);
                        break;
                    }

                    case 17: {
                        boolean hasDeferredAction = node.getBooleanValue(data);
                        break;
                    }

                    case 18: {
                        int priority = node.getIntValue(data);
                        break;
                    }

                    case 19: {
                        boolean hasAttachements = node.getBooleanValue(data);
                        // Sets or clears bit 1 of the accumulated flags from the boolean value.
                        flags = MapiPropertyHelper.setFlag(hasAttachements, 1, flags);
                        break;
                    }

                    case 20: {
                        boolean isRead = node.getBooleanValue(data);
                        // Sets or clears bit 32 of the accumulated flags from the boolean value.
                        flags = MapiPropertyHelper.setFlag(isRead, 32, flags);
                        break;
                    }

                    case 21: {
                        boolean isReplied = node.getBooleanValue(data);
                        break;
                    }

                    case 22: {
                        int messagePriority = node.getIntValue(data);
                        message.setProperty(KnownPropertyList.PRIORITY, messagePriority);
                        break;
                    }

                    case 23: {
                        int iconIndex = node.getIntValue(data);
                        break;
                    }

                    case 24: {
                        boolean hasAttachements = node.getBooleanValue(data);
                        // Sets or clears bit 8 of the accumulated flags from the boolean value.
                        flags = MapiPropertyHelper.setFlag(hasAttachements, 8, flags);

                        break;
                    }

                    case 25: {
                        String name = node.getTextValue(data);
                        break;
                    }

                    case 26: {
                        boolean isRead = node.getBooleanValue(data);
                        break;
                    }

                    case 27: {
                        String id = node.getTextValue(data);
                        break;
                    }

                    case 28: {
                        String attachNodeValue = node.getValue(data);

                        // The raw value is parsed as XML by addAttachments; a null or empty value
                        // adds no attachments.
                        addAttachments(attachNodeValue, message);
                        break;
                    }

                    case 29: {
                        String[] categories = node.getStringArrayValue(data);

                        // Categories are set only when the array is non-null and has at least one
                        // entry, so an empty array leaves any existing categories alone.
                        if (categories != null) {
                            if (categories.length > 0) {
                                message.setCategories(categories);
                            }
                        }

                        break;
                    }

                    default:
                        break;
                }
            }

            // Written after the loop so every flag case has been folded in; case 0 returns before
            // this line and never reaches it.
            message.setMessageFlags(flags);

            // set the HTML or the plain body contents of the MapiMessage
            if (useHtmlBody && htmlBody != null) {
                message.setBodyContent(htmlBody, 1);
            } else if (plainBody != null) {
                message.setBodyContent(plainBody, 0);
            }

            // return the MapiMessage
            return message;
        }

        return null;
    }

    /**
     * Adds one MapiRecipient per address with the given type and builds a semicolon-joined list of
     * display names for the type's display property.
     */
    private void addRecipients(List<MapiElectronicAddress> addressList, int recipientType, MapiMessage message) {
        String diplayString = StringUtil.EMPTY;

        for (Iterator<MapiElectronicAddress> iterator = addressList.iterator(); iterator.hasNext(); ) {
            MapiElectronicAddress recipient = iterator.next();
            // The recipient index is the message's recipient count before this one is added, so
            // indices run 0, 1, 2 across all calls; two addresses from one case and one from the
            // next get indices 0, 1 and 2.
            MapiRecipient mapiRecipient = new MapiRecipient(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipientType, message.getRecipients().size(), 1, message.getCodePage());
            // A separator is added only once the joined string is non-empty; for names Ann and Bob
            // the result is Ann;Bob, while an empty first name adds nothing and the next name
            // starts the string without a leading semicolon.
            diplayString = StringUtil.concat(diplayString,
                    StringUtil.areEqual(diplayString, (String) StringUtil.EMPTY)
                            ? mapiRecipient.getDisplayName()
                            : StringUtil.concatAll(new String[]{";", mapiRecipient.getDisplayName()}));
            message.getRecipients().addMapiRecipient(mapiRecipient);
        }

        // The joined string, which is empty for an empty list, is stored under the display
        // property chosen by recipientType; any other type stores nothing, though the recipients
        // were still added.
        switch (recipientType) {
            case 1: {
                message.setProperty(KnownPropertyList.DISPLAY_BCC, diplayString);
                break;
            }

            case 2: {
                message.setProperty(KnownPropertyList.DISPLAY_CC, diplayString);
                break;
            }

            case 3: {
                message.setProperty(KnownPropertyList.DISPLAY_TO, diplayString);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Wraps the attachment markup in a decoded format template and reads it as XML, turning every
     * element that has attributes into one attachment on the message.
     */
    private void addAttachments(String attachmentsData, MapiMessage message) {
        if (StringUtil.isNullOrEmpty(attachmentsData)) {
            return;
        }

        // Counts created attachments and is increased before each one, so the first attachment
        // gets index 1.
        int attachIndex = 0;
        String newxml = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{attachmentsData});
        XmlParserReader xmlReader = XmlParserReader.create(new StringTextReader(newxml));

        while (xmlReader.read()) {
            // Node type 1 is an element; elements without attributes and all other node kinds are
            // skipped.
            if (xmlReader.getNodeType() == 1) {
                if (xmlReader.getAttributeCount() > 0) {
                    // Increase the attachment index
                    attachIndex++;

                    // Create the attachment.AttachID
                    String hrefId = (String) null;
                    // Each optional attribute is looked up by its decoded name; a missing
                    // attribute leaves the matching value unset, and a missing id attribute leaves
                    // hrefId null.
                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        hrefId = xmlReader.getValue();
                    }

                    // add the MapiAttachment
                    MapiAttachment attachment = new MapiAttachment(hrefId, new byte[0], attachIndex, 1, false, 0);
                    // Links the attachment to its message before any property is set on it.
                    attachment.setParentMessage(message);

                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, xmlReader.getValue());
                    }

                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        // A comma is replaced by a dot before the size is parsed in the invariant
                        // culture, so a value written as 12,5 is read as 12.5.
                        attachment.setProperty(KnownPropertyList.ATTACH_SIZE, FloatHelper.parse(StringUtil.replace(xmlReader.getValue(), ',', '.'),
                                CultureInfo.getInvariantCulture()));
                    }

                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, xmlReader.getValue());
                    }

                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, xmlReader.getValue());
                    }

                    if (xmlReader.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))) {
                        attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, xmlReader.getValue());
                    }

                    // Added only after all its attributes have been read, so each attachment is
                    // complete when it joins the message.
                    message.getAttachments().addMapiAttachment(attachment);
                }
            }
        }
    }

    /**
     * Static list of child node names; buildMessage switches on a name's position in it, so
     * entries must not be reordered or inserted without renumbering the switch cases.
     */
    private static final ColorIndex attributeNameTable =
            new ColorIndex(ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{})
            );
}
