/*
 * Represents one recipient of an Outlook message as a MAPI property container, mirroring every
 * property into one of two stores: fixed-size values go into a MapiRecipientPropertyStream, while
 * strings and binary data go into the subStorages collection. The package-private constructor
 * seeds the standard SMTP recipient properties through setProperty. Once setMessage has linked an
 * owning MapiMessage, the display-name and address setters choose the Unicode or ANSI tag from
 * that message and keep its display-recipient summary current. getContent packs both stores into a
 * LegacyContext, and createAddressEntry turns the recipient into an iCalendar organizer or
 * attendee property.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

import java.util.Collection;

/**
 * The properties map inherited from MapiPropertyContainer is the lookup view used by the getters;
 * setProperty also adds each property to it the first time its tag is seen.
 */
public class MapiRecipient extends MapiPropertyContainer
{
	//Data members of the class
	private MapiPropertyCollection subStorages = new MapiPropertyCollection();

	/**
	 * Null until setMessage is called by the owning collection; while it is null the setters only
	 * rewrite string tags that subStorages already holds.
	 */
	private MapiMessage message;

	/**
	 * Receives fixed-size properties from setProperty and is replaced as a whole by
	 * setProperty(MapiPropertyStream, long, long).
	 */
	private MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream();

	//Methods of the class

	MapiRecipient()
	{
	}

	/**
	 * The rowId yields both the instance key and PR_ROWID, so each recipient in a collection gets
	 * distinct values; an empty or null displayName falls back to the address.
	 */
	MapiRecipient(String email, String displayName, int type, int rowId, OutlookMessageFormat format, int codePage)
	{
		this();

		if (StringHelper.isNullOrEmpty(displayName))
		{
			displayName = email;
		}
		this.codePage = codePage;

		// Get appropriate text encoding
		TextEncoding encoding = TextEncoding.forCodePage(codePage);
		// A code page whose encoding is not meant for browser display falls back to ASCII when
		// writing the ANSI string properties.
		if (!encoding.isBrowserDisplay())
		{
			encoding = TextEncoding.getAscii();
		}
		int offset = 0;
		// In Unicode format every string is UTF-16LE, and offset 1 is added to each string tag so
		// that its type code moves from 30 (PT_STRING_8) to 31 (PT_UNICODE).
		if (format.equals(OutlookMessageFormat.Unicode))
		{
			encoding = TextEncoding.getUtf16Le();
			offset = 1;
		}

		MapiRecipient recipient = this;
		TextEncoding enc = encoding;
		int off = offset;
		int id = rowId;
		int typ = type;
		String dispName = displayName;
		String addr = email;

		// Example: rowId 2 gives 2 * 3 + 0x8F000000 = 0x8F000006 as the instance key value.
		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_INSTANCE_KEY, MapiRecipientHelper.createInstanceKey(id * 3 + 0x8F000000L)));

		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_ENTRYID, MapiRecipientHelper.createEntryId(addr, "SMTP")));

		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_DISPLAY_NAME + off, enc.getBytes(dispName)));

		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_ADDRTYPE + off, enc.getBytes("SMTP")));

		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_EMAIL_ADDRESS + off, enc.getBytes(addr)));

		recipient.setProperty(MapiProperty.createWithData
				(MapiPropertyTag.PR_SEARCH_KEY, TextEncoding.getAscii().getBytes(StringHelper.format("SMTP:{0}{1}",
						new Object[]{addr.toUpperCase(), "\0"}))));

		recipient.setProperty(MapiProperty.createInt32
				(MapiPropertyTag.PR_RECIPIENT_TYPE, typ));

		recipient.setProperty(MapiProperty.createInt64
				(MapiPropertyTag.PR_ROWID, id, 0L));
	}

	/** 
	 Gets the name displayed for the recipient.
	 @return The name displayed for the recipient.
	*/
	public String getDisplayName()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}

	/** 
	 Sets the name displayed for the recipient.
	 @param value The name displayed for the recipient.
	*/
	public void setDisplayName(String value)
	{
		// Null and empty both fall back to the current email address, so the display name is never
		// stored empty through this setter.
		if (value == null)
		{
			value = "";
		}
		if (StringHelper.isEqual(value, ""))
		{
			value = getEmailAddress();
		}
		if (this.message != null)
		{
			// With a linked message the tag follows that message's Unicode support, and its
			// display-recipient summary for this recipient's type is rebuilt so it matches the new
			// name.
			this.setProperty(message.isStoreUnicodeOk() ? new MapiProperty
					(MapiPropertyTag.PR_DISPLAY_NAME_W, TextEncoding.getUtf16Le().getBytes(value)) : new MapiProperty
					(MapiPropertyTag.PR_DISPLAY_NAME, TextEncoding.getAscii().getBytes(value)));
			message.updateDisplayRecipients(getRecipientType());
			return;
		}

		// Without a message, only a string variant already present in subStorages is rewritten; if
		// neither is present, the call changes nothing.
		if (this.subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W,
					TextEncoding.getUtf16Le().getBytes(value)));
		else if (this.subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME))
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME,
					TextEncoding.getAscii().getBytes(value)));
	}

	/** 
	 Gets an address type of the recipient
	 @return The address type.
	*/
	public String getAddressType()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE);
	}

	/** 
	 Gets an email address of the recipient
	 @return The email address.
	*/
	public String getEmailAddress()
	{
		// For an "EX" address type, a non-empty string property 0x39FE001E takes precedence over
		// PR_EMAIL_ADDRESS.
		if ("EX".equals(tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE)))
		{
			String addr;
			if (!StringHelper.isNullOrEmpty(addr = tryGetPropertyString(0x39FE001EL)))
			{
				return addr;
			}
		}
		return tryGetPropertyString(MapiPropertyTag.PR_EMAIL_ADDRESS);
	}

	/** 
	 Sets an email address of the recipient
	 @param value The email address.
	*/
	public void setEmailAddress(String value)
	{
		// Validation runs before any property is touched, so a rejected address leaves the
		// recipient unchanged.
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new IllegalArgumentException("value", "The recipient address can't be null or empty.");
		}
		if (!MapiRecipientHelper.isValidAddress(value))
		{
			throw new IllegalArgumentException("The recipient address is not in a recognized format.\r\nParameter name: value");
		}

		// Update the SearchKey & ENTRYID fields
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY,
				TextEncoding.getAscii().getBytes(StringHelper.format("SMTP:{0}{1}", new Object[]
				{value.toUpperCase(), "\0"}))));
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID,
				MapiRecipientHelper.createEntryId(value, "SMTP")));

		if (this.message != null)	
		{
			this.setProperty(this.message.isStoreUnicodeOk() ?
					new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W,
							TextEncoding.getUtf16Le().getBytes(value)) : new
									MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS,
											TextEncoding.getAscii().getBytes(value)));
			return;
		}

		if (this.subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS_W))
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W,
					TextEncoding.getUtf16Le().getBytes(value)));
		else if (this.subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS))
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS,
					TextEncoding.getAscii().getBytes(value)));
	}

	/** 
	 Gets the SMTP address of the user
	 @return The SMTP address of the user
	*/
	public String getOrganizationEmailAddress()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_ORG_EMAIL_ADDR);
	}

	/** 
	 Gets the type of recipient
	 @return One of the MapiRecipientType values
	*/
	public int getRecipientType()
	{
		// A missing or unsigned PR_RECIPIENT_TYPE reads as UNKNOWN (-1), never as 0.
		MapiProperty value = (MapiProperty)ObjectCaster.tryCast
				(properties.get_Item(MapiPropertyTag.PR_RECIPIENT_TYPE), MapiProperty.class);
		if (value != null && value.isSigned())
		{
			return (int)value.getLong();
		}
		else
		{
			return MapiRecipientType.UNKNOWN;
		}
	}

	/** 
	 Gets class of recipient.
	 @return The class.
	*/
	public int getRecipientClass()
	{
		// Returns -1 when PR_OBJECT_TYPE is absent.
		MapiProperty value = (MapiProperty)ObjectCaster.tryCast
				(properties.get_Item(MapiPropertyTag.PR_OBJECT_TYPE), MapiProperty.class);
		if (value == null)
		{
			return -1;
		}
		else
		{
			return (int)value.getLong();
		}
	}

	/** 
	 Property storage.
	 @return The property storage.
	*/
	public MapiPropertyStream getPropertyStream()
	{
		return propertyStream;
	}

	/** 
	 Attached mapi properties.
	 @return The attached mapi properties.
	*/
	public MapiPropertyCollection getSubStorages()
	{
		return subStorages;
	}

	/**
	 * Each subStorages entry becomes a stream named "__substg1.0_" followed by its tag as eight
	 * upper-case hex digits, for example tag 0x3001001F gives "__substg1.0_3001001F". The
	 * fixed-size properties follow as one "__properties_version1.0" stream: an 8-byte zero header,
	 * then 16 bytes per property.
	 */
	public Object getContent()
	{
		MapiRecipient recipient = this;
		LegacyContext context = new LegacyContext();
		for (Long key :
				(Collection<Long>)recipient.subStorages.getKeys())
		{
			context.setStream(StringHelper.format("__substg1.0_{0:X8}", new Object[]
					{_Long.valueOf(key.longValue())}), new MemoryStream(recipient.subStorages.get_Item
					(key.longValue()).getData()));
		}
		context.setContent(recipient.propertyStream.getName(), recipient.propertyStream.getContent());
		return context;
	}

    /**
	 Method to set custom MAPIProperty for the message. If the tag already exists in the property container,
	 existing tag will be updated, otherwise new MAPI property tag is added in the property container.
	 @param property MapiProperty to add.
	*/
	public void setProperty(MapiProperty property)
	{
		// Null input and null data are both rejected before either store is changed.
		if (property == null)
		{
			throw new IllegalArgumentException("property", "The MapiProperty could not be null.");
		}

		if (property.getData() == null)
		{
			throw new IllegalArgumentException("The property data could not be null.\r\nParameter name: property");
		}

		// The data type picks the store. Types outside the cases listed below, multi-value types
		// among them, throw IllegalStateException before the properties map is updated.
		switch (property.getDataType())
		{
			case MapiPropertyType.PT_SHORT:
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_ERROR:
			case MapiPropertyType.PT_BOOLEAN:
			case MapiPropertyType.PT_LONGLONG:
			case MapiPropertyType.PT_SYSTIME:
			case MapiPropertyType.PT_CLSID:
			case MapiPropertyType.PT_SRESTRICTION:
			case MapiPropertyType.PT_ACTIONS:
				{
					// Fixed size values go to the property stream; an existing
					// property only gets its data updated
					propertyStream.properties.add(property.getTag(), property);
					if (properties.contains(property.getTag()))
					{
						properties.get_Item(property.getTag()).setData(property.getData());
					}
				}
				break;

			// Binary and embedded-object data are handed to storeBinary together with the
			// subStorages collection and the property stream.
			case MapiPropertyType.PT_OBJECT:
			case MapiPropertyType.PT_BINARY:
				{
					storeBinary(subStorages, propertyStream, property.getTag(), property.getData(), 50391559L);
				}
				break;

			// ANSI bytes are decoded with the recipient's code page and UTF-16LE bytes as
			// UTF-16LE; the resulting string and the same encoding then go to storeString.
			case MapiPropertyType.PT_STRING_8:
				{
					storeString(subStorages, propertyStream, property.getTag(), TextEncoding.forCodePage
							(codePage).getString(property.getData()), TextEncoding.forCodePage(codePage));
				}
				break;

			case MapiPropertyType.PT_UNICODE:
				{
					storeString(subStorages, propertyStream, property.getTag(), TextEncoding.getUtf16Le()
							.getString(property.getData()), TextEncoding.getUtf16Le());
				}
				break;

			default:
				{
					throw new IllegalStateException("Non supported data type is specified in property tag.");
				}
		}

		// Check if the property tag exists in the properties collection
		if (!properties.contains(property.getTag()))
		{
			// An existing entry is not replaced here; for fixed-size types its data was already
			// updated in place inside the switch.
			properties.add(property.getTag(), property);
		}
	}

	/**
	 * Called by MapiRecipientCollection when a recipient is added or inserted into a collection
	 * that belongs to a message.
	 */
	final void setMessage(MapiMessage value)
	{
		message = value;
	}

	public void setProperty(MapiAttachment property, long dataType, long tag)
	{
		throw new UnsupportedOperationException();
	}

	public void setProperty(MapiRecipient property, long dataType, long tag)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Adds the property to subStorages and the lookup map under the given tag; dataType is
	 * ignored.
	 */
	public void setProperty(MapiProperty property, long dataType, long tag)
	{
		subStorages.add(tag, (MapiProperty)property);
		properties.add(tag, (MapiProperty)property);
	}

	/**
	 * Adds to the property stream under the given tag and to the lookup map only when the tag is
	 * new; dataType is ignored.
	 */
	public void setPropertySet(MapiProperty property, long dataType, long tag)
	{
		propertyStream.properties.add(tag, (MapiProperty)property);
		if (!properties.contains(tag))
		{
			properties.add(tag, (MapiProperty)property);
		}
	}

	/**
	 * Any stream that is not a MapiRecipientPropertyStream fails the cast with ClassCastException.
	 */
	public void setProperty(MapiPropertyStream property, long dataType, long tag)
	{
		propertyStream = (MapiRecipientPropertyStream)property;
	}

	/** 
	 Creates node to be added in MapiStorage
	 @param name Name of the node
	 @return Node
	*/
	public PropertyWriter createMapiNode(String name)
	{
		return DefaultFactory.getInstance2().createMapiNode(name);
	}

	final VProperty createAddressEntry(boolean sent)
	{
		// Recipients without an address get "invalid:nomail"; the others get a "mailto:" URI, and
		// a non-empty display name becomes the CN parameter.
		String address = StringHelper.isNullOrEmpty(getEmailAddress()) ? "invalid:nomail" : StringHelper
				.format("mailto:{0}", new Object[]{getEmailAddress()});
		ParameterList parameters = new ParameterList((byte)0);
		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{
			parameters.add(new CommonName(getDisplayName()));
		}

		boolean isOrganizer = false;
		boolean hasFlags = false;
		int[] flags = {0};
		int recipType = 0;
		// Organizer detection runs only for sent items that hold property 0x5FFD0003. Example:
		// flags 0x3 have bit 0x2 set and bit 0x20 clear, so an OrganizerProperty is returned;
		// otherwise the recipient is an organizer when property 0x0C150003 exists and equals 0.
		if (hasFlags = sent && tryGetPropertyInt32(0x5FFD0003L, flags))
		{
			int[] typeValue = {0};
			isOrganizer = (flags[0] & 0x20) == 0 && (flags[0] & 0x2) != 0 || tryGetPropertyInt32
					(0x0C150003L, typeValue) && typeValue[0] == 0;
			recipType = typeValue[0];

			if (isOrganizer)
			{
				return new OrganizerProperty(parameters, address);
			}
		}

		// recipType stays 0 unless the organizer check read property 0x0C150003, so a resource
		// calendar user type is added only for sent items whose value is 3.
		switch (recipType)
		{
			case 3:
				parameters.add(new CalendarUserType("resource"));
				break;
		}

		int[] status = {0};
		tryGetPropertyInt32(0x5FFF0003L, status);
		// Status 2, 3 and 4 map to TENTATIVE, ACCEPTED and DECLINED; any other value, including 0
		// when the property is absent, adds no participation status.
		switch (status[0])
		{
			case 2:
				parameters.add(ParticipationStatus.TENTATIVE);
				break;
			case 3:
				parameters.add(ParticipationStatus.ACCEPTED);
				break;
			case 4:
				parameters.add(ParticipationStatus.DECLINED);
				break;
		}

		// A recipient type of 2 (MAPI_CC) marks an optional participant and 3 (MAPI_BCC) a
		// non-participant; TO and all other types get no role parameter.
		switch (getRecipientType())
		{
			case 2:
				parameters.add(ParticipantRole.optParticipant);
				break;
			case 3:
				parameters.add(ParticipantRole.nonParticipant);
				break;
		}

		return new Attendee(parameters, address);
	}
}
