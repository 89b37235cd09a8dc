/*
 * Converts contact data between the Contact model, XML contact elements and MapiContact property
 * sets. Small factory helpers build Contact-side items such as addresses, phone numbers, e-mail
 * addresses, URLs and events. readPostalAddress rebuilds a postal address from a CalendarProperty
 * tree, reading attributes through getMessageProperty and child elements through
 * lookupPropertyValue. toMapiContact walks a Contact and fills one MAPI property set per area.
 * Category values become integer ids through the shared static propertyIds mapper, and switch
 * statements on those ids route each item to a fixed MAPI slot.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.xml.CalendarProperty;
import com.aspose.email.internal.xml.PropertySetScope;
import com.aspose.email.internal.xml.PropertyValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter
{
	protected int index;
	protected Iterable items;
	protected Contact contact;
	
	/**
	 * Scope passed to lookupPropertyValue by readPostalAddress; when it is null, child lookups
	 * search without a scope.
	 */
	private PropertySetScope propertyFilter;
	private static final ValueMapper propertyIds;

	/**
	 * Builds an associated person that is always marked preferred, whatever the category.
	 */
	private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category)
	{
		AssociatedPerson item = new AssociatedPerson();
		item.setCategory(category);
		item.setName(name);
		item.setPrefered(true);
		return item;
	}

	/**
	 * Wraps the MAPI attachment's binary data in a memory stream and names the resulting
	 * attachment after its long file name.
	 */
	private Attachment toAttachment(MapiAttachment source)
	{
		MemoryStream ms = new MemoryStream(source.getBinaryData());
		Attachment attach = new Attachment(ms, source.getLongFileName());
		return attach;
	}

	/**
	 * Builds an instant messenger address that is always marked preferred.
	 */
	private InstantMessengerAddress createInstantMessengerAddress(String address, InstantMessengerCategory category)
	{
		InstantMessengerAddress item = new InstantMessengerAddress();
		item.setCategory(category);
		item.setAddress(address);
		item.setPrefered(true);
		return item;
	}

	private CustomerEvent createCustomerEvent(DateTime dateTime, EventCategory category)
	{
		CustomerEvent item = new CustomerEvent();
		item.setDateTime(dateTime.Clone());
		item.setCategory(category);
		return item;
	}

	/**
	 * Unlike the other factories here, the caller chooses the preferred flag.
	 */
	private Url createUrl(String href, UrlCategory category, boolean prefered)
	{
		Url item = new Url();
		item.setHref(href);
		item.setCategory(category);
		item.setPrefered(prefered);
		return item;
	}

	/**
	 * Shortcut for the common case: the phone number is marked preferred.
	 */
	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
	{
		return this.createPhoneNumberWithFlag(number, category, true);
	}

	private PhoneNumber createPhoneNumberWithFlag(String number, PhoneNumberCategory category, boolean prefered)
	{
		PhoneNumber item = new PhoneNumber();
		item.setCategory(category);
		item.setNumber(number);
		item.setPrefered(prefered);
		return item;
	}

	/**
	 * Copies every field of the MAPI physical address one to one; the category comes from the
	 * caller and the result is always preferred.
	 */
	private PostalAddress createPostalAddress(MapiContactPhysicalAddress source, PostalAddressCategory category)
	{
		PostalAddress target = new PostalAddress();
		target.setAddress(source.getAddress());
		target.setCity(source.getCity());
		target.setCountry(source.getCountry());
		target.setCountryCode(source.getCountryCode());
		target.setPostOfficeBox(source.getPostOfficeBox());
		target.setPostalCode(source.getPostalCode());
		target.setStateOrProvince(source.getStateOrProvince());
		target.setStreet(source.getStreet());
		target.setMailingAddress(source.isMailingAddress());
		target.setCategory(category);
		target.setPrefered(true);
		return target;
	}

	/**
	 * Shortcut that adds the address as preferred.
	 */
	private void addEmailAddress(EmailAddressList target, EmailAddressCategory category, MapiContactElectronicAddress source)
	{
		this.addEmailAddressWithFlag(target, category, source, true);
	}

	/**
	 * Adds nothing unless the source exists and has both a non-empty display name and a non-empty
	 * address. For example, an address with an empty display name is silently dropped and the list
	 * is left unchanged. The MAPI address type becomes the routing type.
	 */
	private void addEmailAddressWithFlag(EmailAddressList target, EmailAddressCategory category, MapiContactElectronicAddress source, boolean prefered)
	{
		if (source != null && !StringHelper.isNullOrEmpty(source.getDisplayName()) && !StringHelper.isNullOrEmpty(source.getEmailAddress()))
		{
			EmailAddress item = new EmailAddress(source.getEmailAddress(), source.getDisplayName());
			item.setRoutingType(source.getAddressType());
			item.setCategory(category);
			item.setPrefered(prefered);
			target.add(item);
		}
	}

	/**
	 * Searches the child element without any scope restriction.
	 */
	private String getPropertyValue(CalendarProperty calProp, String propName)
	{
		return this.lookupPropertyValue(calProp, propName, null);
	}

	/**
	 * With a filter the child is searched only inside that scope. A missing child yields an empty
	 * string rather than null, so callers can assign the result directly. Inner text is
	 * HTML-decoded before it is returned.
	 */
	private String lookupPropertyValue(CalendarProperty calProp, String propName, PropertySetScope filter)
	{
		CalendarProperty property;
		if (filter != null)
		{
			property = calProp.findChildInScope(propName, filter);
		}
		else
		{
			property = calProp.findChild(propName);
		}

		return property == null ? "" : HtmlUtil.htmlDecode(property.getInnerText());
	}

	/**
	 * Reads an attribute of the element, not a child element. A null parent throws; an element
	 * with no attributes, or without the named attribute, gives an empty string.
	 */
	static String getMessageProperty(CalendarProperty parent, String propName)
	{
		if (parent == null)
		{
			throw new ArgumentNullException(StringDecoder.convertByteToString(new byte[] {}));
		}
		if (parent.getAttributes() == null)
		{
			return StringHelper.EMPTY;
		}
		PropertyValue propValue = parent.getAttributes().find(propName);
		if (propValue != null)
		{
			return propValue.getValue();
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Category and preferred flag come from attributes of the element; the address fields come
	 * from child elements, looked up within propertyFilter.
	 */
	private PostalAddress readPostalAddress(CalendarProperty addr)
	{
		PostalAddress postalAddress = new PostalAddress();
		String pref = getMessageProperty(addr, ContactAttributeNames.CATEGORY);
		// getMessageProperty can still return null when the attribute exists but holds a null
		// value, so the result is reset to empty before it is normalized.
		if (pref == null)
		{
			pref = StringHelper.EMPTY;
		}
		String prefer = pref;

		String prefValue = getMessageProperty(addr, ContactAttributeNames.PREFERRED);
		// An empty or missing preference attribute is replaced by a fixed fallback string, so
		// BooleanHelper.parse never receives an empty value.
		postalAddress.setPrefered(BooleanHelper.parse(StringHelper.isNullOrEmpty(prefValue) ? StringDecoder.convertByteToString(new byte[] {}) : prefValue));

		// The normalized category text is mapped to an id. Two ids select work or home; any other
		// result gives a custom category.
		switch (propertyIds.lookup(StringHelper.normalize(prefer)))
		{
			case 194:
				postalAddress.setCategory(PostalAddressCategory.getWork());
				break;
			case 196:
				postalAddress.setCategory(PostalAddressCategory.getHome());
				break;
			default:
				postalAddress.setCategory(PostalAddressCategory.getCustom());
				break;
		}
		postalAddress.setStreet(this.lookupPropertyValue(addr, ContactFieldNames.STREET, this.propertyFilter));
		postalAddress.setPostOfficeBox(this.lookupPropertyValue(addr, ContactFieldNames.POST_OFFICE_BOX, this.propertyFilter));
		postalAddress.setCity(this.lookupPropertyValue(addr, ContactFieldNames.CITY, this.propertyFilter));
		postalAddress.setStateOrProvince(this.lookupPropertyValue(addr, ContactFieldNames.STATE_OR_PROVINCE, this.propertyFilter));
		postalAddress.setPostalCode(this.lookupPropertyValue(addr, ContactFieldNames.POSTAL_CODE, this.propertyFilter));
		postalAddress.setCountry(this.lookupPropertyValue(addr, ContactFieldNames.COUNTRY, this.propertyFilter));
		postalAddress.setAddress(this.lookupPropertyValue(addr, ContactFieldNames.ADDRESS, this.propertyFilter));
		return postalAddress;
	}

	/**
	 * Creates each MAPI property set in turn, fills it from the contact and attaches it to the
	 * target, then returns the filled MapiContact.
	 */
	private MapiContact toMapiContact(Contact source)
	{
		MapiContact target = new MapiContact();
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(source.getDisplayName());
		nameInfo.setDisplayNamePrefix(source.getPrefix());
		nameInfo.setGeneration(source.getSuffix());
		nameInfo.setFileUnder(source.getFileAs());
		// The mask keeps the low 32 bits as an unsigned long, so an int value of -1 becomes
		// 4294967295.
		nameInfo.setFileUnderID(source.getFileAsMapping() & 0xffffffffL);
		nameInfo.setGivenName(source.getGivenName());
		nameInfo.setMiddleName(source.getMiddleName());
		nameInfo.setSurname(source.getSurname());
		nameInfo.setNickname(source.getNickname());
		nameInfo.setInitials(source.getInitials());
		target.setNameInfo(nameInfo);
		MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
		// Each phone number is routed by its category id. Ids with no case, including the fax ids
		// handled further down, are ignored here. A later number in the same slot replaces an
		// earlier one.
		for (PhoneNumber number : (Iterable<PhoneNumber>) source.getPhoneNumbers())
		{
			switch (propertyIds.lookup(number.getCategory().getValue()))
			{
				case 86:
					// For this category the preferred flag picks the first slot and a
					// non-preferred number goes to the second slot. With two preferred numbers,
					// the last one wins.
					if (number.getPrefered())
					{
						telephones.setHomeTelephoneNumber(number.getNumber());
					}
					else
					{
						telephones.setHome2TelephoneNumber(number.getNumber());
					}
					break;
				case 87:
					if (number.getPrefered())
					{
						telephones.setBusinessTelephoneNumber(number.getNumber());
					}
					else
					{
						telephones.setBusiness2TelephoneNumber(number.getNumber());
					}
					break;
				case 94:
					telephones.setIsdnNumber(number.getNumber());
					break;
				case 95:
					telephones.setMobileTelephoneNumber(number.getNumber());
					break;
				case 96:
					telephones.setPagerTelephoneNumber(number.getNumber());
					break;
				case 97:
					telephones.setCarTelephoneNumber(number.getNumber());
					break;
				case 98:
					telephones.setAssistantTelephoneNumber(number.getNumber());
					break;
				case 99:
					telephones.setCallbackTelephoneNumber(number.getNumber());
					break;
				case 100:
					telephones.setCompanyMainTelephoneNumber(number.getNumber());
					break;
				case 101:
					telephones.setRadioTelephoneNumber(number.getNumber());
					break;
				case 102:
					telephones.setTelexNumber(number.getNumber());
					break;
				case 103:
					telephones.setTtyTddPhoneNumber(number.getNumber());
					break;
				case 349:
					telephones.setOtherTelephoneNumber(number.getNumber());
					break;
				case 350:
					telephones.setPrimaryTelephoneNumber(number.getNumber());
					break;
			}
		}
		target.setTelephones(telephones);
		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		// Assistant and manager names are taken from the associated persons collection rather than
		// from separate contact fields.
		professionalInfo.setAssistant(source.getAssociatedPersons().getAssistant());
		professionalInfo.setManagerName(source.getAssociatedPersons().getManager());
		professionalInfo.setCompanyName(source.getCompanyName());
		professionalInfo.setProfession(source.getProfession());
		professionalInfo.setTitle(source.getJobTitle());
		professionalInfo.setDepartmentName(source.getDepartmentName());
		professionalInfo.setOfficeLocation(source.getOfficeLocation());
		target.setProfessionalInfo(professionalInfo);
		MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
		// Only three category ids map to the three e-mail slots; any other address is dropped. A
		// later address with the same category overwrites the slot.
		for (EmailAddress address : (Iterable<EmailAddress>) source.getEmailAddresses())
		{
			MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();
			electronicAddress.setEmailAddress(address.getAddress());
			electronicAddress.setDisplayName(address.getDisplayName());
			electronicAddress.setAddressType(address.getRoutingType());
			switch (propertyIds.lookup(address.getCategory().getValue()))
			{
				case 88:
					electronicAddresses.setEmail1(electronicAddress);
					break;
				case 89:
					electronicAddresses.setEmail2(electronicAddress);
					break;
				case 90:
					electronicAddresses.setEmail3(electronicAddress);
					break;
			}
		}
		// fax numbers are kept among the phone numbers but stored as electronic addresses
		for (PhoneNumber phoneAsEmail : (Iterable<PhoneNumber>) source.getPhoneNumbers())
		{
			MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();
			electronicAddress.setFaxNumber(phoneAsEmail.getNumber());
			// Only the fax number is set on these entries; the address and display name stay
			// unset. Phone numbers whose ids do not match a fax case create an entry that is then
			// discarded.
			switch (propertyIds.lookup(phoneAsEmail.getCategory().getValue()))
			{
				case 91:
					electronicAddresses.setPrimaryFax(electronicAddress);
					break;
				case 92:
					electronicAddresses.setHomeFax(electronicAddress);
					break;
				case 93:
					electronicAddresses.setBusinessFax(electronicAddress);
					break;
			}
		}
		target.setElectronicAddresses(electronicAddresses);
		MapiContactPhysicalAddressPropertySet addressPropSet = new MapiContactPhysicalAddressPropertySet();
		// Each postal address is copied field by field and placed by category. Unmatched
		// categories are dropped, and a later address for the same slot replaces the earlier one.
		for (PostalAddress address : (Iterable<PostalAddress>) source.getPhysicalAddresses())
		{
			MapiContactPhysicalAddress physAddress = new MapiContactPhysicalAddress();
			physAddress.setAddress(address.getAddress());
			physAddress.setCity(address.getCity());
			physAddress.setCountry(address.getCountry());
			physAddress.setCountryCode(address.getCountryCode());
			physAddress.setPostOfficeBox(address.getPostOfficeBox());
			physAddress.setPostalCode(address.getPostalCode());
			physAddress.setStateOrProvince(address.getStateOrProvince());
			physAddress.setStreet(address.getStreet());
			physAddress.setMailingAddress(address.isMailingAddress());
			switch (propertyIds.lookup(address.getCategory().getValue()))
			{
				case 86:
					addressPropSet.setHomeAddress(physAddress);
					break;
				case 87:
					addressPropSet.setWorkAddress(physAddress);
					break;
				case 349:
					addressPropSet.setOtherAddress(physAddress);
					break;
			}
		}
		target.setPhysicalAddresses(addressPropSet);
		MapiContactEventPropertySet eventsPropSet = new MapiContactEventPropertySet();
		// Dates are copied only when present, so a missing anniversary or birthday leaves that
		// property unset.
		DateTime annivesaryTime = source.getEvents().getWeddingAnniversary();
		if (annivesaryTime != null)
		{
			eventsPropSet.setWeddingAnniversaryTime(annivesaryTime.Clone());
		}
		DateTime birthdayTime = source.getEvents().getBirthday();
		if (birthdayTime != null)
		{
			eventsPropSet.setBirthdayTime(birthdayTime.Clone());
		}
		target.setEvents(eventsPropSet);
		MapiContactPersonalInfoPropertySet psnlInfo = new MapiContactPersonalInfoPropertySet();
		// Children are gathered in a list because a contact can have several. With none, the
		// children property is set to an empty array.
		List child = new List();
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) source.getAssociatedPersons())
		{
			// Spouse and referred-by take the last matching person; every child match is kept.
			switch (propertyIds.lookup(person.getCategory().getValue()))
			{
				case 104:
					psnlInfo.setSpouseName(person.getName());
					break;
				case 106:
					child.addItem(person.getName());
					break;
				case 112:
					psnlInfo.setReferredByName(person.getName());
					break;
			}
		}
		psnlInfo.setChildren((String[])child.toArray(new String[0]));
		// One category id writes the same href to both the HTML property and the business home
		// page.
		for (Url url : (Iterable<Url>) source.getUrls())
		{
			switch (propertyIds.lookup(url.getCategory().getValue()))
			{
				case 86:
					psnlInfo.setPersonalHomePage(url.getHref());
					break;
				case 87:
					psnlInfo.setHtml(url.getHref());
					psnlInfo.setBusinessHomePage(url.getHref());
					break;
				case 351:
					psnlInfo.setFtpSite(url.getHref());
					break;
			}
		}
		// Only one messenger category is mapped, so the last matching address wins and all others
		// are dropped.
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) source.getInstantMessengers())
		{
			switch (propertyIds.lookup(imAddress.getCategory().getValue()))
			{
				case 117:
					psnlInfo.setInstantMessagingAddress(imAddress.getAddress());
					break;
			}
		}

		psnlInfo.setNotes(source.getNotes());

		// The notes format is copied only for the values 0 and 1; any other value leaves the
		// property set's own default.
		switch (source.getNotesFormat())
		{
			case 0:
				psnlInfo.setNotesFormat(0);
				break;
			case 1:
				psnlInfo.setNotesFormat(1);
				break;
		}
		psnlInfo.setAccount(source.getAccount());
		psnlInfo.setCustomerId(source.getCustomerId());
		psnlInfo.setGovernmentIdNumber(source.getGovernmentIdNumber());
		psnlInfo.setHobbies(source.getHobbies());
		psnlInfo.setLanguage(source.getLanguage());
		psnlInfo.setGender(source.getGender());
		psnlInfo.setLocation(source.getLocation());
		psnlInfo.setOrganizationalIdNumber(source.getOrganizationalIdNumber());
		psnlInfo.setComputerNetworkName(source.getComputerNetworkName());
		psnlInfo.setFreeBusyLocation(source.getFreeBusyLocation());
		target.setPersonalInfo(psnlInfo);
		// The photo bytes go into a freshly allocated array. Null or empty data still produces a
		// photo with a zero-length array and the original image format.
		if (source.getPhoto() != null)
		{
			byte[] data = new byte[0];
			if (source.getPhoto().getData() != null && source.getPhoto().getData().length > 0)
			{
				data = new byte[source.getPhoto().getData().length];
				Array.boxing(source.getPhoto().getData()).copyTo(Array.boxing(data), 0);
			}
			target.setPhoto(new MapiContactPhoto(data, source.getPhoto().getPhotoImageFormat()));
		}
		for (Object item : source.getAttachments())
		{
			// The total attachment count is passed along with each attachment, and a null
			// conversion result is skipped rather than added.
			MapiAttachment attachItem = this.toMapiAttachment((Attachment)item, source.getAttachments().size());
			if (attachItem != null)
			{
				target.getAttachments().addMapiAttachment(attachItem);
			}
		}
		// Without an id, body type, revision and product id are left untouched. Otherwise the EWS
		// id drives body type detection, the WebDAV id becomes the revision and the Google id
		// becomes the product id.
		if (source.getId() != null)
		{
			target.detectBodyType(source.getId().getEWSId());
			target.setRevision(source.getId().getWebDavId());
			target.setProductId(source.getId().getGoogleId());
		}
		return target;
	}
}
