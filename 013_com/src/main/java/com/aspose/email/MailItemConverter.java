package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.ValueReader;
import com.aspose.email.internal.binaryio.StringSource;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class MailItemConverter
{
	public MailItemConverter()
	{
	}

	// Instance Constructor
	public MailItemConverter(Iterable<PropertyRecord3> items, int variant)
	{
		if ( items == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 2;
		this.items = items;
	}

	public MailItemConverter(JsonReader reader)
	{
		if ( reader == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 8;
		this.localeSettings = reader;
	}

	public MailItemConverter(com.aspose.email.Contact instance)
	{
		if ( instance == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 0;
		this.contact = instance;
	}

	public MailItemConverter(Stream stream)
	{
		if ( stream == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 4;
		this.mapiProperties = VCardFile.load(stream, new VCardLoadOptions());
	}

	public MailItemConverter(ContactPropertyList properties)
	{
		if ( properties == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 4;
		this.mapiProperties = properties;
	}

	// Instance Constructor
	public MailItemConverter(MapiContact instance)
	{
		if ( instance == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 3;
		this.mapiContact = instance;
	}

	// Instance Constructor
	public MailItemConverter(LookupContext context)
	{
		if ( context == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 6;
		this.context = context;
	}

	public MailItemConverter(MapiProperties first, byte[] imageData, ConversionSettings second)
	{
		this.index = 7;
		this.data = imageData;
		this.contactEntry = first;
		this.storeInfo = second;
	}

	// Instance extractor
	com.aspose.email.Contact toContact()
	{
		switch ( this.index )
		{
			case 0:
				return this.contact;

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.convertProperties(this.items);

			case 3:
				return this.convertMapiContact(this.mapiContact);

			case 4:
				return this.convertVCard(this.mapiProperties);

			case 5:
				return this.readContact(this.encoder);

			case 6:
				return this.readSimpleContact(this.context);

			case 8:
				return this.convertReader(this.localeSettings);

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	MapiContact toMapiContact()
	{
		switch ( this.index )
		{
			case 0:
				return this.convertToMapiContact(this.contact);

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.toMapiContactFromProperties(this.items);

			case 3:
				return this.mapiContact;

			case 4:
				return this.wrapMapiContact(this.mapiProperties);

			case 5:
				return this.convertToMapiContact(this.readContact(this.encoder));

			case 6:
				return this.fromContactRecord(this.context);

			case 7:
				return (MapiContact)this.buildMessage().toMapiMessageItem();

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	MapiMessage getMessage()
	{
		switch ( this.index )
		{
			case 7:
				return this.buildMessage();

			default:
			{
				throw new NotImplementedException();
			}
		}

	}

	private MapiMessage buildMessage()
	{
		if (this.contactEntry == null || this.data == null)
		{
			return null;
		}

		if (ByteStringHelper.decode((new byte[]{})).equals(this.contactEntry.getName()) == false)
		{
			return null;
		}

		MapiMessage message = new MapiMessage(1);
		message.setUserData(this.storeInfo);
		message.setProperty(KnownPropertyList.MESSAGE_CLASS, ByteStringHelper.decode((new byte[]{})));

		for (MapiProperties property : this.contactEntry.getChildren())
		{
			switch (propertyIds.lookup(property.getName()))
			{
				case 0:
				{
					String[] categories = property.getRecipientNames(this.data);

					if (categories != null && categories.length > 0)
					{
						message.setCategories(categories);
					}
					break;
				}
				case 4:
				{
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, property.parseDateValue(this.data).Clone());
					break;
				}
				case 5:
				{
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 8:
				{
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, property.decodeText(this.data));
					break;
				}
				case 9:
				{
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, property.decodeText(this.data));
					break;
				}
				case 10:
				{
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 14:
				{
					message.setProperty(KnownPropertyList.BIRTHDAY, property.parseDateValue(this.data).Clone());
					break;
				}
				case 15:
				{
					PropertyWriter.setStringProperty(975634463L, property.decodeText(this.data), message);
					break;
				}
				case 16:
				{
					message.setProperty(KnownPropertyList.COMPANY_NAME, property.decodeText(this.data));
					break;
				}
				case 18:
				{
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 19:
				{
					PropertyWriter.setStringProperty(975568927L, property.decodeText(this.data), message);
					break;
				}
				case 20:
				{
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME, property.decodeText(this.data));
					break;
				}
				case 21:
				{
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, property.decodeText(this.data));
					break;
				}
				case 22:
				{
					PropertyWriter.setStringProperty(975699999L, property.decodeText(this.data), message);
					break;
				}
				case 23:
				{
					PropertyWriter.setStringProperty(975765535L, property.decodeText(this.data), message);
					break;
				}
				case 24:
				{
					message.setProperty(KnownPropertyList.TITLE, property.decodeText(this.data));
					break;
				}
				case 25:
				{
					PropertyWriter.setStringProperty(975831071L, property.decodeText(this.data), message);
					break;
				}
				case 29:
				{
					String name = property.decodeText(this.data);
					message.setProperty(KnownPropertyList.DISPLAY_NAME, name);
					message.setProperty(KnownPropertyList.TAG_SUBJECT, name);
					break;
				}
				case 30:
				case 31:
				case 32:
				{
					this.setEmailProperties(property.getName(), property.decodeText(this.data), message);
					break;
				}
				case 33:
				{
					message.setProperty(KnownPropertyList.GIVEN_NAME, property.decodeText(this.data));
					break;
				}
				case 34:
				{
					message.setProperty(KnownPropertyList.SURNAME, property.decodeText(this.data));
					break;
				}
				case 35:
				{
					DateTime date = property.parseDateValue(this.data).Clone();

					if (DateTime.op_Inequality(date, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
					}
					break;
				}
				case 36:
				{
					message.setBodyContent(property.decodeText(this.data), 1);
					break;
				}
				case 41:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, property.decodeText(this.data));
					break;
				}
				case 42:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, property.decodeText(this.data));
					break;
				}
				case 43:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, property.decodeText(this.data));
					break;
				}
				case 44:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, property.decodeText(this.data));
					break;
				}
				case 45:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, property.decodeText(this.data));
					break;
				}
				case 61:
				{
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, property.decodeText(this.data));
					break;
				}
				case 62:
				{
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 63:
				{
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 66:
				{
					message.setProperty(KnownPropertyList.MIDDLE_NAME, property.decodeText(this.data));
					break;
				}
				case 67:
				{
					message.setProperty(KnownPropertyList.NICKNAME, property.decodeText(this.data));
					break;
				}
				case 68:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, property.decodeText(this.data));
					break;
				}
				case 69:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, property.decodeText(this.data));
					break;
				}
				case 71:
				{
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 72:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, property.decodeText(this.data));
					break;
				}
				case 73:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, property.decodeText(this.data));
					break;
				}
				case 74:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, property.decodeText(this.data));
					break;
				}
				case 75:
				{
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 76:
				{
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 78:
				{
					message.setProperty(KnownPropertyList.SPOUSE_NAME, property.decodeText(this.data));
					break;
				}
				case 79:
				{
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, property.decodeText(this.data));
					break;
				}
				case 84:
				{
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 358:
				{
					IGenericList list = new List<>();
					list.addItem(ByteStringConverter.encode(property.decodeText(this.data)));
					message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, list));
					break;
				}
				case 359:
				{
					byte[] temp = property.decodeBytes(this.data);
					MapiAttachment attachment = new MapiAttachment(ByteStringHelper.decode(new byte[]{}), temp, message.getAttachments().size(), 1, false, message.storage);
					attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
					attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertyCount() + 4));
					message.getAttachments().addMapiAttachment(attachment);
					break;
				}
			}
		}

		return message;
	}

	private void setEmailProperties(String rctyp, String name, MapiMessage message)
	{
		PidLidPropertyDescriptor addrType = null;
		PidLidPropertyDescriptor displayName = null;
		PidLidPropertyDescriptor emailAddress = null;
		PidLidPropertyDescriptor original = null;

		switch (propertyIds.lookup(rctyp))
		{
			case 30:
			{
				emailAddress = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
				break;
			}
			case 31:
			{
				emailAddress = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
				break;
			}
			case 32:
			{
				emailAddress = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
				break;
			}
		}

		String rawText = StringHelper.format(ByteStringHelper.decode((new byte[]{})), new Object[] { name });
		ValueReader tmp = ValueReader.create(new StringSource(rawText));

		while (tmp.hasMore())
		{
			if (tmp.getKind() != 1)
			{
				continue;
			}

			if (tmp.getSize() <= 0)
			{
				continue;
			}

			String type = null;
			String label = null;
			String address = null;

			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				switch (propertyIds.lookup(tmp.readValue()))
				{
					case 85:
					{
						type = ByteStringHelper.decode((new byte[]{}));
						break;
					}
					default:
					{
						type = "";
						break;
					}
				}
			}

			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				label = tmp.readValue();
			}

			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				address = tmp.readValue();
			}

			if (address == null)
			{
				continue;
			}

			message.setProperty(emailAddress, address);
			message.setProperty(displayName, label == null ? address : label);

			if (type != null)
			{
				message.setProperty(addrType, type);
				message.setProperty(original, PropertyWriter.buildMessageBytes(address, label == null ? address : label, type));
			}
		}
	}

	// Instance extractor
	Stream toStream()
	{
		switch ( this.index )
		{
			case 0:
				return this.toVCardStream(this.contact);

			case 1:
				throw new NotImplementedException();
			case 2:
				return this.toVCardStream(this.convertProperties(this.items));
			case 3:
				return this.serializeContact(this.mapiContact);
			case 4:
				return this.toVCardStream(this.convertVCard(this.mapiProperties));
			case 5:
				return this.toVCardStream(this.readContact(this.encoder));
			case 6:
				return this.toVCardStream(this.readSimpleContact(this.context));
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	ContactPropertyList toVCard()
	{
		switch ( this.index )
		{
			case 0:
				return this.buildVCardProperties(this.contact);

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.buildVCardProperties(this.convertProperties(this.items));

			case 3:
				return this.buildContact(this.mapiContact);

			case 4:
				return this.mapiProperties;

			case 5:
				return this.buildVCardProperties(this.readContact(this.encoder));

			case 6:
				return this.buildVCardProperties(this.readSimpleContact(this.context));

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	protected int index;
	protected Iterable<PropertyRecord3> items;
	protected JsonReader localeSettings;
	protected Contact contact;
	protected MapiContact mapiContact;
	protected ContactPropertyList mapiProperties;
	protected ContactEncoder encoder;
	protected LookupContext context;
	protected MapiProperties contactEntry = null;
	protected byte[] data = null;
	private ConversionSettings storeInfo;
	private static final FieldMap propertyIds;
}
