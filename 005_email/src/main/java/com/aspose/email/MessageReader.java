/*
 * Builds a MapiMessage by walking an element tree exposed through a PropertyReader, starting at a
 * depth-0 root element and dispatching each child element by its position in the tagIds table.
 * Simple values go straight into message properties, while the body text, the body-format choice
 * and the message flags are gathered in locals and applied once the walk ends. Sender and
 * recipient lists and attachments are read by helper loops that advance the same reader and stop
 * at the first node not at depth 2. Only a MessageReader built with a reader can parse, because
 * buildMessage dispatches on state and only state 3 reaches the parser.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.ai.PropertyReader;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MessageReader
{
    
    /**
     * Leaves state at its default of 0, so buildMessage on such an instance throws
     * NotImplementedException.
     */
    public MessageReader()
    {
        
    }

	public MessageReader(PropertyReader reader)
	{
		// State 3 is the only value buildMessage routes to parseMessage.
		this.state = 3;
		this.reader = reader;
	}

	protected PropertyReader reader = null;

	protected int state;

	/**
	 * States 0 to 2 throw NotImplementedException, and any value outside 0 to 3 throws
	 * ArgumentOutOfRangeException.
	 */
	MapiMessage buildMessage()
	{
		switch (state)
		{
			case 0:
			case 1:
			case 2:
				throw new NotImplementedException();
			case 3:
				return parseMessage();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Returns null instead of throwing when there is no reader or when the current node is not the
	 * expected root element, so callers must handle a null message.
	 */
	private MapiMessage parseMessage()
	{
		if (reader == null)
		{
			return null;
		}

		// The reader must already be positioned on the root: an element node (type 1) at depth 0
		// whose name matches the expected root name.
		if (reader.getNodeType() != 1 || reader.getDepth() != 0 || !ResourceStringDecoder.decode(new byte[]{}).equals(reader.getName()))
		{
			return null;
		}
		MapiMessage message = new MapiMessage(1);

		String plainBody = null;
		String rtfBody = null;
        boolean rtfFlag = false;
        // Flags start from the new message's own flags, so the bits applied below change only the
        // masks they touch.
        long flags =message.getFlags();
		// Reading stops when the reader is exhausted or returns to depth 0, which is the end of
		// the root's children; non-element nodes are skipped.
		while (reader.read() && reader.getDepth() > 0)
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// Any index without its own case, including a name missing from tagIds, falls to
			// default and the element is ignored.
			switch (tagIds.indexOf(reader.getName()))
			{
			case 0:
				plainBody = MapiHelper.getString(reader);
				break;

			case 1:
				// Only the first address is used, and it fills five sent-representing properties,
				// with its email address stored as both the email and the SMTP address; an empty
				// list leaves all five unset.
				List<MapiElectronicAddress> list = readRecipients(reader);
				if (list.size() > 0)
				{
					message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE,
							(list.get_Item(0)).getAddressType());

					message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS,
							(list.get_Item(0)).getEmailAddress());
					message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS,
							(list.get_Item(0)).getEmailAddress());

					message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME,
							(list.get_Item(0)).getDisplayName());

					message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID,
							MapiHelper.encodeAddress(((list.get_Item(0)))));
				}
				break;

			case 2:
				int flagStatus = MapiHelper.getInt(reader);
				message.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(flagStatus));
				break;

			case 3:
				rtfBody = MapiHelper.getString(reader);
				break;

			case 4:
				String messageId = MapiHelper.getString(reader);
				message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
				break;

			case 5:
				// DateTime.MinValue is treated as absent, so that property is left unset rather
				// than stored as the minimum date; the same rule holds for the next two dates.
				DateTime date = MapiHelper.getDateTime(reader).Clone();
				if (DateTime.op_Inequality(date, DateTime.MinValue))
				{
					message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
				}
				break;

			case 6:
				DateTime delTime = MapiHelper.getDateTime(reader).Clone();
				if (DateTime.op_Inequality(delTime, DateTime.MinValue))
				{
					message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, delTime.Clone());
				}
				break;

			case 7:
				DateTime subTime = MapiHelper.getDateTime(reader).Clone();
				if (DateTime.op_Inequality(subTime, DateTime.MinValue))
				{
					message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, subTime.Clone());
				}
				break;

			case 8:
				String subject = MapiHelper.getString(reader);
				message.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
				break;

			case 9:
				// A null result leaves CONVERSATION_INDEX unset.
				byte[] bytes = MapiHelper.getBytes(reader);
				if (bytes != null)
				{
					message.setProperty(KnownPropertyList.CONVERSATION_INDEX, bytes);
				}
				break;

			case 10:
				String topic = MapiHelper.getString(reader);
				message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, topic);
				break;

			case 11:
				List<MapiElectronicAddress> recipients = readRecipients(reader);
				// Recipients read here are added with recipient type 1.
				addRecipients(recipients, 1, message);
				break;

			case 12:
                MapiHelper.getInt(reader);
				break;

			case 13:
				rtfFlag = MapiHelper.isBooleanString(reader);
				break;

			case 14:
                MapiHelper.isBooleanString(reader);
				break;

			case 15:
                MapiHelper.getInt(reader);
				break;

			case 16:
				// The boolean is folded into flags under mask 1; cases 17 and 21 do the same with
				// masks 32 and 8.
				flags = MapiHelper.applyFlag(MapiHelper.isBooleanString(reader), 1L, flags);
				break;

			case 17:
				flags = MapiHelper.applyFlag(MapiHelper.isBooleanString(reader), 32L, flags);
				break;

			case 18:
                MapiHelper.isBooleanString(reader);
				break;

			case 19:
				int priority = MapiHelper.getInt(reader);
				message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
				break;

			case 20:
                MapiHelper.getInt(reader);
				break;

			case 21:
				flags = MapiHelper.applyFlag(MapiHelper.isBooleanString(reader), 8L, flags);
				break;

			case 22:
                MapiHelper.getBoolean(reader);
            	break;

			case 23:
                MapiHelper.isBooleanString(reader);
                break;

			case 24:
                MapiHelper.getBoolean(reader);
				break;

			case 25:
				// Like readRecipients, this advances the shared reader, and the node it stops on
				// is consumed, so the outer loop continues from the node after it.
				readAttachments(reader, message);
				break;
			default:
				break;
			}
		}

		// Flags are written once, after every element has been seen.
		message.setMessageFlags(flags);
        
		// RTF wins only when the RTF switch was true and an RTF body was read; otherwise the plain
		// body is used. For example, a true switch with no RTF element still gives the plain body
		// with format 0. With neither body present, no body is set.
		if (rtfFlag && rtfBody != null)
		{
			message.setBodyContent(rtfBody, 1);
		}
		else if (plainBody != null)
		{
			message.setBodyContent(plainBody, 0);
		}

		return message;
	}

	private void addRecipients(List<MapiElectronicAddress> recipients, int type, MapiMessage message)
	{
		for (MapiElectronicAddress address : recipients)
		{
			// The row index is the current recipient count, so if the message already holds 2
			// recipients, the new ones get 2, 3 and so on in list order.
			MapiRecipient recipient = new MapiRecipient(
				address.getEmailAddress(), address.getAddressType(), address.getDisplayName(), type,
						message.getRecipients().size(), 1, message.getCodePage());

			message.getRecipients().addMapiRecipient(recipient);
		}
	}

	private void readAttachments(PropertyReader reader, MapiMessage message)
	{
		// Counts only elements that have attributes, so the first attachment gets number 1.
		int newNumber = 0;
		// The loop ends at the first node whose name differs or whose depth is not 2, or when the
		// reader is exhausted.
		while (reader.read() && ResourceStringDecoder.decode(new byte[]{}).equals(reader.getName()) &&
				reader.getDepth() == 2)
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			if (reader.getAttributeCount() > 0)
			{
				newNumber++;

				String attExt = null;
				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					attExt = reader.getValue();
				}

				// The attachment is created with empty data; only metadata from the attributes is
				// stored.
				byte[] attData = new byte[0];
				MapiAttachment attachment = new MapiAttachment(attExt, attData, newNumber, 1, false, 0);
				// The owning message is set before the optional properties are applied and before
				// the attachment is added to the message's list.
				attachment.setMessageItem(message);
				
				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, reader.getValue());
				}

				
				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					// The size text is parsed as a float with the provider from ConstantsProvider,
					// so parsing follows that provider's format rules.
					attachment.setProperty(KnownPropertyList.ATTACH_SIZE,
							Float.valueOf(NumberParser.parseFloat(reader.getValue(), ConstantsProvider.getFormatProvider())));
				}

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, reader.getValue());
				}

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, reader.getValue());
				}

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, reader.getValue());
				}

				message.getAttachments().addMapiAttachment(attachment);
			}
		}
	}

	private List<MapiElectronicAddress> readRecipients(PropertyReader reader)
	{
		List<MapiElectronicAddress> recipients = new List<MapiElectronicAddress>();
		while (reader.read() && reader.getDepth() == 2)
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			if (reader.getAttributeCount() > 0)
			{
				// Each field stays null when its attribute is missing, and the address is still
				// added to the list in that case.
				String emailType = null;
				String emailAddress = null;
				String name = null;

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					// A type value that maps to index 26 gets the fixed type string; any other
					// value gives an empty type.
					switch (tagIds.indexOf(reader.getValue()))
					{
					case 26:
						emailType = ResourceStringDecoder.decode(new byte[]{});
						break;
					default:
						emailType = "";
						break;
					}
				}

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					emailAddress = reader.getValue();
				}

				if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
				{
					name = reader.getValue();
				}

				// Fall back to the address when no display name is given
				name = (name != null) ? name : emailAddress;
				recipients.addItem(new MapiElectronicAddress(emailAddress, emailType, name));
			}
		}

		return recipients;
	}

	// Lookup table mapping the names handled above to their switch indices
	private static final CategoryMapper tagIds = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "0");
}
