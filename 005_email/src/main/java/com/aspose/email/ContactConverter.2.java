package com.aspose.email;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class ContactConverter 
{
	
	// Kind of source held: 0 contact, 2 properties, 3 MAPI contact, 4 vCard data, 5 internal contact, 6 record, 7 reader.
	protected int index;

	protected MapiContact mapiContact;

	protected Contact contact;

	protected VCardPropertyList contactData;

	protected Iterable<HeaderEntry> properties;

	protected com.aspose.email.internal.xml.InternalContact encoder;

	protected ValueRecord context;

	protected com.aspose.email.internal.xml.PropertyReader reader;
	
	public ContactConverter()
	{
		reader = null;
	}

	public ContactConverter(Contact contact)
	{
		// Check the input arguments.
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 0;
		this.contact = contact;
	}

	public ContactConverter(Iterable<HeaderEntry> properties, int unused)
	{
		reader = null;
		if (properties == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 2;
		this.properties = properties;
	}

	public ContactConverter(com.aspose.email.internal.xml.InternalContact encoder, boolean unused)
	{
		reader = null;
		if (encoder == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 5;
		this.encoder = encoder;
	}

	public ContactConverter(MapiContact mapiContact)
	{
		reader = null;
		if (mapiContact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 3;
		this.mapiContact = mapiContact;
	}

	public ContactConverter(Stream contactData)
	{
		this.reader = null;
		if (contactData == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 4;
		this.contactData = VCardFile.load(contactData);
	}

	public ContactConverter(ValueRecord rootProperty)
	{
		reader = null;
		if (rootProperty == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 6;
		this.context = rootProperty;
	}

	public ContactConverter(com.aspose.email.internal.xml.PropertyReader reader)
	{
		this.index = 7;
		this.reader = reader;
	}

	Contact ToContact()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.contact;
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.ReadContact(this.properties);
			}

			case 3:
			{
				return this.ContactFromMapi(this.mapiContact);
			}

			case 4:
			{
				return this.ContactFromVCard(this.contactData);
			}

			case 5:
			{
				return this.ContactFromInternal(this.encoder);
			}

			case 6:
			{
				return this.ReadContactRecord(this.context);
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	MapiContact ToMapiContact()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.ConvertContact(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.BuildContactFromProperties(this.properties);
			}

			case 3:
			{
				return this.mapiContact;
			}

			case 4:
			{
				return this.BuildContact(this.contactData);
			}

			case 5:
			{
				return this.ConvertContact(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.BuildContactFromRecord(this.context);
			}

			case 7:
			{
				return (MapiContact)this.ReadMessage().toMapiMessageItem();
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	MapiMessage toMapiMessage()
	{
		switch (this.index)
		{
			case 7:
			{
				return this.ReadMessage();
			}

			default:
			{
				throw new NotImplementedException();
			}
		}
	}
	
	private static final com.aspose.email.internal.collections.CategoryMapper propertyIds;
	
	// Reads the contact under the reader's root element into a MAPI message; null when the reader is not on that element.
	private MapiMessage ReadMessage()
	{
		if (this.reader == null)
		{
			return null;
		}
		MapiMessage message;
		String propertyValue;
		if (((this.reader.getNodeType() != 1) || (this.reader.getDepth() != 0)) || !ResourceStringDecoder.decode(new byte[]{}).equals(this.reader.getName()))
		{
			return null;
		}
		(message = new MapiMessage(1)).setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));
		while (this.reader.read())
		{
			if (this.reader.getDepth() <= 0)
			{
				break;
			}
			if (this.reader.getNodeType() != 1)
			{
				continue;
			}
			switch (propertyIds.indexOf(this.reader.getName()))
			{
				case 29:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DISPLAY_NAME, propertyValue);
					message.setProperty(KnownPropertyList.TAG_SUBJECT, propertyValue);
					break;
				}
				case 33:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.GIVEN_NAME, propertyValue);
					break;
				}
				case 66:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.MIDDLE_NAME, propertyValue);
					break;
				}
				case 34:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.SURNAME, propertyValue);
					break;
				}
				case 79:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, propertyValue);
					break;
				}
				case 67:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.NICKNAME, propertyValue);
					break;
				}
				case 20:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME, propertyValue);
					break;
				}
				case 16:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.COMPANY_NAME, propertyValue);
					break;
				}
				case 21:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, propertyValue);
					break;
				}
				case 24:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.TITLE, propertyValue);
					break;
				}
				case 36:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setBodyContent(propertyValue, 1);
					break;
				}
				case 63:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 10:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 5:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 62:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 71:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 75:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 18:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 76:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 84:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 8:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, propertyValue);
					break;
				}
				case 61:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, propertyValue);
					break;
				}
				case 9:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, propertyValue);
					break;
				}
				case 41:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, propertyValue);
					break;
				}
				case 42:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, propertyValue);
					break;
				}
				case 43:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, propertyValue);
					break;
				}
				case 45:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, propertyValue);
					break;
				}
				case 44:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, propertyValue);
					break;
				}
				case 68:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, propertyValue);
					break;
				}
				case 69:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, propertyValue);
					break;
				}
				case 72:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, propertyValue);
					break;
				}
				case 74:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, propertyValue);
					break;
				}
				case 73:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, propertyValue);
					break;
				}
				case 31:
				case 32:
				case 30:
				{
					this.ReadEmailAddresses(this.reader, message);
					break;
				}
				case 14:
				{
					DateTime birthday = MapiHelper.getDateTime(this.reader);
					birthday = birthday.Clone();
					message.setProperty(KnownPropertyList.BIRTHDAY, birthday);
					break;
				}
				case 4:
				{
					DateTime weddingAnniversary = MapiHelper.getDateTime(this.reader);
					weddingAnniversary = weddingAnniversary.Clone();
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, weddingAnniversary);
					break;
				}
				case 35:
				{
					DateTime dateTime = MapiHelper.getDateTime(this.reader);
					dateTime = dateTime.Clone();
					if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTime.Clone());
					}
					break;
				}
				case 78:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.SPOUSE_NAME, propertyValue);
					break;
				}
				case 15:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975634463L, propertyValue, message);
					break;
				}
				case 19:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975568927L, propertyValue, message);
					break;
				}
				case 22:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975699999L, propertyValue, message);
					break;
				}
				case 23:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975765535L, propertyValue, message);
					break;
				}
				case 25:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975831071L, propertyValue, message);
					break;
				}
			}
		}
		return message;
	}

	private void ReadEmailAddresses(com.aspose.email.internal.xml.PropertyReader reader, MapiMessage message)
	{
		PidLidPropertyDescriptor propertyDescriptor = null;
		PidLidPropertyDescriptor propertyDescriptor2 = null;
		PidLidPropertyDescriptor propertyDescriptor3 = null;
		PidLidPropertyDescriptor propertyDescriptor4 = null;
		switch (propertyIds.indexOf(reader.getName()))
		{
			case 30:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
				break;
			}
			case 31:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
				break;
			}
			case 32:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
				break;
			}
		}
		while (reader.read())
		{
			if (reader.getDepth() != 2)
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			if (reader.getAttributeCount() <= 0)
			{
				continue;
			}
			String str = null;
			String displayName = null;
			String emailAddress = null;
			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				switch (propertyIds.indexOf(reader.getValue()))
				{
					case 85:
					{
						str = ResourceStringDecoder.decode(new byte[]{});
						break;
					}
					default:
					{
						str = "";
						break;
					}
				}
			}

			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				displayName = reader.getValue();
			}
			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				emailAddress = reader.getValue();
			}
			if (emailAddress != null)
			{
				message.setProperty(propertyDescriptor, emailAddress);
				String str2 = displayName;
				if (str2 == null)
				{
					str2 = emailAddress;
				}
				message.setProperty(propertyDescriptor2, str2);
				if (str != null)
				{
					message.setProperty(propertyDescriptor3, str);
					String entryDisplayName = displayName;
					if (entryDisplayName == null)
					{
						entryDisplayName = emailAddress;
					}
					message.setProperty(propertyDescriptor4, ContactPropertyHelper.createEntryId(emailAddress, entryDisplayName, str));
				}
			}
		}
	}

	Stream ToStream()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.WriteContact(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.WriteContact(this.ReadContact(this.properties));
			}

			case 3:
			{
				return this.Serialize(this.mapiContact);
			}

			case 4:
			{
				return this.WriteContact(this.ContactFromVCard(this.contactData));
			}

			case 5:
			{
				return this.WriteContact(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.WriteContact(this.ReadContactRecord(this.context));
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	VCardPropertyList ToContactData()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.BuildVCardProperties(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.BuildVCardProperties(this.ReadContact(this.properties));
			}

			case 3:
			{
				return this.ToContactRecord(this.mapiContact);
			}

			case 4:
			{
				return this.contactData;
			}

			case 5:
			{
				return this.BuildVCardProperties(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.BuildVCardProperties(this.ReadContactRecord(this.context));
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}
	
}
