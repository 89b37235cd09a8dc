package com.aspose.email;

import com.aspose.email.internal.ac.FilterNode;
import com.aspose.email.internal.ac.PropertyQuery;
import com.aspose.email.internal.ac.XmlQueryChild;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ContactBase {
	protected int mode;
	protected Iterable<TextProperty> items;
	protected Contact contact;
	private PropertyQuery propertyQuery;
	// Maps category names to the switch codes used below
	private static final CodeMap categoryCodes;

	private void addEmailAddress(EmailAddressList addresses, EmailAddressCategory category,
			MapiContactElectronicAddress address) {
		addEmailAddress(addresses, category, address, true);
	}

	private void addEmailAddress(EmailAddressList addresses, EmailAddressCategory category,
			MapiContactElectronicAddress address, boolean prefered) {
		if (address == null || StringHelper.isNullOrEmpty(address.getDisplayName()))
			return;
		if (StringHelper.isNullOrEmpty(address.getEmailAddress()))
			return;

		EmailAddress emailAddress = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
		emailAddress.setRoutingType(address.getAddressType());
		emailAddress.setCategory(category);
		emailAddress.setPrefered(prefered);
		addresses.add(emailAddress);
	}

	static String getPropertyString(FilterNode contact, String propName)
	{
		if (contact == null)
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		if (contact.getAttributes() == null)
			return StringHelper.EMPTY;
		XmlQueryChild p = contact.getAttributes().getNamedItem(propName);
		return (p != null) ? p.getValue() : StringHelper.EMPTY;
	}

	private String getPropertyValue(FilterNode contact, String propName, PropertyQuery ctx)
	{
		FilterNode node = (ctx != null) ? contact.selectSingleNode(propName, ctx) : contact.selectSingleNode(propName);
		return (node == null) ? "" : HttpUtility.htmlDecode(node.getInnerText());
	}

	private String getPropertyValue(FilterNode contact, String propName)
	{
		return getPropertyValue(contact, propName, null);
	}

	private PostalAddress toPostalAddress(FilterNode contact)
	{
		PostalAddress address = new PostalAddress();
		String addressCode = ContactBase.getPropertyString(contact, AddressAttributes.CATEGORY);
		if (addressCode == null)
			addressCode = StringHelper.EMPTY;
		String primary = ContactBase.getPropertyString(contact, AddressAttributes.PREFERRED);
		address.setPrefered(BooleanParser.parse(StringHelper.isNullOrEmpty(primary) ? zblm.a(new byte[]{}) : primary));

		switch (categoryCodes.lookup(StringHelper.toLower(addressCode)))
		{
			case 194:
				address.setCategory(PostalAddressCategory.getWork());
				break;
			case 196:
				address.setCategory(PostalAddressCategory.getHome());
				break;
			default:
				address.setCategory(PostalAddressCategory.getCustom());
				break;
		}

		address.setStreet(getPropertyValue(contact, AddrBook.STREET, propertyQuery));
		address.setPostOfficeBox(getPropertyValue(contact, AddrBook.POBOX, propertyQuery));
		address.setCity(getPropertyValue(contact, AddrBook.CITY, propertyQuery));
		address.setStateOrProvince(getPropertyValue(contact, AddrBook.PROV, propertyQuery));
		address.setPostalCode(getPropertyValue(contact, AddrBook.ZIP, propertyQuery));
		address.setCountry(getPropertyValue(contact, AddrBook.COUNTRY, propertyQuery));
		address.setAddress(getPropertyValue(contact, AddrBook.ALL, propertyQuery));
		return address;
	}

	private MapiContact toMapiContact(Contact contact)
	{
		MapiContact mapiContact = new MapiContact();

		// Store name info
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
		mapiContact.setNameInfo(nameInfo);

		// Store telephone information
		MapiContactTelephonePropertySet telephone = new MapiContactTelephonePropertySet();
		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			switch (categoryCodes.lookup(phone.getCategory().getValue()))
			{
				case 86:
					if (phone.getPrefered())
						telephone.setHomeTelephoneNumber(phone.getNumber());
					else
						telephone.setHome2TelephoneNumber(phone.getNumber());
					break;
				case 87:
					if (phone.getPrefered())
						telephone.setBusinessTelephoneNumber(phone.getNumber());
					else
						telephone.setBusiness2TelephoneNumber(phone.getNumber());
					break;
				case 94:
					telephone.setIsdnNumber(phone.getNumber());
					break;
				case 95:
					telephone.setMobileTelephoneNumber(phone.getNumber());
					break;
				case 96:
					telephone.setPagerTelephoneNumber(phone.getNumber());
					break;
				case 97:
					telephone.setCarTelephoneNumber(phone.getNumber());
					break;
				case 98:
					telephone.setAssistantTelephoneNumber(phone.getNumber());
					break;
				case 99:
					telephone.setCallbackTelephoneNumber(phone.getNumber());
					break;
				case 100:
					telephone.setCompanyMainTelephoneNumber(phone.getNumber());
					break;
				case 101:
					telephone.setRadioTelephoneNumber(phone.getNumber());
					break;
				case 102:
					telephone.setTelexNumber(phone.getNumber());
					break;
				case 103:
					telephone.setTtyTddPhoneNumber(phone.getNumber());
					break;
				case 349:
					telephone.setOtherTelephoneNumber(phone.getNumber());
					break;
				case 350:
					telephone.setPrimaryTelephoneNumber(phone.getNumber());
					break;
				default:
					break;
			}
		}

		mapiContact.setTelephones(telephone);

		MapiContactProfessionalPropertySet workInfo = new MapiContactProfessionalPropertySet();
		workInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
		workInfo.setManagerName(contact.getAssociatedPersons().getManager());
		workInfo.setCompanyName(contact.getCompanyName());
		workInfo.setProfession(contact.getProfession());
		workInfo.setTitle(contact.getJobTitle());
		workInfo.setDepartmentName(contact.getDepartmentName());
		workInfo.setOfficeLocation(contact.getOfficeLocation());
		mapiContact.setProfessionalInfo(workInfo);

		// Store elcetronic address information
		MapiContactElectronicAddressPropertySet electronicAddria = new MapiContactElectronicAddressPropertySet();

		for (EmailAddress address : contact.getEmailAddresses())
		{
			MapiContactElectronicAddress e = new MapiContactElectronicAddress();
			e.setEmailAddress(address.getAddress());
			e.setDisplayName(address.getDisplayName());
			e.setAddressType(address.getRoutingType());

			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 88:
					electronicAddria.setEmail1(e);
					break;
				case 89:
					electronicAddria.setEmail2(e);
					break;
				case 90:
					electronicAddria.setEmail3(e);
					break;
			}
		}

		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			MapiContactElectronicAddress e = new MapiContactElectronicAddress();
			e.setFaxNumber(phone.getNumber());

			switch (categoryCodes.lookup(phone.getCategory().getValue()))
			{
				case 91:
					electronicAddria.setPrimaryFax(e);
					break;
				case 92:
					electronicAddria.setHomeFax(e);
					break;
				case 93:
					electronicAddria.setBusinessFax(e);
					break;
			}
		}

		mapiContact.setElectronicAddresses(electronicAddria);

		MapiContactPhysicalAddressPropertySet physical = new MapiContactPhysicalAddressPropertySet();
		for (PostalAddress address : contact.getPhysicalAddresses())
		{
			MapiContactPhysicalAddress e = new MapiContactPhysicalAddress();
			e.setAddress(address.getAddress());
			e.setCity(address.getCity());
			e.setCountry(address.getCountry());
			e.setCountryCode(address.getCountryCode());
			e.setPostOfficeBox(address.getPostOfficeBox());
			e.setPostalCode(address.getPostalCode());
			e.setStateOrProvince(address.getStateOrProvince());
			e.setStreet(address.getStreet());
			e.setMailingAddress(address.isMailingAddress());

			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 86:
					physical.setHomeAddress(e);
					break;
				case 87:
					physical.setWorkAddress(e);
					break;
				case 349:
					physical.setOtherAddress(e);
					break;
			}
		}
		mapiContact.setPhysicalAddresses(physical);

		// Store event information
		MapiContactEventPropertySet event = new MapiContactEventPropertySet();
		DateTime dateTime = contact.getEvents().getAnniversaryTime();
		if (dateTime != null)
			event.setWeddingAnniversaryTime(dateTime.Clone());

		dateTime = contact.getEvents().getBirthdayTime();
		if (dateTime != null)
			event.setBirthdayTime(dateTime.Clone());

		mapiContact.setEvents(event);

		// Store miscellaneous information
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		List<String> childrenList = new List<String>();
		for (AssociatedPerson person : contact.getAssociatedPersons())
		{
			switch (categoryCodes.lookup(person.getCategory().getValue()))
			{
				case 104:
					personalInfo.setSpouseName(person.getName());
					break;
				case 106:
					childrenList.addItem(person.getName());
					break;
				case 112:
					personalInfo.setReferredByName(person.getName());
					break;
			}
		}
		personalInfo.setChildren(childrenList.toArray(new String[0]));

		for (Url url : contact.getUrls())
		{
			switch (categoryCodes.lookup(url.getCategory().getValue()))
			{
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

		for (InstantMessengerAddress im : contact.getInstantMessengers())
		{
			switch (categoryCodes.lookup(im.getCategory().getValue()))
			{
				case 117:
					personalInfo.setInstantMessagingAddress(im.getAddress());
					break;
			}
		}

		switch (contact.getNotesFormat())
		{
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

		mapiContact.setPersonalInfo(personalInfo);

		if (contact.getPhoto() != null)
		{
			byte[] photoData = new byte[(contact.getPhoto().getData() == null ? 0 : contact.getPhoto().getData().length)];
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
			}
			mapiContact.setPhoto(new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat()));
		}

		for (Attachment attachment : contact.getAttachments())
		{
			MapiAttachment mapiAttachment = toMapiAttachment(attachment, contact.getAttachments().size());
			if (mapiAttachment != null)
			{
				mapiContact.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}
		if (contact.getId() != null)
		{
			mapiContact.setEwsId(contact.getId().getEWSId());
			mapiContact.setWebDavId(contact.getId().getWebDavId());
			mapiContact.setGoogleId(contact.getId().getGoogleId());
		}

		return mapiContact;
	}

	private MapiContact wrapMapiContact(ContactPropertyBag vCardList)
	{
		return new MapiContact(vCardList);
	}

	private MapiContact fromMapiProperties(Iterable<TextProperty> items)
	{
		MapiPropertyCollection properties = toMapiProperties(items);
		MapiContact contact = new MapiContact();

		contact.setNameInfo(new MapiContactNamePropertySet(properties));
		contact.setTelephones(new MapiContactTelephonePropertySet(properties));
		contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
		contact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
		contact.setEvents(new MapiContactEventPropertySet(properties));
		contact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
		contact.setsIMapiMessageItemMembers(MapiContact.DEFAULT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
		if (properties.get_Item(3604510L) != null)
			contact.setSubject(properties.get_Item(3604510L).getString());
		if (properties.get_Item(268435486L) != null)
			contact.setBody(properties.get_Item(268435486L).getString());
		if (properties.containsKey(1728512030L))
			contact.setWebDavId(properties.get_Item(1728512030L).getString());

		return contact;
	}

	private MapiContact fromContactRecord(Properties contactRecord)
	{
		MapiContact contact = new MapiContact();

		contact.setNameInfo(new MapiContactNamePropertySet(contactRecord.getGivenName(), StringHelper.EMPTY, contactRecord.getSurname()));
		contact.getNameInfo().setDisplayName(contactRecord.getDisplayName());
		contact.getNameInfo().setNickname(contactRecord.getNickname());

		if (!StringHelper.isNullOrEmpty(contactRecord.getBusinessPhone()))
		{
			contact.setTelephones(new MapiContactTelephonePropertySet());
			contact.getTelephones().setBusinessTelephoneNumber(contactRecord.getBusinessPhone());
		}

		if (!StringHelper.isNullOrEmpty(contactRecord.getTitle()) ||
				!StringHelper.isNullOrEmpty(contactRecord.getCompanyName()) ||
				!StringHelper.isNullOrEmpty(contactRecord.getDepartmentName()) || !StringHelper.isNullOrEmpty(contactRecord.getOfficeLocation()))
		{
			contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(contactRecord.getTitle(), contactRecord.getCompanyName(),
				contactRecord.getDepartmentName(), contactRecord.getOfficeLocation(), null, null, null));
		}

		if (!StringHelper.isNullOrEmpty(contactRecord.getEmailAddress()))
		{
			contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(contactRecord.getEmailAddress()));
		}
		contact.setsIMapiMessageItemMembers(MapiContact.DEFAULT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);

		return contact;
	}
}
