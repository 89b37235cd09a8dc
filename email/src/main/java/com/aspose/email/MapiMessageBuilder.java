/*
 * Turns data into MAPI messages in two unrelated ways. createMessage, for a builder made with an
 * XmlReader, walks the child elements of one root element and uses the index of each element name
 * in propertyTags to set properties, flags, body text, recipients and attachments on a new
 * message; readAddresses and readAttachments consume nested runs of depth-2 elements. buildMessage
 * instead uses values given beforehand through the four setters and writes a fixed set of named
 * and tagged properties derived from the mail address and the two identifiers. hexToBytes turns
 * the hex strings used there into raw bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatParser;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.types.ByteUtils;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder
{
    /**
     * Shared property-set blobs; buildMessage takes a copy() of each once per call and passes that
     * same pair to every named-property call.
     */
    private static final ByteBlob ID_PROPERTY_SET = new ByteBlob(StringDecoder.decode(new byte[]{}));
    private static final ByteBlob NAME_PROPERTY_SET = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Chooses the path in createMessage: 3, set by the reader constructor, parses XML; 0 to 2
     * throw NotImplementedException and any other value throws ArgumentOutOfRangeException. The
     * no-argument constructor leaves it at 0.
     */
    protected int propertyNameTable;
    /**
     * Input for createMessage; it stays null with the no-argument constructor, and readMessage
     * then returns null.
     */
    protected XmlReader reader = null;

    /**
     * Leaves propertyNameTable at 0 and reader null, so createMessage throws
     * NotImplementedException unless a subclass changes the field; this form serves buildMessage.
     */
    public MapiMessageBuilder()
    {

    }

    /**
     * The reader must already be positioned on the root element, because readMessage checks the
     * current node before it reads anything further.
     */
    public MapiMessageBuilder(XmlReader reader)
    {
        propertyNameTable = 3;
        this.reader = reader;
    }

    MapiMessage createMessage()
    {
        switch (propertyNameTable)
        {
            case 0:
            case 1:
            case 2:
                throw new com.aspose.email.system.exceptions.NotImplementedException();
            case 3:
                return readMessage();
            default:
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns null unless the current node has type 1, depth 0 and the expected root name. It then
     * reads nodes until read() fails or the depth drops back to 0, and dispatches each type-1 node
     * by its index in propertyTags; names outside the table fall to default and are skipped. Body
     * text and flag changes are only collected in the loop and applied after it, so the order of
     * their elements does not matter.
     */
    private MapiMessage readMessage()
    {
        if (reader != null)
        {
            if (reader.getNodeType() == 1 &&
                reader.getDepth() == 0 &&
                StringDecoder.decode(new byte[]{}).equals(reader.getName()))
            {
                MapiMessage msg = new MapiMessage(1);
                String body = null;
                String htmlBody = null;
                boolean bodyIsHtml = false;

                // Flag changes start from the message's current flags and are written once, by
                // setMessageFlags after the loop.
                long flags = msg.getFlags();
                while (reader.read() && reader.getDepth() > 0)
                {
                    if (reader.getNodeType() == 1)
                    {
                        // The case numbers are positions in propertyTags, so reordering that
                        // table's keys changes which case each element reaches.
                        switch (propertyTags.indexOf(reader.getName()))
                        {
                            case 0:
                                body = MapiHelper.getStringValue(reader);
                                break;
                            case 1:
                                // Only the first address feeds the sent-representing properties,
                                // and the email and SMTP properties both get its email string. An
                                // empty list sets none of them.
                                List<MapiElectronicAddress> addresses = readAddresses(reader);
                                if (addresses.size() > 0)
                                {
                                    msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addresses.get_Item(0).getAddressType());
                                    msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addresses.get_Item(0).getEmailAddress());
                                    msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addresses.get_Item(0).getEmailAddress());
                                    msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addresses.get_Item(0).getDisplayName());
                                    msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiHelper.encodeAddress(addresses.get_Item(0)));
                                }
                                break;
                            case 2:
                                int tempFlagStatus = MapiHelper.getIntValue(reader);
                                msg.setProperty(KnownPropertyList.FLAG_STATUS, tempFlagStatus);
                                break;
                            case 3:
                                htmlBody = MapiHelper.getStringValue(reader);
                                break;
                            case 4:
                                String messageId = MapiHelper.getStringValue(reader);
                                msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
                                break;
                            case 5:
                                // Each of the three dates is stored only when it differs from
                                // DateTime.MinValue, so an element that yields MinValue leaves its
                                // property unset.
                                DateTime lastModificationDateTime = MapiHelper.getDateValue(reader).Clone();
                                if (DateTime.op_Inequality(lastModificationDateTime, DateTime.MinValue))
                                {
                                    msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationDateTime.Clone());
                                }

                                break;
                            case 6:
                                DateTime deliveryDateTime = MapiHelper.getDateValue(reader).Clone();
                                if (DateTime.op_Inequality(deliveryDateTime, DateTime.MinValue))
                                {
                                    msg.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryDateTime.Clone());
                                }

                                break;
                            case 7:
                                DateTime sentDateTime = MapiHelper.getDateValue(reader).Clone();
                                if (DateTime.op_Inequality(sentDateTime, DateTime.MinValue))
                                {
                                    msg.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sentDateTime.Clone());
                                }

                                break;
                            case 8:
                                String subject = MapiHelper.getStringValue(reader);
                                msg.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
                                break;
                            case 9:
                                // A null result leaves the conversation index unset instead of
                                // storing null.
                                byte[] convIdxBytes = MapiHelper.getBytesValue(reader);
                                if (convIdxBytes != null)
                                {
                                    msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, convIdxBytes);
                                }

                                break;
                            case 10:
                                String conversationTopic = MapiHelper.getStringValue(reader);
                                msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, conversationTopic);
                                break;
                            case 11:
                                List<MapiElectronicAddress> addressList = readAddresses(reader);
                                addRecipients(addressList, MapiRecipientType.MAPI_TO, msg);
                                break;
                            case 12:
                                // This case and the other cases that ignore their result read the
                                // value and set nothing on the message.
                                MapiHelper.getIntValue(reader);
                                break;
                            case 13:
                                bodyIsHtml = MapiHelper.getBooleanFlag(reader);
                                break;
                            case 14:
                                MapiHelper.getBooleanFlag(reader);
                                break;
                            case 15:
                                MapiHelper.getIntValue(reader);
                                break;
                            case 16:
                            {
                                boolean point = MapiHelper.getBooleanFlag(reader);
                                // The parsed boolean and mask 1 go to MapiHelper.applyFlag, and
                                // the returned value replaces flags, so later flag cases work on
                                // the updated word. Cases 17 and 21 do the same with masks 32 and
                                // 8.
                                flags = MapiHelper.applyFlag(point, 1, flags);
                            }
                            break;
                            case 17:
                            {
                                boolean replyRequested = MapiHelper.getBooleanFlag(reader);
                                flags = MapiHelper.applyFlag(replyRequested, 32, flags);
                            }
                            break;
                            case 18:
                                MapiHelper.getBooleanFlag(reader);
                                break;
                            case 19:
                                int priority = MapiHelper.getIntValue(reader);
                                msg.setProperty(KnownPropertyList.PRIORITY, priority);
                                break;
                            case 20:
                                MapiHelper.getIntValue(reader);
                                break;
                            case 21:
                            {
                                boolean unsent = MapiHelper.getBooleanFlag(reader);
                                flags = MapiHelper.applyFlag(unsent, 8, flags);
                            }
                            break;
                            case 22:
                                MapiHelper.getBooleanValue(reader);
                                break;
                            case 23:
                                MapiHelper.getBooleanFlag(reader);
                                break;
                            case 24:
                                MapiHelper.getBooleanValue(reader);
                                break;
                            case 25:
                                readAttachments(reader, msg);
                                break;
                            default:
                                break;
                        }
                    }
                }

                msg.setMessageFlags(flags);
                // HTML is chosen only when the HTML flag was true and an HTML body was read;
                // otherwise the plain body is used, and with neither no body is set. Example: flag
                // true but no HTML element gives the plain body with format 0.
                if (bodyIsHtml && htmlBody != null)
                {
                    msg.setBodyContent(htmlBody, 1);
                }
                else if (body != null)
                {
                    msg.setBodyContent(body, 0);
                }

                return msg;
            }
        }

        return null;
    }

    /**
     * Adds every address as a recipient of the given type, in list order. The fifth argument is
     * the recipient count taken before each add, so with two recipients already present the new
     * ones get 2, 3 and so on.
     */
    private void addRecipients(List<MapiElectronicAddress> addresses, int recipientType, MapiMessage msg)
    {
        for (MapiElectronicAddress addr : addresses)
        {
            MapiRecipient rcpt = new MapiRecipient(addr.getEmailAddress(), addr.getAddressType(),
                    addr.getDisplayName(), recipientType,
                    msg.getRecipients().size(), 1,
                    msg.getCodePage());
            msg.getRecipients().addMapiRecipient(rcpt);
        }
    }

    /**
     * Reads depth-2 nodes while each has the expected name; a failed read or the first node that
     * fails a test ends the loop, and that node is left as the current one. The counter is raised
     * before use, so the first attachment gets order 1.
     */
    private void readAttachments(XmlReader reader, MapiMessage msg)
    {
        int order = 0;
        while ((reader.read() && StringDecoder.decode(new byte[]{}).equals(reader.getName())) && reader
                .getDepth() == 2)
        {
            if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
            {
                ++order;
                String longFileName = null;
                // A missing file-name attribute leaves null as the long file name.
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    longFileName = reader.getValue();
                }

                // Each attachment starts with empty data and receives only the attributes that are
                // present below.
                MapiAttachment attachment = new MapiAttachment(longFileName, new byte[0], order, 1, false, 0);
                attachment.setParentItem(msg);
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    String tempstr = reader.getValue();
                    attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, tempstr);
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    float fileSize;

                    // The size is parsed as a float using the culture from CultureProvider and
                    // stored as a float property.
                    fileSize = FloatParser.parse(reader.getValue(), CultureProvider.getCulture());
                    attachment.setProperty(KnownPropertyList.ATTACH_SIZE, fileSize);
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    String contentId = reader.getValue();
                    attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, contentId);
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    String mimeTagValue = reader.getValue();
                    attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, mimeTagValue);
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    String flatUrlname = reader.getValue();
                    attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, flatUrlname);
                }

                // Attachments are added only after all their attributes are read, in document
                // order.
                msg.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    // lookup keys for the switch statements; the index of a key is its case number
    private static final CategoryMapping propertyTags = new CategoryMapping(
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
            StringDecoder.decode(new byte[]{}), "0");


    /**
     * Builds one address from each depth-2 node of type 1 that has attributes; nodes without
     * attributes are passed over. The loop stops at the first node at another depth and leaves it
     * current, so the caller's next read moves past it.
     */
    private List<MapiElectronicAddress> readAddresses(XmlReader reader)
    {
        List<MapiElectronicAddress> result = new List<MapiElectronicAddress>();

        while ((reader.read()) && reader.getDepth() == 2)
        {
            if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
            {
                String addressType = null;
                String name = null;
                String email = null;

                // The address type is set only when this attribute exists: a value whose index is
                // 26, the table's last key "0", maps to a fixed type, and any other value gives
                // "". Without the attribute it stays null.
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    switch (propertyTags.indexOf(reader.getValue()))
                    {
                        case 26:
                            addressType = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            addressType = "";
                            break;

                    }
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    name = reader.getValue();
                }

                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    email = reader.getValue();
                }

                // Without an email attribute the display name doubles as the email address; if
                // both are absent, both stay null.
                if (null == email)
                {
                    email = name;
                }
                result.addItem(new MapiElectronicAddress(name, addressType, email));
            }
        }
        return result;
    }


	/**
	 * Supplies the address and display name for most properties below; buildMessage calls its
	 * methods directly, so it must be set first.
	 */
	private MailAddress mailAddress;

/**
 * Hex string, written as text and, through getEntryIdSuffix and hexToBytes, as bytes; it must be
 * set before buildMessage.
 */
private String entryId;

/**
 * Written as text under both a numeric id and a name.
 */
private String sourceId;

/**
 * Passed as the class argument of the MapiMessage constructor.
 */
private String messageClass;

	public final void setMailAddress(MailAddress value)
	{
		mailAddress = value;
	}

public final void setEntryId(String value)
	{
		entryId = value;
	}

public final void setSourceId(String value)
	{
		sourceId = value;
	}

public final void setMessageClass(String value)
	{
		messageClass = value;
	}

	/**
	 * Needs the setters called first. Most properties come in pairs: setNamedPropertyData with a
	 * numeric id in idPropertySet, and setNamedPropertyByName with a string name in
	 * namePropertySet. In this code the first argument goes with the value's form: 3 with an
	 * 8-byte BitConverter value, 30 with text encoded by EncodingProvider, 258 with bytes from
	 * hexToBytes.
	 */
	public final MapiMessage buildMessage()
	{
		ByteBlob idPropertySet = ID_PROPERTY_SET.copy();
		ByteBlob namePropertySet = NAME_PROPERTY_SET.copy();
		String s = StringDecoder.decode(new byte[]{});
		MapiMessage message = new MapiMessage(mailAddress.getAddress(), messageClass, 
			StringDecoder.decode(new byte[]{}) +
				mailAddress.getDisplayName() +
				StringDecoder.decode(new byte[]{}), "", 0);
		
		// Built from the display name the same way as the constructor's third argument, between
		// two decoded pieces.
		message.setStringPropertyValue(236781598L, 
			StringDecoder.decode(new byte[]{}) +
			mailAddress.getDisplayName() + StringDecoder.decode(new byte[]{}));
		
		// BitConverter.getBytesInt64 yields the long as eight bytes, so both values of this kind
		// are eight bytes long.
		message.setNamedPropertyData(3, 
			BitConverter.getBytesInt64(262800L), 35351L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(3, 
			BitConverter.getBytesInt64(131856L), 35352L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		// The binary value comes from the tail of entryId, so an entryId that getEntryIdSuffix or
		// hexToBytes cannot handle throws here, before any later property is set.
		message.setNamedPropertyData(258, 
			hexToBytes(getEntryIdSuffix()), 35337L, idPropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			mailAddress.getDisplayName()), 35335L, idPropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			mailAddress.getAddress()), 35336L, idPropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35348L, idPropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(258, hexToBytes(s), 35329L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			s), StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35330L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35331L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35333L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			entryId), 35400L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			entryId), StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35357L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyData(30, EncodingProvider.getEncoding().getBytes(
			sourceId), 35334L, idPropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			sourceId), StringDecoder.decode(new byte[]{}), namePropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setStringPropertyValue(1703966L, 
			StringDecoder.decode(new byte[]{}));
		
		// These set fixed numeric values and the search-key bytes; the display-name string and one
		// more fixed value follow.
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 
			0L));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 
			0L));
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(
			269680670L, buildSearchKey()));
		
		message.setStringPropertyValue(268435486L, 
			buildDisplayName());
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 
			1L));
		
		// Reached only after every property is set, so a call that throws earlier reports no unit.
		Metered.reportSingleUnit();
		return message;
	}

	/**
	 * Splits entryId on the text "00", keeps the last piece and appends "00" after a fixed prefix.
	 * Example: "AB00CD00EF" splits into AB, CD and EF, giving prefix + "EF00". Java's split drops
	 * trailing empty pieces, so "AB00CD00" gives prefix + "CD00", and an entryId made only of "00"
	 * pairs gives an empty array, whose index -1 throws.
	 */
	private String getEntryIdSuffix()
	{
		String[] ss = entryId.split("00");
		
		return StringDecoder.decode(new byte[]{}) + 
			ss[ss.length - 1] + "00";
	}

	/**
	 * Reads two hex digits per byte with radix 16: "0A1F" gives 0x0A and 0x1F. An empty string
	 * gives an empty array; with an odd length the last substring runs past the end and throws.
	 */
	private byte[] hexToBytes(String s)
	{
		int length = s.length();
		byte[] bs = new byte[length / 2];
		
		for (int i = 0; i < length; i += 2)
		{
			bs[i / 2] = ByteUtils.parseByte(s.substring(i, i + 2), 16);
		}
		
		return bs;
	}

	/**
	 * Display name, " (", the address, then six fixed pieces; buildMessage stores it as a string
	 * property.
	 */
	private String buildDisplayName()
	{
		return mailAddress.getDisplayName() + " (" + mailAddress.getAddress() + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{});
	}

	/**
	 * BitConverter.toString writes the encoded bytes as dash-separated hex, such as "41-42";
	 * removing the dashes gives "4142", and hexToBytes turns that back into 0x41 and 0x42, so the
	 * key is the encoded bytes of the string.
	 */
	private byte[] buildSearchKey()
	{
		String s = StringDecoder.decode(new byte[]{}) + 
			mailAddress.getDisplayName() + " (" + 
			mailAddress.getAddress() + 
			StringDecoder.decode(new byte[]{});
		
		return hexToBytes(BitConverter.toString(
			EncodingProvider.getEncoding().getBytes(s)).replace("-", ""));
	}
}
