package com.aspose.email;

import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;

import java.util.Collection;

/** 
 <p>Represents the recipient.</p>
*/
public class MapiRecipient extends MapiPropertyContainer
{
	private MapiPropertyCollection subStorages;
	private MapiMessage message;
	private MapiRecipientPropertyStream propertyStream;
	MapiRecipient()
	{
		subStorages = new MapiPropertyCollection();
		propertyStream = new MapiRecipientPropertyStream();
	}
	/** 
	 Initializes a new instance of the {@link MapiRecipient} class with the SMTP address type.
	 
	 @param address The recipient address.
	 @param displayName The recipient display name. In case of empty, the address is used.
	 @param recipientType The recipient type.
	 @param count The row index of the recipient.
	 @param format The recipient text info format(unicode or ansi).
	 @param codePage The code page.
	*/
	MapiRecipient(String address, String displayName, int recipientType, int count, int format, int codePage)
	{
		// Empty or null display name falls back to the address, so the stored display name is
		// never empty.
		this();
		String uniqueSender = displayName;
		if (StringExtensions.isNullOrEmpty(displayName))
		{
			uniqueSender = address;
		}
		this.codePage = codePage;
		// An unsupported code page falls back to ANSI. The codePage field still keeps the value
		// passed in.
		Context context = Context.forCodePage(codePage);
		if (!context.isSupported())
		{
			context = Context.ANSI;
		}
		int unicodeObj = 0;
		// Format 1 overrides the code page choice. Strings are then written as Unicode, and an
		// offset of 1 moves each string tag to its Unicode variant.
		if (format == 1)
		{
			context = Context.UNICODE;
			unicodeObj = 1;
		}
		setRecipientProperties(address, "SMTP", uniqueSender, recipientType, count, unicodeObj, context);
	}
	
	/** 
	 Initializes a new instance of the {@link MapiRecipient} class with the  
	 User-defined address type.
	 
	 @param address The recipient address.
	 @param addressType The recipient address type.
	 @param displayName The recipient display name. In case of empty, the address is used.
	 @param recipientType The recipient type.
	 @param count The row index of the recipient.
	 @param format The recipient text info format(unicode or ansi).
	 @param codePage The code page.
	*/
	MapiRecipient(String address, String addressType, String displayName, int recipientType, int count, int format, int codePage)
	{
		this();
		this.codePage = codePage;
		// Same context selection as the SMTP constructor. Here the display name is passed as
		// given, and setRecipientProperties does the empty-name fallback.
		Context context = Context.forCodePage(codePage);
		if (!context.isSupported())
		{
			context = Context.ANSI;
		}
		int unicodeObj = 0;
		if (format == 1)
		{
			context = Context.UNICODE;
			unicodeObj = 1;
		}

		setRecipientProperties(address, addressType, displayName, recipientType, count, unicodeObj, context);
	}
	
	/** 
	Gets the recipient display name.
	*/
	public String getDisplayName()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}
	
	/**
	 Sets the recipient display name.
	*/
	public void setDisplayName(String value)
	{
		// Null and empty both end up as the current email address.
		if (value == null)
		{
			value = "";
		}

		if (StringExtensions.equals(value, ""))
		{
      value = this.getEmailAddress();
		}

		// With an owning message, the store's Unicode flag picks the tag variant, and the
		// message's recipient display list for this type is refreshed. Without a message, only a
		// variant already present in subStorages is overwritten. If neither variant is present,
		// nothing is stored.
		if (message != null)
		{
			this.setProperty(message.isStoreUnicodeOk() ?
				new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, Context.UNICODE.encode(value)) :
				new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, Context.ANSI.encode(value)));

			message.updateRecipientDisplay(getRecipientType());
		}
		else if (subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
		{
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, Context.UNICODE.encode(value)));
		}
		else if (subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME))
		{
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, Context.ANSI.encode(value)));
		}
	}
	
	/** 
	 Gets the recipient address type.
	*/
	public String getAddressType()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE);
	}
	
	/** 
	 Gets or sets the recipient email address.
	*/
	public String getEmailAddress()
	{		
    // In case address type is EX it's possible that PR_EMAIL_ADDRESS contains X500 encoded address 
    // and SMTP address is stored in PR_SMTP_ADDRESS
    if ("EX".equals(this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE)))
    {
			String exAddress = this.tryGetPropertyString(972947486L);
        if (!StringExtensions.isNullOrEmpty(exAddress))
        {
            return exAddress;
        }
    }

		return tryGetPropertyString(MapiPropertyTag.PR_EMAIL_ADDRESS);
	}
	public void setEmailAddress(String value)
	{
		// Null, empty or non-email input throws before any property changes, so a failed call
		// leaves the recipient untouched.
		if (StringExtensions.isNullOrEmpty(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value", "The recipient address can't be null or empty.");
		}
		if (!MapiUtil.isEmail(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The recipient address is not in a recognized format.\r\nParameter name: value");
		}

		byte[] searchKey = Context.ANSI.encode(StringExtensions.format("SMTP:{0}\0", new Object[]{value.toUpperCase()}));

		setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, searchKey));

		byte[] entryId = MapiUtil.buildContactEntryId(value, null, "SMTP");

		setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID, entryId));

		// Search key and entry id are always replaced. The address string follows the same variant
		// rules as setDisplayName.
		if (message != null)
		{
			this.setProperty(message.isStoreUnicodeOk() ?
				new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, Context.UNICODE.encode(value)) :
				new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, Context.ANSI.encode(value)));
		}
		else if (subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS_W))
		{
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, Context.UNICODE.encode(value)));
		}
		else if (subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS))
		{
			this.setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, Context.ANSI.encode(value)));
		}
	}
	
	/** 
	 Gets the recipient organization email.
	*/
	public String getOrganizationEmailAddress()
	{
		return tryGetPropertyString(MapiPropertyTag.PR_ORG_EMAIL_ADDR);
	}
	
	/** 
	 Gets the recipient type such as TO, CC, BCC or others.
	*/
	public int getRecipientType()
	{
		MapiProperty prop = TypeCaster.castAs(properties.getProperty(MapiPropertyTag.PR_RECIPIENT_TYPE), MapiProperty.class);
		// Only a signed property is read as the type. A missing or unsigned one yields Unknown
		// (-1).
		if (prop != null && prop.isSigned())
		{
			return (int)prop.getLong();
		}

		return MapiRecipientType.Unknown;
	}

	/** 
	 Gets the recipient class.
	*/
	public int getRecipientClass()
	{
		MapiProperty prop = TypeCaster.castAs(properties.getProperty(MapiPropertyTag.PR_OBJECT_TYPE), MapiProperty.class);
		// A missing object type reads as 0.
		if (prop == null)
		{
			return 0;
		}

		return (int)prop.getLong();
	}
	
	/** 
	 Gets the stream that needed property without data in the stream are represented as property tag.
	*/
	public MapiPropertyStream getPropertyStream()
	{
		return propertyStream;
	}
	
	/** 
	 Specifies a collection of any properties as sub storage.
	*/
	public MapiPropertyCollection getSubStorages()
	{
		return subStorages;
	}
	
	/** 
	 Gets the object for writing.
	*/
	public Object getContent()
	{
		return buildStorage();
	}
	
	/** 
	 Add a new property in the property list if not exist,
	 or used to update the property with the new data or type.
	*/
	@Override
	public void setProperty(MapiProperty property)
	{
		if (property == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("property", "The MapiProperty could not be null.");
		}
		if (property.getData() == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The property data could not be null.\r\nParameter name: property");
		}

		// Types in this group are kept in the property stream rather than in a sub-storage stream.
		switch (property.getDataType())
		{
			case 2:
			case 3:
			case 10:
			case 11:
			case 20:
			case 64:
			case 72:
			case 253:
			case 254:
			{
					propertyStream.properties.add(property.getTag(), property);

					// The entry in properties keeps its identity and only takes the new data, so
					// the add at the end of the method does not duplicate it.
					if (properties.contains(property.getTag()))
					{
						properties.getProperty(property.getTag()).setData(
							property.getData());
					}
				}
				break;
			case 13:
      case 258:
        // Byte-valued types are stored through storeBytesProperty.
        storeBytesProperty(subStorages, propertyStream, property.getTag(), property.getData(), 50391559L);
				break;
			case 30:
			{
				// If the stored code page cannot be resolved, the message's PR_MESSAGE_CODEPAGE is
				// used, or ANSI if it has none. codePage is overwritten, so later string
				// properties reuse the fallback.
				Context ctx = null;
				try
				{              
					ctx = Context.forCodePage(codePage);
				}
				catch (RuntimeException caught)
				{
					if (message != null)
					{
						codePage = message.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CODEPAGE) ?
							message.getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32() : Context.ANSI.getCodePage();
						ctx = Context.forCodePage(codePage);
					}
					else
					{
						ctx = Context.ANSI;
					}            
				} 
				
				storeStringProperty(subStorages, propertyStream, property.getTag(), ctx.decode(property.getData()), ctx);
				break;
			}
			
			case 31:
				// will store this property in substorage and property stream in unicode
				storeStringProperty(subStorages, propertyStream, property.getTag(), Context.UNICODE.decode(property.getData()),
					Context.UNICODE);
				break;
			default: throw new IllegalStateException("Non supported data type is specified in property tag.");
		}
		// Only the first property for a tag is added. Later calls change stored data but not this
		// entry.
		if (!properties.contains(property.getTag()))
		{
			properties.add(property.getTag(), property);
		}
	}

	// Calculate total length of all properties data
	int getDataLength()
	{
		// Properties with null data add nothing to the total.
		int dataLength = 0;

		for (MapiProperty prop : (Collection<MapiProperty>) getProperties().getValues())
		{
			if (prop.getData() != null)
			{
				// 32-bit integer properties count as four bytes
				if (prop.getDataType() == 3)
				{
					dataLength += 4;
				}
				else
				{
					dataLength += prop.getData().length;
				}
			}
		}

		return dataLength;
	}

	void setMessage(MapiMessage value)
	{
		this.message = value;
	}

	@Override
	public void setProperty(MapiAttachment value, long signed, long key)
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void setProperty(MapiRecipient value, long signed, long key)
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void setProperty(MapiProperty value, long signed, long tag)
	{
		// Goes to the sub-storage collection, not the property stream, and replaces nothing in the
		// stream.
		subStorages.add(tag, value);
		properties.add(tag, value);
	}
	
	@Override
	public void setPropertySet(MapiProperty value, long signed, long tag)
	{
		// Goes to the property stream only. properties keeps the first entry for the tag.
		propertyStream.properties.add(tag, value);
		if (!properties.contains(tag))
		{
			properties.add(tag, value);
		}
	}

	@Override
	public void setProperty(MapiPropertyStream value, long signed, long key)
	{
		propertyStream = (MapiRecipientPropertyStream)value;
	}
	
	@Override
	public MapiNode createMapiNode(String name)
	{
		return (MapiNodeFactory.getCreator()).createMapiNode(name);
	}

	CalendarElement createAddressEntry(boolean organizerFromItem)
	{
		// A recipient with no address gets "invalid:nomail" instead of a mailto URI.
		String mailto = StringExtensions.isNullOrEmpty(getEmailAddress()) ? "invalid:nomail" : StringExtensions.format("mailto:{0}", new Object[]{getEmailAddress()});
		ParamList pl = new ParamList();

		String displayname = getDisplayName();
		if(!StringExtensions.isNullOrEmpty(displayname))
			pl.add(new CommonNameParameter(getDisplayName()));

		// usertype is only read when organizerFromItem is set and recipient flags exist, so the
		// resource role can only be set on that path.
		int usertype = 0;
		int[] attendeeflags = { 0 };
		if (organizerFromItem && tryGetPropertyInt32(1610416131L /* PidTagRecipientFlags */, attendeeflags))
		{
			int[] usertypeOut = { usertype };
			// organizer: flags mark it as responsible, or the recipient type is originator (0)
			boolean responsible = ((attendeeflags[0] & 0x00000020) == 0x00000000) && ((attendeeflags[0] & 0x00000002) == 0x00000002);
			boolean organizer = responsible || (tryGetPropertyInt32(202702851L /* PidTagRecipientType */, usertypeOut) && usertypeOut[0] == 0);
			usertype = usertypeOut[0];
			if (organizer)
				return new OrganizerProperty(pl, mailto);
		}

		if (usertype == 3)
			pl.add(new CalendarUserType("resource"));

		// Track status 2, 3 and 4 map to accepted, tentative and declined. Any other value, or a
		// missing property, adds no status.
		int[] status = { 0 };
		tryGetPropertyInt32(1610547203L /* PidTagRecipientTrackStatus */, status);
		switch (status[0])
		{
			case 2:
				pl.add(ResponseStatus.ACCEPTED);
				break;
			case 3:
				pl.add(ResponseStatus.TENTATIVE);
				break;
			case 4:
				pl.add(ResponseStatus.DECLINED);
				break;
		}

		// Types other than CC and BCC add no role parameter.
		switch (getRecipientType())
		{
			case MapiRecipientType.MAPI_CC:
				pl.add(AttendeeRole.OPTIONAL);
				break;
			case MapiRecipientType.MAPI_BCC:
				pl.add(AttendeeRole.REQUIRED);
				break;
		}
		
		return new AttendeeProperty(pl, mailto);
	}
	
	private PropertyStorage buildStorage()
	{
		PropertyStorage eStorage = new PropertyStorage();

		// Each sub-storage becomes a stream named from its tag as 8 upper-case hex digits. For
		// example, key 0x3001001F gives "__substg1.0_3001001F".
		for (long key : this.subStorages.getKeys())
		{
			long itkey = key;
			eStorage.addStream(StringExtensions.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(itkey)}), new MemoryStream(this.subStorages.getProperty(itkey).getData()));
		}

		// The property stream is written after all sub-storage streams.
		eStorage.addStream(propertyStream.getName(), propertyStream.getContent());

		return eStorage;
	}

	private void setRecipientProperties(String address, String addressTypeValue, String displayName, int recipientType, int count, int tagTypeOffset, Context encoding)
	{    
		String emailAddress = address;
		String addressType = addressTypeValue;

    // Strip the [TYPE:...] wrapper from fax and exchange addresses
    if ("FAX".equals(addressType) && StringExtensions.startsWith(emailAddress, "[FAX:", StringComparison.OrdinalIgnoreCase) && emailAddress.endsWith("]"))
    {
        emailAddress = emailAddress.substring(5, 5 + (emailAddress.length() - 6));
        if (StringExtensions.isNullOrEmpty(addressType))
        {
            addressType = "FAX";
        }
    }
    else if ("EX".equals(addressType) && StringExtensions.startsWith(emailAddress, "[EX:", StringComparison.OrdinalIgnoreCase) && emailAddress.endsWith("]"))
    {
        emailAddress = emailAddress.substring(4, 4 + (emailAddress.length() - 5));
        if (StringExtensions.isNullOrEmpty(addressType))
        {
            addressType = "EX";
        }
    }
    else if ("RFAX".equals(addressType) && StringExtensions.startsWith(emailAddress, "[RFAX:", StringComparison.OrdinalIgnoreCase) && emailAddress.endsWith("]"))
	{
			emailAddress = emailAddress.substring(6, 6 + (emailAddress.length() - 7));
			if (StringExtensions.isNullOrEmpty(addressType))
			{
				addressType = "RFAX";
			}
	}

		// The instance key grows by 3 per row index, so each row gets a distinct key.
		byte[]instanceId = MapiUtil.uInt32ToBytes(count * 3 + 2399141888L);
		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_INSTANCE_KEY, instanceId));

		// The entry id and all address properties use the unwrapped address.
		byte[] entryId = MapiUtil.buildContactEntryId(emailAddress, displayName, addressType);

		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_ENTRYID, entryId));

		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_DISPLAY_NAME + tagTypeOffset,
			encoding.encode(StringExtensions.isNullOrEmpty(displayName) ? emailAddress : displayName)));

		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_ADDRTYPE + tagTypeOffset, encoding.encode(addressType)));

		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_EMAIL_ADDRESS + tagTypeOffset, encoding.encode(emailAddress)));

		// The address type comes first, then the upper-cased address and a NUL. For example, EX
		// with "/o=x" gives "EX:/O=X\0".
		byte[] searchKey = Context.ANSI.encode(StringExtensions.format("{1}:{0}\0", new Object[]{emailAddress.toUpperCase(), addressType}));

		this.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_SEARCH_KEY, searchKey));

		this.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_RECIPIENT_TYPE, recipientType));

		// The row id equals the row index passed in as count.
		this.setProperty(MapiProperty.createInt64(MapiPropertyTag.PR_ROWID, count, 0L));
	}
}
