package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.OlmAttribute;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Converter of an object of Contact type to MapiContact and vice versa.
 */
class MapiContactConverter {
	/**
	 * Copies the physical address.
	 * 
	 * @param oldAdr
	 *            The old address.
	 * @param cat
	 *            The category.
	 * @return PostalAddress.
	 */
	private PostalAddress copyPhysicalAddress(MapiContactPhysicalAddress oldAdr, PostalAddressCategory cat) {
		PostalAddress newAddress;
		newAddress = new PostalAddress();
		newAddress.setAddress(oldAdr.getAddress());
		newAddress.setCity(oldAdr.getCity());
		newAddress.setCountry(oldAdr.getCountry());
		newAddress.setCountryCode(oldAdr.getCountryCode());
		newAddress.setPostOfficeBox(oldAdr.getPostOfficeBox());
		newAddress.setPostalCode(oldAdr.getPostalCode());
		newAddress.setStateOrProvince(oldAdr.getStateOrProvince());
		newAddress.setStreet(oldAdr.getStreet());
		newAddress.setMailingAddress(oldAdr.isMailingAddress());
		newAddress.setCategory(cat);
		newAddress.setPrefered(true);

		return newAddress;
	}

	/**
	 * Adds the email address.
	 * 
	 * @param list
	 *            The list.
	 * @param cat
	 *            The category.
	 * @param adr
	 *            The address.
	 */
	private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, MapiContactElectronicAddress adr) {
		addEmailAddress(list, cat, adr, true);
	}

	/**
	 * Adds the email address.
	 * 
	 * @param list
	 *            The owner list.
	 * @param cat
	 *            The category.
	 * @param adr
	 *            The address.
	 * @param isPrefered
	 *            if set to <code>true</code> than Preferred.
	 */
	private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, MapiContactElectronicAddress adr,
			boolean isPrefered) {

		if (adr != null && !StringUtil.isNullOrEmpty(adr.getDisplayName()) && !StringUtil.isNullOrEmpty(adr.getEmailAddress())) {
			final EmailAddress address = new EmailAddress(adr.getEmailAddress(), adr.getDisplayName());
			address.setRoutingType(adr.getAddressType());
			address.setCategory(cat);
			address.setPrefered(isPrefered);

			list.add(address);
		}
	}

	private String getTextProperty(MimeEntity tn, String propertyName) {
		return getTextPropertyIn(tn, propertyName, null);
	}

	private String getTextPropertyIn(MimeEntity tn, String propertyName, NamespaceManager ns) {

		final MimeEntity tnProperty = ns == null ? tn.selectSingleNode(propertyName) : tn.selectSingleNode(propertyName, ns);

		if (tnProperty == null) {
			return "";
		}
		return HttpUtility.decode(tnProperty.getInnerText());
	}

	static String getRawProperty(MimeEntity tnItem, String propertyName) {
		if (tnItem == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (tnItem.getAttributes() == null)
			return StringUtil.EMPTY;

		final OlmAttribute attr = tnItem.getAttributes().getNamedItem(propertyName);
		return attr != null ? attr.getValue() : StringUtil.EMPTY;
	}

	/**
	 * Reads the postal address.
	 * 
	 * @param tnItem
	 *            The node to read the address from.
	 * @return PostalAddress.
	 */
	private PostalAddress readPostalAddress(MimeEntity tnItem) {
		final PostalAddress address = new PostalAddress();

		String params = getRawProperty(tnItem, AttributeNames.CATEGORY);

		if (params == null)
			params = StringUtil.EMPTY;

		String flag = getRawProperty(tnItem, AttributeNames.PREFERRED);
		if (StringUtil.isNullOrEmpty(flag))
			flag = StringDecoder.decode(new byte[] {});

		final Boolean pref = Base64.parseBoolean(flag);
		address.setPrefered(pref);

		switch (categoryCodes.indexOf(StringUtil.toLower(params))) {
		// Home Address cat.
		case 196:
			address.setCategory(PostalAddressCategory.getHome());
			break;

		// Work Address cat.
		case 194:
			address.setCategory(PostalAddressCategory.getWork());
			break;

		// Other Address cat.
		default:
			address.setCategory(PostalAddressCategory.getCustom());
			break;
		}

		address.setStreet(getTextPropertyIn(tnItem, MapiConstants.STREET, context3));
		address.setPostOfficeBox(getTextPropertyIn(tnItem, MapiConstants.POST_OFFICE_BOX, context3));
		address.setCity(getTextPropertyIn(tnItem, MapiConstants.CITY, context3));
		address.setStateOrProvince(getTextPropertyIn(tnItem, MapiConstants.STATE_OR_PROVINCE, context3));
		address.setPostalCode(getTextPropertyIn(tnItem, MapiConstants.POSTAL_CODE, context3));
		address.setCountry(getTextPropertyIn(tnItem, MapiConstants.COUNTRY, context3));
		address.setAddress(getTextPropertyIn(tnItem, MapiConstants.ADDRESS, context3));

		return address;
	}

	/**
	 * Extracts information from Contact and represents it as MapiContact
	 * instance.
	 * 
	 * @param contact
	 *            The extracted contact.
	 * @return MapiContact.
	 */
	private MapiContact toMapiContact(Contact contact) {

		MapiContact mapiContact = new MapiContact();

		// building Name property set
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());
		nameInfo.setFileUnder(contact.getFileAs());
		nameInfo.setFileUnderID((long) contact.getFileAsMapping() & 0xFFFFFFFFL);

		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());

		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());

		mapiContact.setNameInfo(nameInfo);

		// building PhoneNumber property set
		MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
		for (PhoneNumber pn : contact.getPhoneNumbers()) {

			switch (categoryCodes.indexOf(pn.getCategory().getValue())) {

			// Home Phone number
			case 86:
				if (pn.getPrefered())
					telephones.setHomeTelephoneNumber(pn.getNumber());
				else
					telephones.setHome2TelephoneNumber(pn.getNumber());
				break;

			// Work Phone number
			case 87:
				if (pn.getPrefered())
					telephones.setBusinessTelephoneNumber(pn.getNumber());
				else
					telephones.setBusiness2TelephoneNumber(pn.getNumber());
				break;

			// Car Phone number
			case 97:
				telephones.setCarTelephoneNumber(pn.getNumber());
				break;

			// Mobile Phone number
			case 95:
				telephones.setMobileTelephoneNumber(pn.getNumber());
				break;

			// Pager Phone number
			case 96:
				telephones.setPagerTelephoneNumber(pn.getNumber());
				break;

			// Phone number with callback function
			case 99:
				telephones.setCallbackTelephoneNumber(pn.getNumber());
				break;

			// ISDN phone number
			case 94:
				telephones.setIsdnNumber(pn.getNumber());
				break;

			// Phone number for hearing impaired
			// Telecommunications Device for the Deaf
			case 103:
				telephones.setTtyTddPhoneNumber(pn.getNumber());
				break;

			// Phone number for the main company
			case 100:
				telephones.setCompanyMainTelephoneNumber(pn.getNumber());
				break;

			// Radio phone number
			case 101:
				telephones.setRadioTelephoneNumber(pn.getNumber());
				break;

			// Telex number
			case 102:
				telephones.setTelexNumber(pn.getNumber());
				break;

			// Other phone number
			case 349:
				telephones.setOtherTelephoneNumber(pn.getNumber());
				break;

			// Phone number for assistant
			case 98:
				telephones.setAssistantTelephoneNumber(pn.getNumber());
				break;

			case 350:
				telephones.setPrimaryTelephoneNumber(pn.getNumber());
				break;
			}
		}

		// filling Phone number properties
		mapiContact.setTelephones(telephones);

		// filling Professional properties
		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		professionalInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
		professionalInfo.setManagerName(contact.getAssociatedPersons().getManager());
		professionalInfo.setCompanyName(contact.getCompanyName());
		professionalInfo.setProfession(contact.getProfession());
		professionalInfo.setTitle(contact.getJobTitle());
		professionalInfo.setDepartmentName(contact.getDepartmentName());
		professionalInfo.setOfficeLocation(contact.getOfficeLocation());

		mapiContact.setProfessionalInfo(professionalInfo);

		// filling electronic address properties...
		MapiContactElectronicAddressPropertySet contactAddressInfo = new MapiContactElectronicAddressPropertySet();

		// ... for email addresses...
		MapiContactElectronicAddress convAddress;
		for (EmailAddress current : contact.getEmailAddresses()) {
			convAddress = new MapiContactElectronicAddress();
			convAddress.setEmailAddress(current.getAddress());
			convAddress.setDisplayName(current.getDisplayName());
			convAddress.setAddressType(current.getRoutingType());

			// ... account addresses...
			switch (categoryCodes.indexOf(current.getCategory().getValue())) {
			case 88:
				contactAddressInfo.setEmail1(convAddress);
				break;

			case 89:
				contactAddressInfo.setEmail2(convAddress);
				break;

			case 90:
				contactAddressInfo.setEmail3(convAddress);
				break;
			}
		}

		// ... and fax numbers
		MapiContactElectronicAddress convFax;

		for (PhoneNumber pn : contact.getPhoneNumbers()) {

			convFax = new MapiContactElectronicAddress();
			convFax.setFaxNumber(pn.getNumber());

			switch (categoryCodes.indexOf(pn.getCategory().getValue())) {
			case 93:
				contactAddressInfo.setBusinessFax(convFax);
				break;

			case 91:
				contactAddressInfo.setPrimaryFax(convFax);
				break;

			case 92:
				contactAddressInfo.setHomeFax(convFax);
				break;
			}
		}

		mapiContact.setElectronicAddresses(contactAddressInfo);

		// filling Physical address property set
		MapiContactPhysicalAddressPropertySet addressInfo = new MapiContactPhysicalAddressPropertySet();
		MapiContactPhysicalAddress convPhysical;

		for (PostalAddress pa : contact.getPhysicalAddresses()) {
			convPhysical = new MapiContactPhysicalAddress();
			convPhysical.setAddress(pa.getAddress());
			convPhysical.setCity(pa.getCity());
			convPhysical.setCountry(pa.getCountry());
			convPhysical.setCountryCode(pa.getCountryCode());
			convPhysical.setPostOfficeBox(pa.getPostOfficeBox());
			convPhysical.setPostalCode(pa.getPostalCode());
			convPhysical.setStateOrProvince(pa.getStateOrProvince());
			convPhysical.setStreet(pa.getStreet());
			convPhysical.setMailingAddress(pa.isMailingAddress());

			// selecting the place for the attribute
			switch (categoryCodes.indexOf(pa.getCategory().getValue())) {
			case 86:
				addressInfo.setHomeAddress(convPhysical);
				break;

			case 87:
				addressInfo.setWorkAddress(convPhysical);
				break;

			case 349:
				addressInfo.setOtherAddress(convPhysical);
				break;
			}
		}

		mapiContact.setPhysicalAddresses(addressInfo);

		// filling Event property set
		MapiContactEventPropertySet eventInfo = new MapiContactEventPropertySet();

		DateTime weddingAnnivers = contact.getEvents().getWeddingAnniversaryValue();
		if (weddingAnnivers != null)
			eventInfo.setWeddingAnniversaryValue(weddingAnnivers.Clone());

		DateTime birth = contact.getEvents().getBirthdayValue();
		if (birth != null)
			eventInfo.setBirthdayValue(birth.Clone());

		mapiContact.setEvents(eventInfo);

		// PersonalInfo property set
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();

		// determining the interested items am. AssociatedPersons
		List<String> children = new List<String>();

		// getting children/spouse name(s) from enum. of A.Persons
		for (AssociatedPerson ap : contact.getAssociatedPersons()) {
			switch (categoryCodes.indexOf(ap.getCategory().getValue())) {
			case 104:
				personalInfo.setSpouseName(ap.getName());
				break;

			case 106:
				children.addItem(ap.getName());
				break;

			case 112:
				personalInfo.setReferredByName(ap.getName());
				break;
			}
		}

		personalInfo.setChildren(children.toArray(new String[0]));

		// getting sites from Urls
		for (Url url : contact.getUrls()) {
			switch (categoryCodes.indexOf(url.getCategory().getValue())) {
			case 86:
				personalInfo.setPersonalHomePage(url.getHref());
				break;

			case 87:
				personalInfo.setHtml(url.getHref());
				personalInfo.setBusinessHomePage(url.getHref());
				break;

			case 351:
				personalInfo.setFtpSite(url.getHref());
				break;
			}
		}

		// getting messaging addresses from Instant Messengers
		for (InstantMessengerAddress ima : contact.getInstantMessengers()) {
			switch (categoryCodes.indexOf(ima.getCategory().getValue())) {
			case 117:
				personalInfo.setInstantMessagingAddress(ima.getAddress());
			}
		}

		// getting format type of notes field
		switch (contact.getNotesFormat()) {
		case 0:
			personalInfo.setBodyType(0);
			break;

		case 1:
			personalInfo.setBodyType(1);
			break;
		}

		personalInfo.setNotes(contact.getNotes());
		
        personalInfo.setAccount(contact.getAccount());
        personalInfo.setCustomerId(contact.getCustomerId());
        personalInfo.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personalInfo.setHobbies(contact.getHobbies());
        personalInfo.setLanguage(contact.getLanguage());
        personalInfo.setGender(contact.getGender());
        personalInfo.setLocation(contact.getLocation());
        personalInfo.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personalInfo.setComputerNetworkName(contact.getComputerNetworkName());
        personalInfo.setFreeBusyLocation(contact.getFreeBusyLocation());
		// filling PersonalInfo property set
		mapiContact.setPersonalInfo(personalInfo);

		// setting the photo from contact
		if (contact.getPhoto() != null) {
			byte[] photoDataBuff = new byte[0];

			if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0)) {
				photoDataBuff = new byte[contact.getPhoto().getData().length];
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoDataBuff), 0);
			}

			mapiContact.setPhoto(new MapiContactPhoto(photoDataBuff, contact.getPhoto().getPhotoImageFormat()));
		}

		// ... filling MapiAttachment collection and MapiAttachment object
		Iterator iterator = contact.getAttachments().iterator();
		while (iterator.hasNext()) {
			MapiAttachment currMapiAttachment = convertAttachment((Attachment) iterator.next(),
					contact.getAttachments().size());

			// add the next subattachment if avaliable
			if (currMapiAttachment != null)
				mapiContact.getAttachments().addMapiAttachment(currMapiAttachment);
		}

		// filling contact id
		if (contact.getId() != null) {
			mapiContact.setEwsId(contact.getId().getEWSId());
			mapiContact.setUid(contact.getId().getWebDavId());
			mapiContact.detectBodyType(contact.getId().getGoogleId());
		}

		return mapiContact;
	}

	/**
	 * Wraps the given vCard property list into a MapiContact.
	 * 
	 * @param vcard
	 *            The vCard property list.
	 */
	private MapiContact wrapMapiContact(VCardPropertyList vcard) {
		return new MapiContact(vcard);
	}

	/**
	 * Creates MapiContact. Tag properties matches some mapi properties, so
	 * MapiContact is created with tag propetties inited.
	 * 
	 * @param rawList
	 *            A collection of properties, renamed tags.
	 * @return MapiContact
	 */
	private MapiContact toMapiContactFromProperties(Iterable<StringTriple2> rawList) {

		MapiPropertyCollection mapiProperties = buildPropertyCollection(rawList);

		MapiContact mapiContact = new MapiContact();
		mapiContact.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		mapiContact.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		mapiContact.setEvents(new MapiContactEventPropertySet(mapiProperties));
		mapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));
		mapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringUtil.EMPTY,
				StringUtil.EMPTY);

		if (mapiProperties.get_Item(0x0037001EL) != null) {
			mapiContact.setSubject(mapiProperties.get_Item(0x0037001EL).getString()); // MapiPropertyTag.PR_SUBJECT
		}

		if (mapiProperties.get_Item(0x1000001EL) != null) {
			mapiContact.setBody(mapiProperties.get_Item(0x1000001EL).getString()); // MapiPropertyTag.PR_BODY
		}

		if (mapiProperties.containsKey(0x6707001EL)) {
			mapiContact.setUid(mapiProperties.get_Item(0x6707001EL).getString());
		}
		return mapiContact;
	}

	private MapiContact fromSimpleContact(FolderUriHolder simpleContact) {
		MapiContact contact = new MapiContact();
		contact.setNameInfo(
				new MapiContactNamePropertySet(simpleContact.getEmail(), StringUtil.EMPTY, simpleContact.getAddress()));
		contact.getNameInfo().setDisplayName(simpleContact.getDisplayName());
		contact.getNameInfo().setNickname(simpleContact.getCompany());
		if (!StringUtil.isNullOrEmpty(simpleContact.getTitle())) {
			contact.setTelephones(new MapiContactTelephonePropertySet());
			contact.getTelephones().setBusinessTelephoneNumber(simpleContact.getTitle());
		}

		if (!StringUtil.isNullOrEmpty(simpleContact.getPhone()) || !StringUtil.isNullOrEmpty(simpleContact.getMobile())
				|| !StringUtil.isNullOrEmpty(simpleContact.getFax())
				|| !StringUtil.isNullOrEmpty(simpleContact.getDepartment())) {
			contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(simpleContact.getPhone(),
					simpleContact.getMobile(), simpleContact.getFax(), simpleContact.getDepartment(), null, null, null));
		}

		if (!StringUtil.isNullOrEmpty(simpleContact.getCity())) {
			contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(simpleContact.getCity()));
		}

		contact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringUtil.EMPTY, StringUtil.EMPTY);
		return contact;
	}

	/**
	 * The index.
	 */
	protected int index;
	/**
	 * The entries.
	 */
	protected Iterable<StringTriple2> entries;
	/**
	 * The contact.
	 */
	protected Contact contact;

	private NamespaceManager context3;

	/**
	 * Maps category strings to their switch codes.
	 */
	private static final ColorIndex categoryCodes;
}
