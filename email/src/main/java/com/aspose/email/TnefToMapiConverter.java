/*
 * Builds a MapiMessage from a parsed node tree whose values are read out of a shared byte buffer.
 * toMapiMessage checks the format code and hands off to buildMessage. buildMessage walks the
 * root's children and looks up each child name in a static name table. The position found picks
 * which property to set, and flags, recipients, attachments and body text are gathered along the
 * way. Sender and recipient lists go through addRecipients, and an XML attachment list goes
 * through addAttachments. Both helpers add entries straight to the message being built.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.b.FloatFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.n.StringLineReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefToMapiConverter
{

	/**
	 * Selects the conversion path in toMapiMessage. The three-argument constructor sets it to 3,
	 * while the no-argument constructor leaves it at 0, which leads to NotImplementedException
	 * unless a subclass assigns it.
	 */
	protected int format;

	/**
	 * Root node of the tree. Its name must match the expected root name before any conversion
	 * happens.
	 */
	protected HtmlNode tnefData;

	/**
	 * Buffer that every node getter reads its value from. It is passed to each getText,
	 * getIntValue and similar call.
	 */
	protected byte[] tnefBytes;

	/**
	 * Stored as the context of each message built by buildMessage.
	 */
	private SignedPayload ownerObject;

	public TnefToMapiConverter()
	{
		this.tnefData = null;
		this.tnefBytes = null;
	}

	public TnefToMapiConverter(HtmlNode tnefData, byte[] tnefBytes, SignedPayload ownerObject)
	{
		this.tnefData = null;
		this.tnefBytes = null;
		// This constructor presets the only format that toMapiMessage can convert.
		this.format = 3;
		this.tnefBytes = tnefBytes;
		this.tnefData = tnefData;
		this.ownerObject = ownerObject;
	}

	MapiMessage toMapiMessage()
	{
		// Only format 3 is supported; formats 0 to 2 are recognised but not implemented
		switch (this.format)
		{
			case 0:
			case 1:
			case 2:
			{
				throw new NotImplementedException();
			}
			case 3:
			{
				return this.buildMessage();
			}
		}
		// Any code other than 0 to 3 ends up here.
		throw new ArgumentOutOfRangeException();
	}

	/**
	 * Returns null when either the tree or the buffer is missing, or when the root name does not
	 * match. Flags and the two bodies are collected in locals and applied only after the loop. For
	 * a repeated element, the later child overwrites the earlier value.
	 */
	private MapiMessage buildMessage()
	{
		if (this.tnefData == null || this.tnefBytes == null)
		{
			return null;
		}
		if (StringDecoder.decodeString(new byte[]{}).equals(this.tnefData.getName()))
		{
			MapiMessage mapiMessage = new MapiMessage(1);
			mapiMessage.setContext(this.ownerObject);
			String bodyPlain = null;
			String bodyHtml = null;
			boolean showHtml = false;
			// Starts from the new message's current flags so that the bits applied below are
			// merged into them.
			long flags = mapiMessage.getFlags();
			for (HtmlNode node : this.tnefData.getChildren())
			{
				int value;
				// Each child element is dispatched by its position in the attribute name table
				switch (attributeIndex.indexOf(node.getName()))
				{
					case 0:
					{
						EmlLoadOptions options = new EmlLoadOptions();
						options.setPreserveTnefAttachments(true);
						// An embedded whole message short-circuits the loop. The content is loaded
						// as a mail message with TNEF attachments kept, and everything gathered so
						// far is discarded.
						return MapiMessage.fromMailMessage(MailMessage.loadWithOptions(node.getDecodedStream(this.tnefBytes), options), MapiConversionOptions.getUnicodeFormat());
					}
					case 1:
					{
						bodyPlain = HttpUtility.unescapeHtml(node.getText(this.tnefBytes));
						break;
					}
					case 2:
					{
						// Only the first address is used. Its email address fills both the plain
						// and the SMTP sender address properties, and an encoded entry ID is
						// derived from it.
						List<MapiElectronicAddress> list = node.getElectronicAddresses(this.tnefBytes);
						if (list.size() > 0)
						{
							mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, list.get_Item(0).getAddressType());
							mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, list.get_Item(0).getEmailAddress());
							mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, list.get_Item(0).getEmailAddress());
							mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, list.get_Item(0).getDisplayName());
							mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiAddressUtils.encodeAddress(list.get_Item(0)));
							break;
						}
						break;
					}
					case 3:
					{
						value = node.getIntValue(this.tnefBytes);
						mapiMessage.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(value));
						break;
					}
					case 4:
					{
						bodyHtml = HttpUtility.unescapeHtml(node.getText(this.tnefBytes));
						break;
					}
					case 5:
					{
						String text = node.getText(this.tnefBytes);
						mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, text);
						break;
					}
					case 6:
					{
						DateTime dateTime = node.getDateTime(this.tnefBytes).Clone();
						// A DateTime.MinValue result is taken as absent, so the property stays
						// unset. The same test guards the two date cases below.
						if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
						{
							mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTime.Clone());
							break;
						}
						break;
					}
					case 7:
					{
						DateTime dateTime2 = node.getDateTime(this.tnefBytes).Clone();
						if (DateTime.op_Inequality(dateTime2, DateTime.MinValue))
						{
							mapiMessage.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dateTime2.Clone());
							break;
						}
						break;
					}
					case 8:
					{
						DateTime dateTime3 = node.getDateTime(this.tnefBytes).Clone();
						if (DateTime.op_Inequality(dateTime3, DateTime.MinValue))
						{
							mapiMessage.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, dateTime3.Clone());
							break;
						}
						break;
					}
					case 9:
					{
						String caption = node.getText(this.tnefBytes);
						mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, caption);
						break;
					}
					case 10:
					{
						byte[] decodedBytes = node.getDecodedBytes(this.tnefBytes);
						// A null decode leaves the conversation index unset.
						if (decodedBytes != null)
						{
							mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, decodedBytes);
							break;
						}
						break;
					}
					case 11:
					{
						String text2 = node.getText(this.tnefBytes);
						mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, text2);
						break;
					}
					case 12:
					{
						this.addRecipients(node.getElectronicAddresses(this.tnefBytes), MapiRecipientType.MAPI_TO, mapiMessage);
						break;
					}
					case 13:
					{
						this.addRecipients(node.getElectronicAddresses(this.tnefBytes), MapiRecipientType.MAPI_CC, mapiMessage);
						break;
					}
					case 14:
					{
						this.addRecipients(node.getElectronicAddresses(this.tnefBytes), MapiRecipientType.MAPI_BCC, mapiMessage);
						break;
					}
					case 15:
					{
						value = node.getIntValue(this.tnefBytes);
						break;
					}
					case 16:
					{
						showHtml = node.parseBoolean(this.tnefBytes);
						break;
					}
					case 17:
					{
						value = (node.parseBoolean(this.tnefBytes)  ? 1 : 0);
						break;
					}
					case 18:
					{
						value = node.getIntValue(this.tnefBytes);
						break;
					}
					case 19:
					{
						// Each boolean sets or clears a single bit of the local flags through
						// applyFlag, here bit 1. Cases 20 and 24 do the same with bits 32 and 8.
						flags = MapiAddressUtils.applyFlag(node.parseBoolean(this.tnefBytes), 1L, flags);
						break;
					}
					case 20:
					{
						flags = MapiAddressUtils.applyFlag(node.parseBoolean(this.tnefBytes), 32L, flags);
						break;
					}
					case 21:
					{
						value = (node.parseBoolean(this.tnefBytes)  ? 1 : 0);
						break;
					}
					case 22:
					{
						value = node.getIntValue(this.tnefBytes);
						mapiMessage.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(value));
						break;
					}
					case 23:
					{
						value = node.getIntValue(this.tnefBytes);
						break;
					}
					case 24:
					{
						flags = MapiAddressUtils.applyFlag(node.parseBoolean(this.tnefBytes), 8L, flags);
						break;
					}
					case 25:
					{
						node.parseBooleanIgnoreCase(this.tnefBytes);
						break;
					}
					case 26:
					{
						value = (node.parseBoolean(this.tnefBytes)  ? 1 : 0);
						break;
					}
					case 27:
					{
						node.parseBooleanIgnoreCase(this.tnefBytes);
						break;
					}
					case 28:
					{
						this.addAttachments(node.getText(this.tnefBytes), mapiMessage);
						break;
					}
					case 29:
					{
						String[] stringArray = node.getStringArray(this.tnefBytes);
						// A null or empty array leaves any existing categories unchanged.
						if (stringArray != null && stringArray.length > 0)
						{
							mapiMessage.setCategories(stringArray);
						}
						break;
					}
				}
			}
			mapiMessage.setMessageFlags(flags);
			// HTML wins only when the show-HTML element was true and an HTML body was found.
			// Otherwise the plain body is used if present. For example, with both bodies present
			// and the show-HTML element false, the message gets the plain text with body type 0.
			if (showHtml && bodyHtml != null)
			{
				mapiMessage.setBodyContent(bodyHtml, 1);
			}
			else if (bodyPlain != null)
			{
				mapiMessage.setBodyContent(bodyPlain, 0);
			}
			return mapiMessage;
		}
		return null;
	}

	/**
	 * Adds one recipient per address. Each recipient's index is the message's current recipient
	 * count, so indices continue across the To, Cc and Bcc calls. The joined names then go into
	 * one display property chosen by type: 1 gives DISPLAY_BCC, 2 gives DISPLAY_CC and 3 gives
	 * DISPLAY_TO. An empty list still sets that property, to StringHelper.EMPTY.
	 */
	private void addRecipients(List<MapiElectronicAddress> addressList, int type, MapiMessage message)
	{
		String s = StringHelper.EMPTY;
		for (MapiElectronicAddress mapiElectronicAddress : addressList)
		{
			MapiRecipient mapiRecipient = new MapiRecipient(mapiElectronicAddress.getEmailAddress(), mapiElectronicAddress.getAddressType(), mapiElectronicAddress.getDisplayName(), type, message.getRecipients().size(), 1, message.getCodePage());
			// Display names are joined with ';'
			s = StringHelper.concat(s, StringHelper.areEqual(s, StringHelper.EMPTY) ? mapiRecipient.getDisplayName() : StringHelper.concatAll(new String[]{";", mapiRecipient.getDisplayName()}));
			message.getRecipients().addMapiRecipient(mapiRecipient);
		}
		switch (type)
		{
			case 1:
			{
				message.setProperty(KnownPropertyList.DISPLAY_BCC, s);
				break;
			}
			case 2:
			{
				message.setProperty(KnownPropertyList.DISPLAY_CC, s);
				break;
			}
			case 3:
			{
				message.setProperty(KnownPropertyList.DISPLAY_TO, s);
				break;
			}
		}
	}

	/**
	 * Null or empty text returns without adding anything. Otherwise the text is wrapped by a
	 * format template, encoded as UTF-8 and read as XML. Each attachment is created with empty
	 * data and numbered 1, 2, 3 in reading order through n.
	 */
	private void addAttachments(String text, MapiMessage message)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return;
		}
		int n = 0;
		XmlReader reader = new XmlReader(new MemoryStream(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{text}).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		while (reader.read())
		{
			// Only elements that carry attributes describe an attachment
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			if (reader.getAttributeCount() <= 0)
			{
				continue;
			}
			++n;
			String text2 = null;
			// Each attribute is looked up by name. A missing attribute leaves its property unset,
			// and a missing name attribute leaves the attachment name null.
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				text2 = reader.getValue();
			}
			MapiAttachment mapiAttachment = new MapiAttachment(text2, new byte[0], n, 1, false, 0);
			mapiAttachment.setParentItem(message);
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				mapiAttachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, reader.getValue());
			}
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				// Commas become dots before parsing with the invariant number format, so "1,5" and
				// "1.5" both give 1.5f. Other input the parser rejects is not caught here.
				mapiAttachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(FloatFormat.parse(StringHelper.replace(reader.getValue(), ',', '.'), CodePageRecordInfo.getInvariantInfo().getNumberFormat())));
			}
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				mapiAttachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, reader.getValue());
			}
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				mapiAttachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, reader.getValue());
			}
			if (reader.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
			{
				mapiAttachment.setProperty(KnownPropertyList.FLAT_URL_NAME, reader.getValue());
			}
			message.getAttachments().addMapiAttachment(mapiAttachment);
		}
	}

	static
	{
		// Thirty names in a fixed order. Each name's position is the case number that handles it
		// in buildMessage, so reordering the names changes which property each element fills.
		attributeIndex = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
	}

	/**
	 * Filled once by the static initializer above and shared by every instance.
	 */
	private static final DayNameTable attributeIndex;
}
