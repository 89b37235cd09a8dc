package com.aspose.email;

import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Internal class to manage different contact representation.
/// </summary>
class ContactConverter 
{
	protected int addressType;
	protected Iterable<PropertyEntry2> items;
	protected Contact contact;
	protected MapiContact mapiContact;
	protected VCardPropertyList contactData;
	protected XmlDocument settings;
	protected ContactFieldSet properties;
	protected MapiReader output = null;
	// Maps element and attribute names to the codes used in the switches below
	private static final CategoryMapping categoryCodes;

	public ContactConverter()
	{
	}

	public ContactConverter(Iterable<PropertyEntry2> items, int noop)
	{
		if (items == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = (int) 2;
		this.items = items;
	}

	public ContactConverter(XmlDocument settings, boolean noop)
	{
		if (settings == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = (int) 5;
		this.settings = settings;
	}

	public ContactConverter(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = (int) 0;
		this.contact = contact;
	}

	public ContactConverter(Stream contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = 4; //VCard;
		contactData = VCardFile.readStream(contact);
	}

	public ContactConverter(MapiContact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = 3; //MapiContact;
		this.mapiContact = contact;
	}

	public ContactConverter(ContactFieldSet fields)
	{
		if (fields == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = (int) 6;
		properties = fields;
	}

	public ContactConverter(MapiReader reader)
	{
		addressType = (int) 7;
		output = reader;
	}

	Contact toContact()
	{
		switch (addressType)
		{
			case 0: //Contact:
				return this.contact;
			case 1:
				throw new com.aspose.email.system.exceptions.NotImplementedException();
			case 2:
				return readContact((Iterable<PropertyEntry2>) this.items);
			case 3: //MapiContact:
				return mapiContactToContact((MapiContact) this.mapiContact);
			case 4: //VCard:
				return vCardToContact((VCardPropertyList) this.contactData);
			case 5:
				return contactFromXml((XmlDocument) this.settings);
			case 6:
				return fromSimpleContact((ContactFieldSet) this.properties);
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", addressType);
		}
	}

	MapiContact toMapiContact()
	{
		switch (addressType)
		{
			case 0: //Contact:
				return contactToMapiContact((Contact) this.contact);
			case 1:
				throw new com.aspose.email.system.exceptions.NotImplementedException();
			case 2:
				return fromProperties((Iterable<PropertyEntry2>) this.items);
			case 3: //MapiContact:
				return (MapiContact) this.mapiContact;
			case 4: //VCard:
				return mapiContactFromVCard(this.contactData);
			case 5:
				return contactToMapiContact(contactFromXml((XmlDocument) this.settings));
			case 6:
				return fromContactRecord((ContactFieldSet) this.properties);
			case 7:
				return (MapiContact) readMessage().toMapiMessageItem();
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", addressType);
		}
	}

	MapiMessage toMapiMessage()
	{
		switch (addressType)
		{
			case 7:
				return readMessage();
			default:
				throw new com.aspose.email.system.exceptions.NotImplementedException();
		}
	}

	private MapiMessage readMessage()
	{
		MapiMessage message = null;
		if (this.output == null)
		{
			return null;
		}

		if (this.output.getNodeType() == 1
				&& this.output.getDepth() == 0
				&& StringDecoder.decode(new byte[]{}).equals(this.output.getLocalName()))
		{
			message = new MapiMessage(1);
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
			while (this.output.read() && this.output.getDepth() > 0)
			{
				if (this.output.getNodeType() != 1)
				{
					continue;
				}
				switch (categoryCodes.getCode(this.output.getLocalName()))
				{
					case 24:
						message.setProperty(KnownPropertyList.TITLE, MapiHelper.getStringValue(this.output));
						break;
					case 34:
						message.setProperty(KnownPropertyList.SURNAME, MapiHelper.getStringValue(this.output));
						break;
					case 33:
						message.setProperty(KnownPropertyList.GIVEN_NAME, MapiHelper.getStringValue(this.output));
						break;
					case 66:
						message.setProperty(KnownPropertyList.MIDDLE_NAME, MapiHelper.getStringValue(this.output));
						break;
					case 67:
						message.setProperty(KnownPropertyList.NICKNAME, MapiHelper.getStringValue(this.output));
						break;
					case 29:
					{
						String displayName = MapiHelper.getStringValue(this.output);
						message.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
						message.setProperty(KnownPropertyList.TAG_SUBJECT, displayName);
						break;
					}
					case 84:
						message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 19:
						MapiContactPropertyHelper.setBinaryProperty(975568927L, MapiHelper.getStringValue(this.output), message);
						break;
					case 16:
						message.setProperty(KnownPropertyList.COMPANY_NAME, MapiHelper.getStringValue(this.output));
						break;
					case 20:
						message.setProperty(KnownPropertyList.DEPARTMENT_NAME, MapiHelper.getStringValue(this.output));
						break;
					case 21:
						message.setProperty(KnownPropertyList.OFFICE_LOCATION, MapiHelper.getStringValue(this.output));
						break;
					case 30:
					case 31:
					case 32:
						readEmailAddresses(this.output, message);
						break;
					case 23:
						MapiContactPropertyHelper.setBinaryProperty(975765535L, MapiHelper.getStringValue(this.output), message);
						break;
					case 15:
						MapiContactPropertyHelper.setBinaryProperty(975634463L, MapiHelper.getStringValue(this.output), message);
						break;
					case 22:
						MapiContactPropertyHelper.setBinaryProperty(975699999L, MapiHelper.getStringValue(this.output), message);
						break;
					case 25:
						MapiContactPropertyHelper.setBinaryProperty(975831071L, MapiHelper.getStringValue(this.output), message);
						break;
					case 10:
						message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 9:
						message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, MapiHelper.getStringValue(this.output));
						break;
					case 8:
						message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 5:
						message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 62:
						message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 63:
						message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 61:
						message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 18:
						message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 75:
						message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 41:
						message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, MapiHelper.getStringValue(this.output));
						break;
					case 44:
						message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, MapiHelper.getStringValue(this.output));
						break;
					case 72:
						message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(this.output));
						break;
					case 45:
						message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(this.output));
						break;
					case 68:
						message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, MapiHelper.getStringValue(this.output));
						break;
					case 42:
						message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, MapiHelper.getStringValue(this.output));
						break;
					case 69:
						message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, MapiHelper.getStringValue(this.output));
						break;
					case 74:
						message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(this.output));
						break;
					case 73:
						message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, MapiHelper.getStringValue(this.output));
						break;
					case 76:
						message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 71:
						message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, MapiHelper.getStringValue(this.output));
						break;
					case 43:
						message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(this.output));
						break;
					case 14:
						message.setProperty(KnownPropertyList.BIRTHDAY, MapiHelper.getDateValue(this.output).Clone());
						break;
					case 4:
						message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, MapiHelper.getDateValue(this.output).Clone());
						break;
					case 78:
						message.setProperty(KnownPropertyList.SPOUSE_NAME, MapiHelper.getStringValue(this.output));
						break;
					case 79:
						message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, MapiHelper.getStringValue(this.output));
						break;
					case 36:
						message.setBodyContent(MapiHelper.getStringValue(this.output), 1);
						break;
					case 35:
						{
							DateTime modificationTime=MapiHelper.getDateValue(this.output).Clone();
							if (DateTime.op_Inequality(modificationTime, DateTime.MinValue))
							{
								message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,modificationTime.Clone());
							}
						}
						break;
				}
			}
		}

		return message;
	}

	private void readEmailAddresses(MapiReader reader, MapiMessage message)
	{
		PidLidPropertyDescriptor ctag = null;
		PidLidPropertyDescriptor cdname = null;
		PidLidPropertyDescriptor caddr = null;
		PidLidPropertyDescriptor cenid = null;

		switch (categoryCodes.getCode(reader.getLocalName()))
		{
			case 30:
				ctag = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
				cdname = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
				caddr = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
				cenid = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
				break;
			case 31:
				ctag = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
				cdname = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
				caddr = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
				cenid = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
				break;
			case 32:
				ctag = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
				cdname = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
				caddr = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
				cenid = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
				break;
		}

		String atype = null;
		String aname = null;
		String aaddr = null;
		while (reader.read() && reader.getDepth() == 2)
		{
			if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
			{
				atype = null;
				aname = null;
				aaddr = null;
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					switch (categoryCodes.getCode(reader.getValue()))
					{
						case 85:
							atype = StringDecoder.decode(new byte[]{});
							break;
						default:
							atype = "";
							break;
					}
				}
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					aname = reader.getValue();
				}
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					aaddr = reader.getValue();
				}

				if (aaddr != null)
				{
					message.setProperty(ctag, aaddr);
					String value=aname;
					if(aname==null){value=aaddr;}
					message.setProperty(cdname, value);
					if (atype != null)
					{
						message.setProperty(caddr, atype);
						String blobName=aname;
						if(aname==null){blobName=aaddr;}
						message.setProperty(cenid, MapiContactPropertyHelper.buildBlob(aaddr, blobName, atype));
					}
				}
			}
		}
	}

	Stream toStream()
	{
		switch (addressType)
		{
			case 2:
				return toVCardStream(readContact((Iterable<PropertyEntry2>) this.items));
			case 1:
				throw new com.aspose.email.system.exceptions.NotImplementedException();
			case 6:
				return toVCardStream(fromSimpleContact((ContactFieldSet) this.properties));
			case 5:
				return toVCardStream(contactFromXml((XmlDocument) this.settings));
			case 4: //VCard:
				return toVCardStream(vCardToContact((VCardPropertyList) this.contactData));
			case 3: //MapiContact:
				return serializeContact((MapiContact) this.mapiContact);
			case 0: //Contact:
				return toVCardStream((Contact) this.contact);
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", addressType);
		}
	}

	VCardPropertyList toRecord()
	{
		switch (addressType)
		{
			case 2:
				return buildVCard(readContact((Iterable<PropertyEntry2>) this.items));
			case 1:
				throw new com.aspose.email.system.exceptions.NotImplementedException();
			case 6:
				return buildVCard(fromSimpleContact((ContactFieldSet) this.properties));
			case 5:
				return buildVCard(contactFromXml((XmlDocument) this.settings));
			case 4: //VCard;
				return this.contactData;
			case 3: //MapiContact:
				return toContactFields((MapiContact) this.mapiContact);
			case 0: //Contact:
				return buildVCard((Contact) this.contact);
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", addressType);
		}
	}

}
