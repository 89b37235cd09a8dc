package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class ContactMapper {
	
	protected Iterable<ContactPropertyEntry> entries;

	protected Contact contact;

	protected MapiContact mapiContact;

	protected VCardDocument reader;

	protected com.aspose.email.internal.xml.XmlDocument writer;

	protected ContactSettings settings;

	protected com.aspose.email.internal.contacts.ContactSource source;

	protected DataNode encoder = null;

	protected byte[] buffer = null;

	private NodeParser parser;

	protected int count;

	private static final StringSwitchMap categoryCodes;

	public ContactMapper() {
	}

	public ContactMapper(Contact item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 0;
		this.contact = item;
	}

	public ContactMapper(MapiContact item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 3;
		this.mapiContact = item;
	}

	public ContactMapper(Iterable<ContactPropertyEntry> properties, int i) {
		if (properties == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 2;
		this.entries = properties;
	}

	public ContactMapper(com.aspose.email.internal.contacts.ContactSource item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 8;
		this.source = item;
	}

	public ContactMapper(VCardDocument properties) {
		if (properties == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 4;
		this.reader = properties;
	}

	public ContactMapper(Stream stream) {
		if (stream == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 4;
		this.reader = VCardIO.loadCard(stream, new VCardLoadOptions());
	}

	public ContactMapper(ContactSettings options) {
		if (options == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 6;
		this.settings = options;
	}

	public ContactMapper(DataNode encoder, byte[] buffer, NodeParser parser) {
		count = 7;
		this.buffer = buffer;
		this.encoder = encoder;
		this.parser = parser;
	}

	Contact getContact() {
		switch (count) {
		case 0:
			return contact;
		case 1:
			throw new NotImplementedException();
		case 2:
			return contactFromEntries(entries);
		case 3:
			return ToContact(mapiContact);
		case 4:
			return readContact(reader);
		case 5:
			return contactFromWriter(writer);
		case 6:
			return contactFromSettings(settings);
		case 8:
			return readContactFromSource(source);
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	VCardDocument getVCardDocument() {
		switch (count) {
		case 0:
			return buildVCardProperties(this.contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return buildVCardProperties(contactFromEntries(entries));
		case 3:
			return buildVCardFields(this.mapiContact);
		case 4:
			return reader;
		case 5:
			return buildVCardProperties(contactFromWriter(writer));
		case 6:
			return buildVCardProperties(contactFromSettings(settings));
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	MapiContact getMapiContact() {
		switch (count) {
		case 0:
			return toMapiContact(this.contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return toMapiContactFromProperties(entries);
		case 3:
			return mapiContact;
		case 4:
			return wrapMapiContact(reader);
		case 5:
			return toMapiContact(contactFromWriter(writer));
		case 6:
			return toMapiContactFromSettings(settings);
		case 7:
			return (MapiContact) buildMapiMessage().toMapiMessageItem();
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	MapiMessage getMapiMessage() {
		switch (count) {
		case 7:
			return buildMapiMessage();
		}

		throw new NotImplementedException();
	}

	Stream getStream() {
		switch (count) {
		case 0:
			return writeContact(contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return writeContact(contactFromEntries(entries));
		case 3:
			return writeContact(mapiContact);
		case 4:
			return writeContact(readContact(reader));
		case 5:
			return writeContact(contactFromWriter(writer));
		case 6:
			return writeContact(contactFromSettings(settings));
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	private MapiMessage buildMapiMessage() {
		// Both the node and its data are needed
		if (encoder == null || buffer == null) return null;

		if (StringDecoder.decode(new byte[]{}).equals(encoder.getName())) {
			MapiMessage message = new MapiMessage(1);

			message.setParser((Object) parser);

			// Set the message class
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

			for (DataNode child : encoder.getChildren()) {
				// Switch node names appropriately
				switch (categoryCodes.indexOf(child.getName())) {
				case 15:
					MapiPropertyWriter.setProperty(975634463L, child.getText(buffer), message);
					break;
				case 24:
					message.setProperty(KnownPropertyList.TITLE, child.getText(buffer)); // Title
					break;
				case 21:
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, child.getText(buffer)); // office
					break;
				case 16:
					message.setProperty(KnownPropertyList.COMPANY_NAME,
							child.getText(buffer)); // company
					break;
				case 20:
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME,
							child.getText(buffer)); // department
					break;
				case 23:
					MapiPropertyWriter.setProperty(975765535L, child.getText(buffer), message);
					break;
				case 78:
					message.setProperty(KnownPropertyList.SPOUSE_NAME,
							child.getText(buffer)); // spouse
					break;
				case 63:
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
							child.getText(buffer)); // home2
					break;
				case 5:
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
							child.getText(buffer)); // assistant
					break;
				case 34:
					message.setProperty(KnownPropertyList.SURNAME,
							child.getText(buffer)); // last
					break;
				case 33:
					message.setProperty(KnownPropertyList.GIVEN_NAME,
							child.getText(buffer)); // first
					break;
				case 67:
					message.setProperty(KnownPropertyList.NICKNAME,
							child.getText(buffer)); // nick
					break;
				case 66:
					message.setProperty(KnownPropertyList.MIDDLE_NAME,
							child.getText(buffer)); // middle
					break;
				case 41:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,
							child.getText(buffer)); // locality
					break;
				case 45:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
							child.getText(buffer)); // postal
					break;
				case 44:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
							child.getText(buffer)); // street
					break;
				case 42:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
							child.getText(buffer)); // country
					break;
				case 43:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
							child.getText(buffer)); // region
					break;
				case 61:
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER,
							child.getText(buffer)); // home fax number
					break;
				case 73:
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
							child.getText(buffer)); // other address location street
					break;
				case 72:
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
							child.getText(buffer)); // other address location state or Province
					break;
				case 22:
					MapiPropertyWriter.setProperty(975699999L, child.getText(buffer), message);
					break;
				case 18:
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 75:
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 76:
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 25:
					MapiPropertyWriter.setProperty(975831071L, child.getText(buffer), message);
					break;
				case 0:
					String[] categories = child.getStringArray(buffer);
					if (null != categories && 0 < categories.length){
						message.setCategories(categories);
					}
					break;
				case 84:
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 71:
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 36:
					message.setBodyContent(HttpUtility.unescapeHtml(child.getText(buffer)), 1);
					break;
				case 14: // birthday
					message.setProperty(KnownPropertyList.BIRTHDAY,
							child.getDateTime(buffer).Clone());
					break;
				case 4: // wedding_anniversary
				{
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
							child.getDateTime(buffer).Clone());
				}
				break;
				case 30:
				case 31:
				case 32: {
					setEmailProperties(child.getName(), child.getText(buffer), message);
				}
				break;
				case 19:
					MapiPropertyWriter.setProperty(975568927L, child.getText(buffer), message);
					break;
				case 26: // has photo
					message.setProperty(KnownPropertyList.HAS_PICTURE, Long.valueOf(1L));
					message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
					message.setMessageFlags(0x10L | message.getFlags());
					break;
				case 35: // revision
				{

					DateTime rev = child.getDateTime(buffer).Clone();
					if (DateTime.op_Inequality(rev, DateTime.MinValue))
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
								rev.Clone());

				}
				break;
				case 29: // fullname
				{
					String displayName = child.getText(buffer);

					// set display name
					message.setProperty(KnownPropertyList.DISPLAY_NAME,
							displayName);

					// set subject
					message.setProperty(KnownPropertyList.TAG_SUBJECT,
							displayName);
				}
				break;
				case 79: // display name prefix
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
							child.getText(buffer));
					break;
				case 8:
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER,
							child.getText(buffer));
					break;
				case 9:
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE,
							child.getText(buffer));
					break;
				case 10:
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 68: // other_city
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
							child.getText(buffer));
					break;
				case 69: // other_country
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
							child.getText(buffer));
					break;
				case 74: // other_postal
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
							child.getText(buffer));
					break;
				case 62: // home telephone number
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 358:
				{
					IGenericList itemsList = new List<>();
					itemsList.addItem(com.aspose.email.internal.util.BinaryConverter.fromString(child.getText(buffer)));
					message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, itemsList));
				}
				break;

				case 359:
					byte[] photoContent = child.getDecodedBytes(buffer);
					MapiAttachment photoAttachment = new MapiAttachment(
							StringDecoder.decode(new byte[]{}), photoContent,
							message.getAttachments().size(), 1,
							false, message.context);
					photoAttachment.setProperty(
							MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));

					photoAttachment.setProperty(
							MapiProperty.createMapiPropertyFromLong(236978179L, photoAttachment.getPropertyCount() + 4));
					message.getAttachments().addMapiAttachment(
							photoAttachment);
					break;
				default:

					break;
				}
			}

			return message;
		}

		return null;
	}

	/**
	 * Assign property values for Email1, Email2 and Email3
	 */
	private void setEmailProperties(String name, String text, MapiMessage message) {
		PidLidPropertyDescriptor iEmail = null;
		PidLidPropertyDescriptor sDisplayName = null;
		PidLidPropertyDescriptor sAddressType = null;
		PidLidPropertyDescriptor iOriginalEntryId = null;

		switch (categoryCodes.indexOf(name)) {
		case 30:
			iEmail = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
			break;
		case 31:
			iEmail = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
			break;
		case 32:
			iEmail = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
			break;
		}

		// Parse the node value
		com.aspose.email.internal.xml.XmlReader iter = com.aspose.email.internal.xml.XmlReader.create(new com.aspose.email.internal.io.StringReader(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text})));

		// For all the child nodes
		while (iter.read()) {
			if (iter.getNodeType() != 1 || iter.getAttributeCount() <= 0)
				continue;

			String type = null;
			String email = null;
			String displayName = null;

			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
				switch (categoryCodes.indexOf(iter.getValue())) {
				default:
					type = "";
					break;
				case 85:
					type = StringDecoder.decode(new byte[]{});
					break;
				}
			}

			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{})))
				displayName = iter.getValue();

			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{})))
				email = iter.getValue();

			if (null != email) {
				message.setProperty(iEmail, email);
				message.setProperty(sDisplayName, null != displayName ? displayName : email);
				if (null != type) {
					message.setProperty(sAddressType, type);
					message.setProperty(iOriginalEntryId, MapiPropertyWriter.buildHeaderBytes(email, null != displayName ? displayName : email, type));
				}
			}
		}
	}
}
