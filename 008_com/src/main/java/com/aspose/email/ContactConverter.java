/*
 * Converts one contact, given in any of several source forms, into the other forms: a Contact,
 * property entries, an XML document, a vCard stream, a MapiContact, a ContactFieldSet, or a
 * MapiReader. Each constructor stores its single input in the matching field and records a source
 * code in addressType. The to* methods switch on that code and call the matching helper, and many
 * paths convert to a Contact first and then to the target form. readMessage walks a MapiReader
 * element by element, maps each element name through categoryCodes to a MAPI property, and passes
 * email elements to readEmailAddresses. fromVCard reads an XML document through the charset and
 * encoder fields, which it sets before any lookup, and fromSimpleContact copies a flat field set.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.ai.FieldValueHandler;
import com.aspose.email.internal.ai.ParseContext;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Internal class to manage different contact representation.
/// </summary>
class ContactConverter 
{
	/**
	 * Source code set by the constructor that was used; it says which single source field holds
	 * data: 0 contact, 2 items, 3 mapiContact, 4 contactData, 5 settings, 6 properties, 7 output.
	 * Every to* method switches on it, so changing a code here means changing every switch.
	 */
	protected int addressType;
	/**
	 * Property entries kept for code 2 and read by readContact or fromProperties when a conversion
	 * is requested.
	 */
	protected Iterable<PropertyEntry2> items;
	protected Contact contact;
	protected MapiContact mapiContact;
	/**
	 * vCard properties parsed eagerly by the Stream constructor; toRecord returns this same object
	 * for code 4.
	 */
	protected VCardPropertyList contactData;
	protected XmlDocument settings;
	protected ContactFieldSet properties;
	/**
	 * Reader for code 7; readMessage advances it while reading, so a second call starts from
	 * wherever the first call stopped.
	 */
	protected MapiReader output = null;
	// Maps element and attribute names to the codes used in the switches below
	private static final CategoryMapping categoryCodes;

	/**
	 * Leaves addressType at 0 with contact null, so toContact returns null and every other path
	 * receives a null Contact.
	 */
	public ContactConverter()
	{
	}

	/**
	 * The noop argument is never read; it only separates this overload from the others.
	 */
	public ContactConverter(Iterable<PropertyEntry2> items, int noop)
	{
		if (items == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = (int) 2;
		this.items = items;
	}

	/**
	 * As with the other overload, noop is never read and only selects this constructor.
	 */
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

	/**
	 * The whole vCard stream is parsed here, so read or parse errors surface at construction, and
	 * only the parsed list is kept, not the stream.
	 */
	public ContactConverter(Stream contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		addressType = 4; //VCard;
		contactData = VCardFile.readStream(contact);
	}

	/**
	 * Stores the MapiContact as is; toMapiContact returns this same instance for code 3.
	 */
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

	/**
	 * Unlike the other constructors there is no null check; with a null reader readMessage returns
	 * null.
	 */
	public ContactConverter(MapiReader reader)
	{
		addressType = (int) 7;
		output = reader;
	}

	/**
	 * Code 1 always throws NotImplementedException, and code 7 has no case here, so it reaches
	 * default and throws an out-of-range exception.
	 */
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

	/**
	 * The XML path (code 5) converts through a Contact first, and code 7 parses a MapiMessage from
	 * the reader and then converts it to its item form.
	 */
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

	/**
	 * Only the reader source (code 7) can produce a MapiMessage; every other source throws
	 * NotImplementedException.
	 */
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

	/**
	 * Builds a MapiMessage from the reader only when it is positioned on an element at depth 0
	 * whose local name matches a fixed name; otherwise it returns null without reading. It then
	 * reads forward, mapping each child element's local name through categoryCodes to one property
	 * setter.
	 */
	private MapiMessage readMessage()
	{
		MapiMessage message = null;
		if (this.output == null)
		{
			return null;
		}

		// Node type 1 is an element node; the depth check requires the reader to be on the root
		// element before anything is consumed.
		if (this.output.getNodeType() == 1
				&& this.output.getDepth() == 0
				&& StringDecoder.decode(new byte[]{}).equals(this.output.getLocalName()))
		{
			message = new MapiMessage(1);
			// The message class is set before any child is read, so it is present even when the
			// root element has no recognised children.
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
			// Reading stops at end of input or when depth falls back to 0, which ends the root
			// element's content.
			while (this.output.read() && this.output.getDepth() > 0)
			{
				// Text, whitespace and end nodes are skipped; only start elements are looked up.
				if (this.output.getNodeType() != 1)
				{
					continue;
				}
				// Codes without a case fall through the switch, so unknown elements are ignored
				// without error.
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
					// One value fills both the display name and the subject, so they always match
					// after reading.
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
						// Written through MapiContactPropertyHelper.setBinaryProperty under a
						// numeric tag rather than a KnownPropertyList descriptor; cases 23, 15, 22
						// and 25 do the same with their own tags.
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
					// All three email element codes go to readEmailAddresses, which uses the same
					// code again to choose slot 1, 2 or 3.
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
						// Date elements are read with getDateValue and a clone of the result is
						// stored; the wedding anniversary case below works the same way.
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
						// The element text becomes the message body, with format code 1 passed to
						// setBodyContent.
						message.setBodyContent(MapiHelper.getStringValue(this.output), 1);
						break;
					case 35:
						{
							DateTime modificationTime=MapiHelper.getDateValue(this.output).Clone();
							// A DateTime.MinValue result is skipped, leaving the last modification
							// time unset rather than storing the minimum date.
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

	/**
	 * Fills one of three email slots on the message from the attributes of the elements nested in
	 * the current email element. The slot comes from the element name: code 30 selects slot 1, 31
	 * slot 2 and 32 slot 3, each with its address, display name, address type and original entry
	 * ID descriptors.
	 */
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
		// Only nodes at depth 2 are read: those directly inside the email element, which is at
		// depth 1 under the root.
		while (reader.read() && reader.getDepth() == 2)
		{
			// Each element that has attributes resets all three values, so one element's
			// attributes never mix with a previous element's.
			if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
			{
				atype = null;
				aname = null;
				aaddr = null;
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					// An attribute value with code 85 gives a fixed type string and any other
					// value gives an empty string, so atype is non-null whenever the attribute
					// exists.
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

				// Nothing is written unless an address attribute was found; a later element with
				// an address overwrites the same slot.
				if (aaddr != null)
				{
					message.setProperty(ctag, aaddr);
					String value=aname;
					if(aname==null){value=aaddr;}
					message.setProperty(cdname, value);
					// The address type and the entry-ID blob are written only when the type
					// attribute was present; the blob uses the same name fallback as the display
					// name.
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

	/**
	 * Every source except MapiContact is turned into a Contact and written as a vCard stream; a
	 * MapiContact goes through serializeContact instead. Code 7 is not handled and throws an
	 * out-of-range exception.
	 */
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

	/**
	 * Returns a vCard property list. A parsed vCard (code 4) is returned as the same object, a
	 * MapiContact goes through toContactFields, and the other sources are built from a Contact.
	 */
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

    /**
     * Builds a Contact from an XML document. It sets encoder as the namespace context and charset
     * as the document element, then queries one section at a time: emails, addresses, phones,
     * URLs, birthday, events, instant messengers, related persons, photo, name, organization and
     * notes. A section whose query returns null is skipped. Every list item added here is marked
     * preferred, and type attributes are normalized and looked up in categoryCodes, with unmatched
     * values kept as custom categories that carry the original text.
     */
    protected final Contact fromVCard(XmlDocument xmlDocument1)
    {
        Contact contact = new Contact();

        // The namespace context must exist before any selectNodes call below, since each query
        // passes encoder to resolve prefixes; both the default and the prefixed namespace are
        // registered.
        this.encoder = new ParseContext(xmlDocument1.getNameTable());
        this.encoder.addNamespace("", PidId.NAMESPACE_URI);
        this.encoder.addNamespace(StringDecoder.decode(new byte[] { }), PidId.PREFIXED_NAMESPACE_URI);

        // Every later lookup starts from this document element, stored in the charset field.
        charset = xmlDocument1.getDocumentElement();
        // ID
        String contactID = getStringProperty(charset, VCardProperties.ID_ATTRIBUTE);
        // emails
        Iterable<FieldValueHandler> emails = charset.selectNodes(VCardProperties.EMAIL_PATH, encoder);
        if (emails != null)
        {
            for (FieldValueHandler emailNode : emails)
            {
                String primaryValue = getStringProperty(emailNode, IrmPropertyConstants.PRIMARY_ATTRIBUTE);
                EmailAddress address = new EmailAddress(getStringProperty(emailNode, IrmPropertyConstants.ADDRESS_ATTRIBUTE), getStringProperty(emailNode, IrmPropertyConstants.DISPLAY_NAME_ATTRIBUTE));
                // A missing or empty primary attribute is replaced by a fixed default string
                // before parsing, so parseBoolean never sees null.
                address.setPrefered(ByteArrayHelper.parseBoolean(StringHelper.isNullOrEmpty(primaryValue) ? StringDecoder.decode(new byte[] { }) : primaryValue));
                // Every email gets the custom category whatever its attributes say; only address,
                // display name and preferred flag come from the node.
                address.setCategory(EmailAddressCategory.getCustom());
                contact.getEmailAddresses().add(address);
            }
        }
        // street address
        Iterable<FieldValueHandler> addresses = charset.selectNodes(VCardProperties.ADDRESS_PATH, encoder);
        if (addresses != null)
        {
            for (FieldValueHandler addressNode : addresses)
            {
                // readPostalAddress builds each address from its node, and every address is then
                // marked preferred.
                PostalAddress postalAddress = readPostalAddress(addressNode);
                postalAddress.setPrefered(true);
                contact.getPhysicalAddresses().add(postalAddress);
            }
        }
        // phones
        Iterable<FieldValueHandler> phones = charset.selectNodes(VCardProperties.PHONE_PATH, encoder);
        if (phones != null)
        {
            for (FieldValueHandler phoneNode : phones)
            {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(phoneNode.getInnerText());

                String s = getStringProperty(phoneNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                // A missing type becomes an empty string, so normalize and the lookup never
                // receive null.
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 195:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 194:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 196:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 197:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    }
                    case 198:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        phoneNumber.setPrefered(true);
                        break;
                    }
                    case 200:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    }
                    case 201:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    }
                    case 202:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    }
                    case 208:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    }
                    case 199:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    }
                    case 207:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    }
                    case 203:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    }
                    case 205:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    }
                    case 206:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    }
                    case 204:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    }
                    default:
                    {
                        // A type that matches no code is kept as a custom category named with the
                        // original, non-normalized text.
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
                        break;
                    }
                }
                phoneNumber.setPrefered(true);
                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        // urls
        Iterable<FieldValueHandler> urls = charset.selectNodes(VCardProperties.URL_PATH, encoder);
        // Each URL takes its address from the href attribute and its category from the type
        // attribute, using the same unknown-to-custom rule as phones.
        if (urls != null)
        {
            for (FieldValueHandler urlNode : urls)
            {
                Url url = new Url();
                url.setHref(getStringProperty(urlNode, IrmPropertyConstants.HREF_ATTRIBUTE));
                String s = getStringProperty(urlNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;

                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 209:
                    {
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    }
                    case 210:
                    {
                        url.setCategory(UrlCategory.getWork());
                        break;
                    }
                    case 211:
                    {
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    }
                    case 212:
                    {
                        url.setCategory(UrlCategory.getHome());
                        break;
                    }
                    case 213:
                    {
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    }
                    default:
                    {
                        url.setCategory(new UrlCategory(category));
                        break;
                    }
                }
                url.setPrefered(true);
                contact.getUrls().add(url);
            }
        }

        // birthday
        FieldValueHandler birthday = charset.selectSingleNode(VCardProperties.BIRTHDAY_PATH, encoder);
        // Only the first birthday node is used, and its date attribute is parsed with
        // DateTime.parse.
        if (birthday != null)
        {
            CustomerEvent birthdayEvent = new CustomerEvent();
            birthdayEvent.setCategory(EventCategory.getBirthday());
            birthdayEvent.setDateInternal(DateTime.parse(getStringProperty(birthday, IrmPropertyConstants.BIRTHDAY_DATE_ATTRIBUTE))
                                    .Clone());
            contact.getEvents().add(birthdayEvent);
        }

        // other events
        Iterable<FieldValueHandler> events = charset.selectNodes(VCardProperties.EVENT_PATH, encoder);
        if (events != null)
        {
            for (FieldValueHandler eventNode : events)
            {
                CustomerEvent custEvent = new CustomerEvent();
                FieldValueHandler dateNode = eventNode.selectSingleNode(VCardProperties.EVENT_DATE_PATH, encoder);
                // An event with no date node is skipped entirely, so no undated event is ever
                // added.
                if (dateNode == null)
                {
                    continue;
                }
                custEvent.setDateInternal(DateTime.parse(getStringProperty(dateNode, IrmPropertyConstants.EVENT_DATE_ATTRIBUTE)).Clone());
                String s = getStringProperty(eventNode, IrmPropertyConstants.TYPE_ATTRIBUTE);

                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 214:
                    {
                        custEvent.setCategory(EventCategory.getAnniversary());
                        break;
                    }
                    default:
                    {
                        // Any event type other than code 214 becomes a new EventCategory built
                        // from the original text with an empty second value.
                        custEvent.setCategory(new EventCategory(category, StringHelper.EMPTY));
                        break;
                    }
                }
                contact.getEvents().add(custEvent);
            }
        }
        // instant messengers
        Iterable<FieldValueHandler> instantMessengerAddresses = charset.selectNodes(VCardProperties.IM_PATH, encoder);
        if (instantMessengerAddresses != null)
        {
            for (FieldValueHandler imNode : instantMessengerAddresses)
            {
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();                
                instantMessengerAddress.setAddress(getStringProperty(imNode, IrmPropertyConstants.ADDRESS_ATTRIBUTE));
                // The instant messenger category comes from the protocol attribute, not the type
                // attribute the other sections use.
                String s = getStringProperty(imNode, IrmPropertyConstants.PROTOCOL_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 215:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    }
                    case 216:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    }
                    case 217:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    }
                    case 218:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    }
                    case 219:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    }
                    case 220:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    }
                    case 221:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    }
                    case 222:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    }
                    default:
                    {
                        instantMessengerAddress.setCategory(new InstantMessengerCategory(category));
                        break;
                    }
                }
                instantMessengerAddress.setPrefered(true);
                contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }

        // persons
        Iterable<FieldValueHandler> persons = charset.selectNodes(VCardProperties.RELATION_PATH, encoder);
        if (persons != null)
        {
            for (FieldValueHandler personNode : persons)
            {
                AssociatedPerson person = new AssociatedPerson();
                person.setName(personNode.getInnerText());
                String s = getStringProperty(personNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;

                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 223:
                    {
                        person.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    }
                    case 224:
                    {
                        person.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    }
                    case 225:
                    {
                        person.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    }
                    // Two different codes map to the same domestic-partner category; codes 234 and
                    // 235 below likewise both map to referred-by.
                    case 226:
                    case 227:
                    {
                        person.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    }
                    case 228:
                    {
                        person.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    }
                    case 229:
                    {
                        person.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    }
                    case 230:
                    {
                        person.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    }
                    case 231:
                    {
                        person.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    }
                    case 232:
                    {
                        person.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    }
                    case 233:
                    {
                        person.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    }
                    case 234:
                    case 235:
                    {
                        person.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    }
                    case 236:
                    {
                        person.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    }
                    case 237:
                    {
                        person.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    }
                    case 238:
                    {
                        person.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    }
                    default:
                    {
                        person.setCategory(new AssociatedPersonCategory(category));
                        break;
                    }
                }
                person.setPrefered(true);
                contact.getAssociatedPersons().add(person);
            }
        }

        // photos
        String photoKey = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { VCardProperties.PHOTO_PATH, IrmPropertyConstants.PHOTO_REL });
        FieldValueHandler photo = charset.selectSingleNode(photoKey); 
        // A photo is created only when the node has attributes, including both a fixed named
        // attribute and href; only the href value is stored, as the photo ID.
        if (photo != null && photo.getAttributes() != null && photo.getAttributes().getNamedItem(StringDecoder.decode(new byte[] { })) != null && photo.getAttributes().getNamedItem(IrmPropertyConstants.HREF_ATTRIBUTE) != null)
        {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getStringProperty(photo, IrmPropertyConstants.HREF_ATTRIBUTE));
        }

        String formattedName = getText(charset, "");
        // The contact ID combines text read from the document element with the ID attribute
        // through ParameterizedValue.format.
        contact.getId().setValue(ParameterizedValue.format(new ParameterizedValue(formattedName, contactID)));
        // name parts
        FieldValueHandler nameParts = charset.selectSingleNode(VCardProperties.NAME_PATH, encoder);

        // Name fields are set only when the name node exists; otherwise they keep the values a new
        // Contact starts with.
        if (nameParts != null)
        {
            contact.setPrefix(getTextInContext(nameParts, VCardProperties.PREFIX_PATH, encoder));           
            contact.setGivenName(getTextInContext(nameParts, VCardProperties.GIVEN_NAME_PATH, encoder));
            contact.setSurname(getTextInContext(nameParts, VCardProperties.SURNAME_PATH, encoder));
            contact.setMiddleName(getTextInContext(nameParts, VCardProperties.MIDDLE_NAME_PATH, encoder));
            contact.setDisplayName(getTextInContext(nameParts, VCardProperties.DISPLAY_NAME_PATH, encoder));
            contact.setSuffix(getTextInContext(nameParts, VCardProperties.SUFFIX_PATH, encoder));
        }
            
        FieldValueHandler workingName = charset.selectSingleNode(VCardProperties.ORGANIZATION_PATH, encoder);
        // Job title, department, company and profession are read only when the organization node
        // exists.
        if (workingName != null)
        {
            contact.setJobTitle(getTextInContext(workingName, VCardProperties.JOB_TITLE_PATH, encoder));
            contact.setDepartmentName(getTextInContext(workingName, VCardProperties.DEPARTMENT_PATH, encoder));
            contact.setCompanyName(getTextInContext(workingName, VCardProperties.COMPANY_PATH, encoder));
            contact.setProfession(getTextInContext(workingName, VCardProperties.PROFESSION_PATH, encoder));            
        }
        
        
        contact.setNotes(getText(charset, VCardProperties.NOTES_PATH));

        // notes format
        String notesFormat = getStringProperty(charset, StringDecoder.decode(new byte[] { }));
        if (notesFormat != null)
        {
            // Two codes map to notes formats 0 and 1; any other value leaves the format a new
            // Contact starts with.
            switch (categoryCodes.getIndex(StringHelper.normalize(notesFormat)))
            {
                case 240:
                {
                    contact.setNotesFormat(0);
                    break;
                }
                case 239:
                {
                    contact.setNotesFormat(1);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        return contact;
    }

    /**
     * Copies the flat fields of a ContactFieldSet into a new Contact; the work phone goes through
     * the phone list's setWork.
     */
    protected final Contact fromSimpleContact(ContactFieldSet simpleContact)
    {
        Contact contact = new Contact();

        contact.setGivenName(simpleContact.getGivenName());
        contact.setSurname(simpleContact.getSurname());
        contact.setDisplayName(simpleContact.getDisplayName());
        contact.setNickname(simpleContact.getNickname());
        contact.getPhoneNumbers().setWork(simpleContact.getWorkPhone());
        contact.setCompanyName(simpleContact.getCompanyName());
        contact.setDepartmentName(simpleContact.getDepartmentName());
        contact.setOfficeLocation(simpleContact.getOfficeLocation());
        contact.setJobTitle(simpleContact.getJobTitle());
        // Exactly one email address is always added, as preferred Email1, even when the field
        // set's address is null or empty.
        EmailAddress address = new EmailAddress();
        address.setCategory(EmailAddressCategory.getEmail1());
        address.setPrefered(true);
        address.setAddress(simpleContact.getEmailAddress());
        contact.getEmailAddresses().add(address);

        return contact;
    }
    /**
     * Document element of the XML that fromVCard is reading; it is overwritten on each fromVCard
     * call and shared with its helper calls.
     */
    private FieldValueHandler charset;
    /**
     * Namespace context built by fromVCard and passed to every query that uses prefixed names; it
     * is replaced on each call.
     */
    private ParseContext encoder;

}
