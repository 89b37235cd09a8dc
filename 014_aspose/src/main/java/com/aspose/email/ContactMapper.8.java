package com.aspose.email;

import com.aspose.email.internal.ah.ContactStore;
import com.aspose.email.internal.ah.NodeAttribute;
import com.aspose.email.internal.ah.QueryFilter;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class ContactMapper {

	protected Iterable<StringTriple2> entries;

	protected int count;

	protected Contact contact;

	private ContactStore mapper;

	private void addEmailAddress(EmailAddressList k, EmailAddressCategory category, MapiContactElectronicAddress Url,
			boolean p) {
		if (Url != null && !StringHelper.isNullOrEmpty(Url.getDisplayName())
				&& !StringHelper.isNullOrEmpty(Url.getEmailAddress())) {
			EmailAddress emailAddress = new com.aspose.email.EmailAddress(Url.getEmailAddress(),
					Url.getDisplayName());
			emailAddress.setRoutingType(Url.getAddressType());
			emailAddress.setCategory(category);
			emailAddress.setPrefered(p);
			k.add(emailAddress);
		}
	}

	private String readText(QueryFilter item, String propertyName) {
		return readTextFrom(item, propertyName, null);
	}

	private String readTextFrom(QueryFilter item, String prefixName, ContactStore mapper) {
		QueryFilter child = (mapper != null) ? item.selectSingleNode(prefixName, mapper)
				: item.selectSingleNode(prefixName);
		return (child == null) ? "" : HttpUtility.unescapeHtml(child.getInnerText());
	}

	static String getPropertyValue(QueryFilter item, String property) {
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (item.getAttributes() == null) {
			return StringHelper.EMPTY;
		}

		NodeAttribute contactProperty = item.getAttributes().getNamedItem(property);
		return (contactProperty != null) ? contactProperty.getValue() : StringHelper.EMPTY;
	}

	private PostalAddress toPostalAddress(QueryFilter entry) {
		PostalAddress address = new PostalAddress();
		String type = getPropertyValue(entry, StringConstants5.value2);
		if (type == null) {
			type = StringHelper.EMPTY;
		}

		String prefered = getPropertyValue(entry, StringConstants5.preferenceKey);
		address.setPrefered(HexParser.parseBoolean(
				StringHelper.isNullOrEmpty(prefered) ? StringDecoder.decodeString(new byte[] {}) : prefered));

		switch (categoryCodes.lookup(StringHelper.toLower(type))) {
		case 194: {
			address.setCategory(PostalAddressCategory.getWork());
			break;
		}

		case 196: {
			address.setCategory(PostalAddressCategory.getHome());
			break;
		}

		default: {
			address.setCategory(PostalAddressCategory.getCustom());
			break;
		}

		}

		address.setStreet(readTextFrom(entry, AddressElementNames.street, mapper));
		address.setPostOfficeBox(readTextFrom(entry, AddressElementNames.postOfficeBox, mapper));
		address.setCity(readTextFrom(entry, AddressElementNames.city, mapper));
		address.setStateOrProvince(readTextFrom(entry, AddressElementNames.stateOrProvince, mapper));
		address.setPostalCode(readTextFrom(entry, AddressElementNames.postalCode, mapper));
		address.setCountry(readTextFrom(entry, AddressElementNames.country, mapper));
		address.setAddress(readTextFrom(entry, AddressElementNames.address, mapper));
		return address;
	}

	private com.aspose.email.MapiContact toMapiContact(Contact contact) {
		MapiContact mContact = new MapiContact();
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());
		nameInfo.setFileUnder(contact.getFileAs());
		nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());
		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());
		// Name Property Group has been done.
		mContact.setNameInfo(nameInfo);

		MapiContactTelephonePropertySet telePhones = new MapiContactTelephonePropertySet();
		for (Iterator iterator = contact.getPhoneNumbers().iterator(); iterator.hasNext();) {
			PhoneNumber phone = (PhoneNumber) iterator.next();
			switch (categoryCodes.lookup(phone.getCategory().getValue())) {
			case 86: {
				if (phone.getPrefered()) {
					telePhones.setHomeTelephoneNumber(phone.getNumber());
				} else {
					telePhones.setHome2TelephoneNumber(phone.getNumber());
				}
				break;
			}
			case 349:
				telePhones.setOtherTelephoneNumber(phone.getNumber());
				break;
			case 87: {
				if (phone.getPrefered()) {
					telePhones.setBusinessTelephoneNumber(phone.getNumber());
				} else {
					telePhones.setBusiness2TelephoneNumber(phone.getNumber());
				}
				break;
			}
			case 103:
				telePhones.setTtyTddPhoneNumber(phone.getNumber());
				break;
			case 98:
				telePhones.setAssistantTelephoneNumber(phone.getNumber());
				break;
			case 99:
				telePhones.setCallbackTelephoneNumber(phone.getNumber());
				break;
			case 97:
				telePhones.setCarTelephoneNumber(phone.getNumber());
				break;
			case 100:
				telePhones.setCompanyMainTelephoneNumber(phone.getNumber());
				break;
			case 94:
				telePhones.setIsdnNumber(phone.getNumber());
				break;
			case 95:
				telePhones.setMobileTelephoneNumber(phone.getNumber());
				break;
			case 96:
				telePhones.setPagerTelephoneNumber(phone.getNumber());
				break;
			case 350:
				telePhones.setPrimaryTelephoneNumber(phone.getNumber());
				break;
			case 101:
				telePhones.setRadioTelephoneNumber(phone.getNumber());
				break;
			case 102:
				telePhones.setTelexNumber(phone.getNumber());
				break;
			}
		}

		mContact.setTelephones(telePhones);

		MapiContactProfessionalPropertySet professionalset = new MapiContactProfessionalPropertySet();
		professionalset.setAssistant(contact.getAssociatedPersons().getAssistant());
		professionalset.setManagerName(contact.getAssociatedPersons().getManager());
		professionalset.setCompanyName(contact.getCompanyName());
		professionalset.setProfession(contact.getProfession());
		professionalset.setTitle(contact.getJobTitle());
		professionalset.setDepartmentName(contact.getDepartmentName());
		professionalset.setOfficeLocation(contact.getOfficeLocation());
		mContact.setProfessionalInfo(professionalset);

		MapiContactElectronicAddressPropertySet electronicAddress = new MapiContactElectronicAddressPropertySet();
		for (Iterator iterator = contact.getEmailAddresses().iterator(); iterator.hasNext();) {
			EmailAddress emailAddress = (EmailAddress) iterator.next();
			MapiContactElectronicAddress eAddress = new MapiContactElectronicAddress();
			eAddress.setEmailAddress(emailAddress.getAddress());
			eAddress.setDisplayName(emailAddress.getDisplayName());
			eAddress.setAddressType(emailAddress.getRoutingType());
			switch (categoryCodes.lookup(emailAddress.getCategory().getValue())) {
			case 88:
				electronicAddress.setEmail1(eAddress);
				break;
			case 89:
				electronicAddress.setEmail2(eAddress);
				break;
			case 90:
				electronicAddress.setEmail3(eAddress);
				break;
			}
		}

		for (Iterator iterator = contact.getPhoneNumbers().iterator(); iterator.hasNext();) {
			PhoneNumber number = (PhoneNumber) iterator.next();
			MapiContactElectronicAddress eAddress = new MapiContactElectronicAddress();
			eAddress.setFaxNumber(number.getNumber());
			switch (categoryCodes.lookup(number.getCategory().getValue())) {
			case 92:
				electronicAddress.setHomeFax(eAddress);
				break;
			case 93:
				electronicAddress.setBusinessFax(eAddress);
				break;
			case 91:
				electronicAddress.setPrimaryFax(eAddress);
				break;
			}
		}

		mContact.setElectronicAddresses(electronicAddress);

		MapiContactPhysicalAddressPropertySet PhysicalAddress = new MapiContactPhysicalAddressPropertySet();

		for (Iterator iterator = contact.getPhysicalAddresses().iterator(); iterator.hasNext();) {
			PostalAddress eAddress = (PostalAddress) iterator.next();
			MapiContactPhysicalAddress pAddress = new MapiContactPhysicalAddress();
			pAddress.setAddress(eAddress.getAddress());
			pAddress.setCity(eAddress.getCity());
			pAddress.setCountry(eAddress.getCountry());
			pAddress.setCountryCode(eAddress.getCountryCode());
			pAddress.setPostOfficeBox(eAddress.getPostOfficeBox());
			pAddress.setPostalCode(eAddress.getPostalCode());
			pAddress.setStateOrProvince(eAddress.getStateOrProvince());
			pAddress.setStreet(eAddress.getStreet());
			pAddress.setMailingAddress(eAddress.isMailingAddress());
			switch (categoryCodes.lookup(eAddress.getCategory().getValue())) {
			case 86:
				PhysicalAddress.setHomeAddress(pAddress);
				break;
			case 349:
				PhysicalAddress.setOtherAddress(pAddress);
				break;
			case 87:
				PhysicalAddress.setWorkAddress(pAddress);
				break;
			}
		}

		mContact.setPhysicalAddresses(PhysicalAddress);

		MapiContactEventPropertySet eventProperties = new MapiContactEventPropertySet();
		DateTime birthdayTime = contact.getEvents().getBirthdayDateTime();
		if (birthdayTime != null) {
			eventProperties.setBirthdayDateTime(birthdayTime.Clone());
		}

		DateTime anniversaryTime = contact.getEvents().getAnniversaryDateTime();
		if (anniversaryTime != null) {
			eventProperties.setAnniversaryDateTime(anniversaryTime.Clone());
		}

		mContact.setEvents(eventProperties);

		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		List childern = new List();
		for (Iterator iterator = contact.getAssociatedPersons().iterator(); iterator.hasNext();) {
			AssociatedPerson associatedPerson = (AssociatedPerson) iterator.next();
			switch (categoryCodes.lookup(associatedPerson.getCategory().getValue())) {
			case 104:
				personalInfo.setSpouseName(associatedPerson.getName());
				break;
			case 106:
				childern.addItem(associatedPerson.getName());
				break;
			case 112: {
				personalInfo.setReferredByName(associatedPerson.getName());
				break;
			}
			}
		}

		personalInfo.setChildren((String[]) childern.toArray(new String[0]));

		for (Iterator iterator = contact.getUrls().iterator(); iterator.hasNext();) {
			Url url = (Url) iterator.next();
			switch (categoryCodes.lookup(url.getCategory().getValue())) {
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

		for (Iterator iterator = contact.getInstantMessengers().iterator(); iterator.hasNext();) {
			InstantMessengerAddress address = (InstantMessengerAddress) iterator.next();
			switch (categoryCodes.lookup(address.getCategory().getValue())) {
			case 117: {
				personalInfo.setInstantMessagingAddress(address.getAddress());
				break;
			}
			}
		}

		switch (contact.getNotesFormat()) {
		case 0:
			personalInfo.setBodyType(0);
			break;
		case 1:
			personalInfo.setBodyType(1);
			break;
		default:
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
		mContact.setPersonalInfo(personalInfo);

		if (contact.getPhoto() != null) {
			byte[] buffer = new byte[0];
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
				buffer = new byte[contact.getPhoto().getData().length];
				Array.<Byte>boxing(contact.getPhoto().getData()).copyTo(Array.<Byte>boxing(buffer), 0);
			}

			MapiContactPhoto photo = new MapiContactPhoto(buffer, contact.getPhoto().getPhotoImageFormat());
			mContact.setPhoto(photo);
		}

		Iterator iterator1 = contact.getAttachments().iterator();

		while (iterator1.hasNext()) {

			MapiAttachment mapiAttachment = toMapiAttachment((Attachment) iterator1.next(),
					contact.getAttachments().size());
			if (mapiAttachment != null) {
				mContact.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}

		if (contact.getId() != null) {
			mContact.setEwsId(contact.getId().getEWSId());
			mContact.setUid(contact.getId().getWebDavId());
			mContact.setGoogleId(contact.getId().getGoogleId());
		}

		return mContact;
	}

	private com.aspose.email.MapiContact wrapMapiContact(VCardPropertyCollection coll) {
		return new com.aspose.email.MapiContact(coll);
	}

	private com.aspose.email.MapiContact toMapiContactFromProperties(Iterable<StringTriple2> properties) {
		// Create a collection containing all these properties.
		MapiPropertyCollection maPropertyCollection = buildProperties(properties);

		com.aspose.email.MapiContact contactItem = new com.aspose.email.MapiContact();
		contactItem.setNameInfo(new MapiContactNamePropertySet(maPropertyCollection));
		contactItem.setTelephones(new MapiContactTelephonePropertySet(maPropertyCollection));
		contactItem.setProfessionalInfo(new MapiContactProfessionalPropertySet(maPropertyCollection));
		contactItem.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(maPropertyCollection));
		contactItem.setEvents(new MapiContactEventPropertySet(maPropertyCollection));
		contactItem.setPersonalInfo(new MapiContactPersonalInfoPropertySet(maPropertyCollection));
		contactItem.setsIMapiMessageItemMembers(com.aspose.email.MapiContact.messageClass, StringHelper.EMPTY,
				StringHelper.EMPTY);

		if (maPropertyCollection.get_Item(3604510L) != null) {
			contactItem.setSubject(maPropertyCollection.get_Item(3604510L).getString());
		}
		if (maPropertyCollection.get_Item(268435486L) != null) {
			contactItem.setBody(maPropertyCollection.get_Item(268435486L).getString());
		}

		if (maPropertyCollection.containsKey(1728512030L)) {
			contactItem.setUid(maPropertyCollection.get_Item(1728512030L).getString());
		}

		return contactItem;
	}

	private com.aspose.email.MapiContact fromSimpleContact(FolderUris representation) {
		com.aspose.email.MapiContact contactItem = new com.aspose.email.MapiContact();

		contactItem.setNameInfo(new MapiContactNamePropertySet(representation.getTasksUri(), StringHelper.EMPTY,
				representation.getSentItemsUri()));

		contactItem.getNameInfo().setDisplayName(representation.getCalendarUri());
		contactItem.getNameInfo().setNickname(representation.getNotesUri());

		if (!StringHelper.isNullOrEmpty(representation.getRootUri())) {
			contactItem.setTelephones(new MapiContactTelephonePropertySet());
			contactItem.getTelephones().setBusinessTelephoneNumber(representation.getRootUri());
		}

		if (!StringHelper.isNullOrEmpty(representation.getSubmissionUri())
				|| !StringHelper.isNullOrEmpty(representation.getJournalUri())
				|| !StringHelper.isNullOrEmpty(representation.getDraftsUri())
				|| !StringHelper.isNullOrEmpty(representation.getOutboxUri())) {
			contactItem.setProfessionalInfo(
					new MapiContactProfessionalPropertySet(representation.getSubmissionUri(),
							representation.getJournalUri(), representation.getDraftsUri(),
							representation.getOutboxUri(), null, null, null));
		}

		if (!StringHelper.isNullOrEmpty(representation.getDeletedItemsUri())) {
			contactItem.setElectronicAddresses(
					new MapiContactElectronicAddressPropertySet(representation.getDeletedItemsUri()));
		}

		contactItem.setsIMapiMessageItemMembers(com.aspose.email.MapiContact.messageClass, StringHelper.EMPTY,
				StringHelper.EMPTY);

		return contactItem;
	}

	private static final DayNameTable categoryCodes;

}
