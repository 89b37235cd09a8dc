/*
 * Builds a MapiMessage from an XML description of a message read through a forward-only XmlReader.
 * The caller passes a reader positioned on the root element, and toMessage dispatches on the
 * constructor-set state to readMessage. readMessage walks the document once, maps each child
 * element through tagMap to a case, and sets message properties as it goes. It hands sender and
 * recipient lists to readAddresses and attachment lists to addAttachments, and these advance the
 * same shared reader. Body text, RTF text and flag bits are collected during the walk and applied
 * once after it ends.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageBuilder
{
	
	
	/**
	 * Shared forward-only reader; readMessage and its helpers all advance this same instance, so
	 * each helper leaves it wherever its own loop stopped.
	 */
	protected com.aspose.email.internal.xml.XmlReader source = null;
	
	/// <summary>
	/// Maps element names and address type values to switch indices.
	/// </summary>
	private static final com.aspose.email.internal.runtime.StringSwitchMap tagMap = new com.aspose.email.internal.runtime.StringSwitchMap (EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }),
		EncodedStrings.decode(new byte[] { }), "0");
	/// <summary>
	/// Initializes a new instance of the <see cref="MapiMessageBuilder" /> class.
	/// </summary>
	public MapiMessageBuilder ()
	{
		
	}
	
	
	/// <summary>
	/// Initializes a new instance of the <see cref="MapiMessageBuilder" /> class.
	/// </summary>
	/// <param name="source">The source reader.</param>
	public MapiMessageBuilder (com.aspose.email.internal.xml.XmlReader source)
	{
		// Only state 3 leads to a message. The no-argument constructor leaves state at 0, so
		// toMessage on such an instance throws NotImplementedException.
		this.state = 3;
		this.source = source;
	}
	
	
	/// <summary>
	/// Selects how the message is built; only state 3 (reading from the source) is supported.
	/// </summary>
	protected int state;
	
	
	/// <summary>
	/// Returns a <see cref="MapiMessage">MapiMessage</see> instance
	/// </summary>
	/// <returns>the message.</returns>
	MapiMessage toMessage ()
	{
		// States 0 to 2 throw NotImplementedException, and any value outside 0 to 3 throws
		// ArgumentOutOfRangeException.
		switch (state)
		{
			case 3 :
				return readMessage ();
			case 2 :
			case 1 :
			case 0 :
				throw new NotImplementedException ();
			default :
				throw new ArgumentOutOfRangeException ();
		}
	}
	
	
	/// <summary>
	/// Create a new <see cref="MapiMessage">MapiMessage</see> to fill.
	/// </summary>
	/// <returns>the new mapi message.</returns>
	private MapiMessage readMessage ()
	{
		// Returns null unless there is a reader, it sits on an element node (type 1), it is at
		// depth 0, and the element's local name matches the expected root name.
		if (this.source == null)
		{
			return null;
		}
		
		if (this.source.getNodeType () != 1)
		{
			return null;
		}
		
		if (this.source.getDepth () != 0)
		{
			return null;
		}
		if (EncodedStrings.decode(new byte[] { }).equals (this.source.getLocalName ()) == false)
		{
			return null;
		}
		MapiMessage result = new MapiMessage (1);
		// The plain body, the RTF body and the RTF flag are held until the loop ends, because
		// which body is used depends on the flag, and the flag may come before or after either
		// body element.
		String body = null;
		String rtfBody = null;
		boolean hasRtfBody = false;
		// Starts from the new message's own flags; cases 16, 17 and 21 set or clear single bits in
		// this copy, and it is written back once after the loop.
		long messageFlags = result.getFlags ();
		// Stops when the reader runs out of input or returns to depth 0, which is the root element
		// closing.
		while (this.source.read () && this.source.getDepth () > 0)
		{
			// Only element nodes are dispatched; text, whitespace and end-element nodes fall
			// through to the next read.
			if (this.source.getNodeType () == 1)
			{
				switch (tagMap.indexOf (this.source.getLocalName ()))
				{
					case 0 :
					{
						body = XmlMessageHelper.readString (this.source);
					}
					break;
					case 1 :
					{
						List senders = readAddresses (this.source);
						// Only the first address is used for the sender. An empty list leaves
						// every sent-representing property unset.
						if (senders.size () > 0)
						{
							result.setProperty (KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, ((MapiElectronicAddress)senders.get_Item (0)).getAddressType ());
							result.setProperty (KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, ((MapiElectronicAddress)senders.get_Item (0)).getEmailAddress ());
							// The SMTP address property gets the same email address as the email
							// address property.
							result.setProperty (KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, ((MapiElectronicAddress)senders.get_Item (0)).getEmailAddress ());
							result.setProperty (KnownPropertyList.SENT_REPRESENTING_NAME, ((MapiElectronicAddress)senders.get_Item (0)).getDisplayName ());
							result.setProperty (KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, XmlMessageHelper.createEntryId (((MapiElectronicAddress)senders.get_Item (0))));
						}
					}
					break;
					case 2 :
					{
						int flagStatus = XmlMessageHelper.readInt (this.source);
						result.setProperty (KnownPropertyList.FLAG_STATUS, Integer.valueOf (flagStatus));
					}
					break;
					case 3 :
					{
						rtfBody = XmlMessageHelper.readString (this.source);
					}
					break;
					case 4 :
					{
						String messageId = XmlMessageHelper.readString (this.source);
						result.setProperty (KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
					}
					break;
					case 5 :
					{
						DateTime time = XmlMessageHelper.readDateTime (this.source).Clone ();
						// DateTime.MinValue is treated as "no time given", so the property is left
						// unset instead of being stored as that minimum value.
						if (DateTime.op_Inequality (time, DateTime.MinValue))
							result.setProperty (KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone ());
					}
					break;
					case 6 :
					{
						DateTime time = XmlMessageHelper.readDateTime (this.source).Clone ();
						if (DateTime.op_Inequality (time, DateTime.MinValue))
							result.setProperty (KnownPropertyList.MESSAGE_DELIVERY_TIME, time.Clone ());
					}
					break;
					case 7 :
					{
						DateTime time = XmlMessageHelper.readDateTime (this.source).Clone ();
						if (DateTime.op_Inequality (time, DateTime.MinValue))
							result.setProperty (KnownPropertyList.CLIENT_SUBMIT_TIME, time.Clone ());
					}
					break;
					case 8 :
					{
						String subject = XmlMessageHelper.readString (this.source);
						
						result.setProperty (KnownPropertyList.TAG_SUBJECT, subject);
					}
					break;
					case 9 :
					{
						byte[] conversationIndex = XmlMessageHelper.readBytes (this.source);
						// A null byte array leaves the conversation index unset, whereas a null
						// subject or topic string is still passed to setProperty.
						if (conversationIndex != null)
							result.setProperty (KnownPropertyList.CONVERSATION_INDEX, conversationIndex);
					}
					break;
					case 10 :
					{
						String topic = XmlMessageHelper.readString (this.source);
						result.setProperty (KnownPropertyList.CONVERSATION_TOPIC, topic);
					}
					break;
					case 11 :
					{
						List recipients = readAddresses (this.source);
						// These addresses are added with recipient type 1.
						addRecipients (recipients, 1, result);
					}
					break;
					case 12 :
					{
						// The value is read so that the reader moves past this element, but no
						// property is set from it; cases 14, 15, 18, 20, 22, 23 and 24 do the
						// same.
						XmlMessageHelper.readInt (this.source);
					}
					break;
					case 13 :
					{
						hasRtfBody = XmlMessageHelper.readBoolean (this.source);
					}
					break;
					case 14 :
					{
						XmlMessageHelper.readBoolean (this.source);
					}
					break;
					case 15 :
					{
						XmlMessageHelper.readInt (this.source);
					}
					break;
					case 16 :
					{
						boolean flagSet = XmlMessageHelper.readBoolean (this.source);
						// setFlag is given bit 1 here, bit 32 in case 17 and bit 8 in case 21, and
						// the boolean read from the element decides the bit's value.
						messageFlags = XmlMessageHelper.setFlag (flagSet, 1, messageFlags);
					}
					break;
					case 17 :
					{
						boolean flagSet = XmlMessageHelper.readBoolean (this.source);
						messageFlags = XmlMessageHelper.setFlag (flagSet, 32, messageFlags);
					}
					break;
					case 18 :
					{
						XmlMessageHelper.readBoolean (this.source);
					}
					break;
					case 19 :
					{
						int priority = XmlMessageHelper.readInt (this.source);
						result.setProperty (KnownPropertyList.PRIORITY, Integer.valueOf (priority));
					}
					break;
					case 20 :
					{
						XmlMessageHelper.readInt (this.source);
					}
					break;
					case 21 :
					{
						boolean flagSet = XmlMessageHelper.readBoolean (this.source);
						messageFlags = XmlMessageHelper.setFlag (flagSet, 8, messageFlags);
					}
					break;
					case 22 :
					{
						XmlMessageHelper.readNumber (this.source);
					}
					break;
					case 23 :
					{
						XmlMessageHelper.readBoolean (this.source);
					}
					break;
					case 24 :
					{
						XmlMessageHelper.readNumber (this.source);
					}
					break;
					case 25 :
					{
						addAttachments (this.source, result);
					}
					break;
					default :
					{
						// An element name not in the map is skipped, and the loop reads the next
						// node.
						continue;
					}
				}
			}
		}
		result.setMessageFlags (messageFlags);
		// Example: if an RTF body element is present but the RTF flag element is false or absent,
		// the plain body is used with format 0. If neither body is present, no body content is
		// set.
		if (hasRtfBody && rtfBody != null)
		{
			result.setBodyContent (rtfBody, 1);
		}
		else if (body != null)
		{
			result.setBodyContent (body, 0);
		}
		return result;
	}
	
	
	/// <summary>
	/// Adds the recipients.
	/// </summary>
	/// <param name="recipients">The recipients.</param>
	/// <param name="recipientType">Type of the recipient.</param>
	/// <param name="mapiMessage">The message to add the recipients to.</param>
	private void addRecipients (List recipients, int recipientType, MapiMessage mapiMessage)
	{
		// Each address becomes one MapiRecipient of the given type, added in list order.
		for (MapiElectronicAddress address : (Iterable<MapiElectronicAddress>) recipients)
		{
			// The recipient's row number is the recipient count before adding, so rows continue
			// from existing recipients: with 2 already present, the next gets 2, then 3.
			MapiRecipient mapiRecipient = new MapiRecipient (address.getEmailAddress (), address.getAddressType (), address.getDisplayName (), recipientType, mapiMessage.getRecipients ().size (), 1, mapiMessage.getCodePage ());
			mapiMessage.getRecipients ().addMapiRecipient (mapiRecipient);
		}
	}
	
	
	/// <summary>
	/// Adds the attachments.
	/// </summary>
	/// <param name="reader">The reader.</param>
	/// <param name="message">The message.</param>
	private void addAttachments (com.aspose.email.internal.xml.XmlReader reader, MapiMessage message)
	{
		int count = 0;
		// Keeps reading while the reader stays on elements with the expected child name at depth
		// 2. The first node that fails either test ends the list, and that node has already been
		// consumed.
		while (reader.read () && EncodedStrings.decode(new byte[] { }).equals (reader.getLocalName ()) && reader.getDepth () == 2)
		{
			// Only elements with attributes become attachments, so end elements and empty tags are
			// passed over.
			if (reader.getNodeType () == 1 && reader.getAttributeCount () > 0)
			{
				// count starts at 0 and is increased before use, so the first attachment created
				// gets 1, the second gets 2, and so on.
				count++;
				String filename = null;
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					filename = reader.getValue ();
				}
				// The attachment is created with an empty data array; only the metadata below
				// comes from the XML attributes.
				MapiAttachment attachment = new MapiAttachment (filename, new byte[] { }, count, 1, false, 0);
				attachment.setMessageItem (message);
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					attachment.setProperty (KnownPropertyList.ATTACH_EXTENSION, reader.getValue ());
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					// The size attribute is parsed as a float using the culture from
					// CultureInfo.getCulture and stored as a Float.
					attachment.setProperty (KnownPropertyList.ATTACH_SIZE, Float.valueOf (com.aspose.email.internal.conversion.FloatConverter.parse (reader.getValue (), com.aspose.email.internal.globalization.CultureInfo.getCulture ())));
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					attachment.setProperty (KnownPropertyList.ATTACH_CONTENT_ID, reader.getValue ());
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					attachment.setProperty (KnownPropertyList.ATTACH_MIME_TAG, reader.getValue ());
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					attachment.setProperty (KnownPropertyList.FLAT_URL_NAME, reader.getValue ());
				}
				message.getAttachments ().addMapiAttachment (attachment);
			}
		}
	}
	
	
	/// <summary>
	/// Reads the addresses
	/// </summary>
	/// <param name="reader">The reader.</param>
	/// <returns>The list of <see cref="MapiElectronicAddress">MapiElectronicAddress</see></returns>
	private List readAddresses (com.aspose.email.internal.xml.XmlReader reader)
	{
		List addresses = new List ();
		// Collects addresses until the reader leaves depth 2, for example at the list's closing
		// tag one level up.
		while (reader.read () && reader.getDepth () == 2)
		{
			if (reader.getNodeType () == 1 && reader.getAttributeCount () > 0)
			{
				String addrType = null;
				String emailAddress = null;
				String smtpAddress = null;
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					// Address type values are looked up in the same tagMap. Index 26 gives a fixed
					// type string and any other value gives an empty type, while a missing
					// attribute leaves the type null.
					switch (tagMap.indexOf (reader.getValue ()))
					{
						case 26 :
							addrType = EncodedStrings.decode(new byte[] { });
						break;
						default :
							addrType = "";
						break;
					}
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					emailAddress = reader.getValue ();
				}
				if (reader.moveToAttribute (EncodedStrings.decode(new byte[] { })))
				{
					smtpAddress = reader.getValue ();
				}
				String finalSmtpAddress = smtpAddress;
				// Example: an address with only an email attribute gets that email as its SMTP
				// address too; if both attributes are present, the SMTP attribute is kept.
				if (smtpAddress == null)
				{
					finalSmtpAddress = emailAddress;
				}
				addresses.addItem (new MapiElectronicAddress (emailAddress, addrType, finalSmtpAddress));
			}
		}
		return addresses;
	}
}
