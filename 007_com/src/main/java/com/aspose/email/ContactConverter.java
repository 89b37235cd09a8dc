/*
 * Builds a Contact from an XML contact entry, and separately from a flat ContactDetails record.
 * toContact first registers namespaces and stores the document root in two fields, and every later
 * query reads those fields, so that setup must come first. It then walks one section at a time
 * (emails, postal addresses, phones, URLs, birthday, events, messengers, related people, photo,
 * id, name, organization and notes), adding each matching node to the contact's collections.
 * Category text is lowercased and looked up in the shared categoryCodes map; values with no
 * matching case keep their original text as a custom category.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.system.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;

class ContactConverter {
	protected int kind;

	/**
	 * Overwritten at the start of each toContact call; all XPath queries in that call run against
	 * this root.
	 */
	private XmlNode root;
	/**
	 * Rebuilt on each toContact call from the document's own name table, so prefixes in the query
	 * paths resolve against that document.
	 */
	private XmlNamespaceManager namespaceManager;
	/**
	 * Shared static map from lowercased category strings to integer positions; every switch on a
	 * rel, protocol or notes attribute tests the position it returns.
	 */
	private static final StringSwitchMap categoryCodes;

	/**
	 * Fills a new Contact in a fixed order of sections; a section whose query finds nothing is
	 * skipped, so missing elements leave the defaults of Contact in place.
	 */
	protected final Contact toContact(XmlDocument propertyBag) {
		Contact contact = new Contact();

		// Namespace manager for the queries below
		this.namespaceManager = new XmlNamespaceManager(propertyBag.getNameTable());
		// Both the default and the prefixed namespace must be registered before any selectNodes
		// call, or paths using them would not match.
		this.namespaceManager.addNamespace("", ContactXmlNamespaces.DEFAULT_URI);
		this.namespaceManager.addNamespace(EncodedStrings.decode(new byte[] {}), ContactXmlNamespaces.PREFIXED_URI);

		this.root = propertyBag.getDocumentElement();

		// Read up front but used only at the end, where it is combined with the network id to
		// build the contact id.
		String entryKey = getAttribute(root, ContactXmlPaths.ID_KEY);

		// Get email addresses
		Iterable entries;
		// A null node list skips the whole section rather than failing.
		if ((entries = root.selectNodes(ContactXmlPaths.EMAIL_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries) {
				EmailAddress address;
				String primary = getAttribute(entry, ContactXmlAttributes.PRIMARY_ATTRIBUTE);

				String emailAddress = getAttribute(entry, ContactXmlAttributes.ADDRESS_ATTRIBUTE);
				String displayName = getAttribute(entry, ContactXmlAttributes.DISPLAY_NAME_ATTRIBUTE);
				address = new EmailAddress(emailAddress, displayName);

				// An absent or empty primary attribute is replaced with a fixed fallback value
				// before parsing, so parse receives the encoded value instead of null.
				address.setPrefered(
						BooleanExtensions.parse(StringExtensions.isNullOrEmpty(primary) ? EncodedStrings.decode(new byte[] {}) : primary));
				// Every address read here gets the Custom category, whatever the entry says.
				address.setCategory(EmailAddressCategory.getCustom());

				contact.getEmailAddresses().add(address);
			}
		}

		// Get physical addresses
		Iterable entries2;
		if ((entries2 = root.selectNodes(ContactXmlPaths.POSTAL_ADDRESS_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries2) {
				PostalAddress address;
				// Field mapping is left to readPostalAddress; every postal address is then marked
				// preferred.
				address = readPostalAddress(entry);
				address.setPrefered(true);
				contact.getPhysicalAddresses().add(address);
			}
		}

		// Get phone numbers
		Iterable entries3;
		if ((entries3 = root.selectNodes(ContactXmlPaths.PHONE_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries3) {
				PhoneNumber number = new PhoneNumber();
				// The number is the element's text content, not an attribute.
				number.setNumber(entry.getInnerText());

				String category = getAttribute(entry, ContactXmlAttributes.REL_ATTRIBUTE);
				// A missing rel becomes empty, so the lowercasing and lookup below always receive
				// a string.
				if (category == null)
					category = StringExtensions.EMPTY;

				// Matching is case-insensitive because only the lowercased copy is looked up. For
				// example, a rel of "Custom-Line" is looked up as "custom-line"; if that position
				// is not a listed case, the default keeps "Custom-Line" as the label.
				switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(category)))
				{
					case 196:
					{
						number.setCategory(PhoneNumberCategory.getHome());
					}
					break;
					case 208:
					{
						number.setCategory(PhoneNumberCategory.getHomeFax());
					}
					break;
					case 194:
					{
						number.setCategory(PhoneNumberCategory.getWork());
					}
					break;
					case 207:
					{
						number.setCategory(PhoneNumberCategory.getWorkFax());
					}
					break;
					case 195:
					{
						number.setCategory(PhoneNumberCategory.getMobile());
					}
					break;
					case 197:
					{
						number.setCategory(PhoneNumberCategory.getPager());
					}
					break;
					case 202:
					{
						number.setCategory(PhoneNumberCategory.getCustom());
					}
					break;
					case 200:
					{
						number.setCategory(PhoneNumberCategory.getCar());
					}
					break;
					case 203:
					{
						number.setCategory(PhoneNumberCategory.getAssistant());
					}
					break;
					case 204:
					{
						number.setCategory(PhoneNumberCategory.getTtyTdd());
					}
					break;
					case 199:
					{
						number.setCategory(PhoneNumberCategory.getIsdn());
					}
					break;
					case 206:
					{
						number.setCategory(PhoneNumberCategory.getTelex());
					}
					break;
					case 201:
					{
						number.setCategory(PhoneNumberCategory.getCallback());
					}
					break;
					case 198:
					{
						number.setCategory(PhoneNumberCategory.getCustom());
						number.setPrefered(true);
					}
					break;
					case 205:
					{
						number.setCategory(PhoneNumberCategory.getCompany());
					}
					break;
					default:
					{
						// Uses the original-case category text, not the lowercased lookup key.
						number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
					}
				}

				// Runs after the switch, so every phone ends up preferred whichever branch ran.
				number.setPrefered(true);
				contact.getPhoneNumbers().add(number);
			}
		}

		// Get Urls
		Iterable entries4;
		if ((entries4 = root.selectNodes(ContactXmlPaths.URL_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries4) {
				Url url = new Url();

				// The link target comes from the href attribute; rel below only selects the
				// category.
				url.setHref(getAttribute(entry, ContactXmlAttributes.HREF_ATTRIBUTE));

				String category = getAttribute(entry, ContactXmlAttributes.REL_ATTRIBUTE);
				if (category == null)
					category = StringExtensions.EMPTY;

				switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(category)))
				{
					case 209:
					{
						url.setCategory(UrlCategory.getProfile());
					}
					break;
					case 210:
					{
						url.setCategory(UrlCategory.getWork());
					}
					break;
					case 211:
					{
						url.setCategory(UrlCategory.getBlog());
					}
					break;
					case 212:
					{
						url.setCategory(UrlCategory.getHome());
					}
					break;
					case 213:
					{
						url.setCategory(UrlCategory.getHomePage());
					}
					break;
					default:
					{
						// Unmatched URL rel values keep their original text as the category name.
						url.setCategory(new UrlCategory(category));
					}
				}

				url.setPrefered(true);
				contact.getUrls().add(url);
			}
		}

		// Get birthday
		XmlNode entrybirthday;
		// selectSingleNode takes only the first birthday element; the date comes from its date
		// attribute.
		if ((entrybirthday = root.selectSingleNode(ContactXmlPaths.BIRTHDAY_PATH, namespaceManager)) != null) {
			CustomerEvent evt = new CustomerEvent();
			evt.setCategory(EventCategory.getBirthday());
			evt.setDate(DateTime.parse(getAttribute(entrybirthday, ContactXmlAttributes.DATE_ATTRIBUTE)).Clone());

			contact.getEvents().add(evt);
		}

		// Get events
		Iterable entries5;
		if ((entries5 = root.selectNodes(ContactXmlPaths.EVENT_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries5) {
				CustomerEvent evt = new CustomerEvent();
				XmlNode entry2;
				// An event with no When child is skipped before being added, so only dated events
				// reach the contact.
				if ((entry2 = entry.selectSingleNode(ContactXmlPaths.WHEN_PATH, namespaceManager)) != null) {
					evt.setDate(DateTime.parse(getAttribute(entry2, ContactXmlAttributes.START_ATTRIBUTE)).Clone());
				} else {
					continue;
				}

				String category = getAttribute(entry, ContactXmlAttributes.REL_ATTRIBUTE);
				if (category == null)
					category = StringExtensions.EMPTY;

				switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(category)))
				{
					case 214:
					{
						evt.setCategory(EventCategory.getAnniversary());
					}
					break;
					default:
					{
						// Unknown event rel text becomes the category's first argument, with an
						// empty second argument.
						evt.setCategory(new EventCategory(category,
								StringExtensions.EMPTY));
					}
				}

				contact.getEvents().add(evt);
			}
		}

		// Get Instant messenger addresses
		Iterable entries6;
		if ((entries6 = root.selectNodes(ContactXmlPaths.IM_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries6) {
				InstantMessengerAddress address = new InstantMessengerAddress();

				address.setAddress(getAttribute(entry, ContactXmlAttributes.ADDRESS_ATTRIBUTE));

				// Messenger entries are classified by their protocol attribute instead of rel.
				String category = getAttribute(entry, ContactXmlAttributes.PROTOCOL_ATTRIBUTE);
				if (category == null)
					category = StringExtensions.EMPTY;

				// Same case-insensitive lookup as for phones; unmatched protocols become a custom
				// InstantMessengerCategory carrying the raw text.
				switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(category)))
				{
					case 215:
					{
						address.setCategory(InstantMessengerCategory.getAIM());
					}
					break;
					case 216:
					{
						address.setCategory(InstantMessengerCategory.getGoogleTalk());
					}
					break;
					case 217:
					{
						address.setCategory(InstantMessengerCategory.getICQ());
					}
					break;
					case 218:
					{
						address.setCategory(InstantMessengerCategory.getJabber());
					}
					break;
					case 219:
					{
						address.setCategory(InstantMessengerCategory.getMSN());
					}
					break;
					case 220:
					{
						address.setCategory(InstantMessengerCategory.getQQ());
					}
					break;
					case 221:
					{
						address.setCategory(InstantMessengerCategory.getSkype());
					}
					break;
					case 222:
					{
						address.setCategory(InstantMessengerCategory.getYahoo());
					}
					break;
					default:
					{
						address.setCategory(new InstantMessengerCategory(category));
					}
				}

				address.setPrefered(true);
				contact.getInstantMessengers().add(address);
			}
		}

		// Get Associated Persons
		Iterable entries7;
		if ((entries7 = root.selectNodes(ContactXmlPaths.RELATION_PATH, namespaceManager)) != null) {
			for (XmlNode entry : (Iterable<XmlNode>) entries7) {
				AssociatedPerson person = new AssociatedPerson();
				// The person's name is the element's text content.
				person.setName(entry.getInnerText());

				String category = getAttribute(entry, ContactXmlAttributes.REL_ATTRIBUTE);
				if (category == null)
					category = StringExtensions.EMPTY;

				switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(category)))
				{
					case 224:
					{
						person.setCategory(AssociatedPersonCategory.getBrother());
					}
					break;
					case 225:
					{
						person.setCategory(AssociatedPersonCategory.getChild());
					}
					break;
					case 229:
					{
						person.setCategory(AssociatedPersonCategory.getFriend());
					}
					break;
					// Two distinct codes both map to DomesticPartner.
					case 226:
					case 227:
					{
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
					}
					break;
					case 228:
					{
						person.setCategory(AssociatedPersonCategory.getFather());
					}
					break;
					case 238:
					{
						person.setCategory(AssociatedPersonCategory.getSpouse());
					}
					break;
					case 223:
					{
						person.setCategory(AssociatedPersonCategory.getAssistant());
					}
					break;
					case 237:
					{
						person.setCategory(AssociatedPersonCategory.getSister());
					}
					break;
					// Two distinct codes both map to ReferredBy.
					case 234:
					case 235:
					{
						person.setCategory(AssociatedPersonCategory.getReferredBy());
					}
					break;
					case 233:
					{
						person.setCategory(AssociatedPersonCategory.getPartner());
					}
					break;
					case 236:
					{
						person.setCategory(AssociatedPersonCategory.getRelative());
					}
					break;
					case 232:
					{
						person.setCategory(AssociatedPersonCategory.getParent());
					}
					break;
					case 231:
					{
						person.setCategory(AssociatedPersonCategory.getMother());
					}
					break;
					case 230:
					{
						person.setCategory(AssociatedPersonCategory.getManager());
					}
					break;
					default:
					{
						// Relations with no listed code keep their original rel text as the
						// category.
						person.setCategory(new AssociatedPersonCategory(category));
					}
				}

				person.setPrefered(true);
				contact.getAssociatedPersons().add(person);
			}
		}

		// Picture (Photo)

		String photoSubStream = StringExtensions.format(EncodedStrings.decode(new byte[] {}), new Object[] {ContactXmlPaths.LINK_PATH, ContactXmlAttributes.PHOTO_REL});
		XmlNode entrypicture;
		// The query string is formatted above from the link path and the photo rel value.
		if ((entrypicture = root.selectNode(photoSubStream)) != null) {
			// A photo is created only when the node has attributes, the fixed named attribute and
			// an href; the href then becomes the photo's entry id.
			if (entrypicture.getAttributes() != null) {
				if (entrypicture.getAttributes().getNamedItem(EncodedStrings.decode(new byte[] {})) != null) {
					if (entrypicture.getAttributes().getNamedItem(ContactXmlAttributes.HREF_ATTRIBUTE) != null) {
						contact.setPhoto(new ContactPhoto());

						contact.getPhoto().getId().setEntryId(getAttribute(entrypicture, ContactXmlAttributes.HREF_ATTRIBUTE));
					}
				}
			}
		}

		// The text read here is combined with entryKey through ContactKey.encode to form the
		// contact's entry id.
		String networkID = getInnerText(root, "");

		// Create contact Id
		contact.getId().setEntryId(ContactKey.encode(new ContactKey(networkID, entryKey)));

		// Name
		XmlNode entryname;
		// Name parts are read relative to the name element, and only when that element exists.
		if ((entryname = root.selectSingleNode(ContactXmlPaths.NAME_PATH, namespaceManager)) != null) {
			contact.setPrefix(selectText(entryname, ContactXmlPaths.PREFIX_PATH, namespaceManager));
			contact.setGivenName(selectText(entryname, ContactXmlPaths.GIVEN_NAME_PATH, namespaceManager));
			contact.setSurname(selectText(entryname, ContactXmlPaths.SURNAME_PATH, namespaceManager));
			contact.setMiddleName(selectText(entryname, ContactXmlPaths.MIDDLE_NAME_PATH, namespaceManager));
			contact.setDisplayName(selectText(entryname, ContactXmlPaths.DISPLAY_NAME_PATH, namespaceManager));
			contact.setSuffix(selectText(entryname, ContactXmlPaths.SUFFIX_PATH, namespaceManager));
		}

		// Work
		XmlNode entrywork;
		// Job, department, company and profession are read relative to the organization element,
		// and only when it exists.
		if ((entrywork = root.selectSingleNode(ContactXmlPaths.ORGANIZATION_PATH, namespaceManager)) != null) {
			contact.setJobTitle(selectText(entrywork, ContactXmlPaths.JOB_TITLE_PATH, namespaceManager));
			contact.setDepartmentName(selectText(entrywork, ContactXmlPaths.DEPARTMENT_PATH, namespaceManager));
			contact.setCompanyName(selectText(entrywork, ContactXmlPaths.COMPANY_PATH, namespaceManager));
			contact.setProfession(selectText(entrywork, ContactXmlPaths.PROFESSION_PATH, namespaceManager));
		}

		// Notes

		contact.setNotes(getInnerText(root, ContactXmlPaths.CONTENT_PATH));

		// If this root attribute is present, its lowercased value picks the notes format, 0 for
		// one code and 1 for another; any other value leaves the format unchanged.
		String notesPlain = getAttribute(root, EncodedStrings.decode(new byte[] {}));
		if (notesPlain != null) {
			switch (categoryCodes.indexOf(StringExtensions.toLowerInvariant(notesPlain)))
			{
				case 240:
				{
					contact.setNotesFormat(0);
				}
				break;
				case 239:
				{
					contact.setNotesFormat(1);
				}
				break;
			}
		}

		return contact;
	}

	/**
	 * Copies the flat fields straight across and sets the work phone through the phone
	 * collection's setWork. Exactly one email entry is always added, with category Email1 and
	 * marked preferred, even when the details carry no address.
	 */
	protected final Contact fromContactDetails(ContactDetails contactDetails) {
		Contact contact = new Contact();

		contact.setGivenName(contactDetails.getGivenName());
		contact.setSurname(contactDetails.getSurname());
		contact.setDisplayName(contactDetails.getDisplayName());
		contact.setNickname(contactDetails.getNickname());
		contact.getPhoneNumbers().setWork(contactDetails.getWorkPhone());
		contact.setCompanyName(contactDetails.getCompanyName());
		contact.setDepartmentName(contactDetails.getDepartmentName());
		contact.setOfficeLocation(contactDetails.getOfficeLocation());
		contact.setJobTitle(contactDetails.getJobTitle());
		EmailAddress address = new EmailAddress();
		address.setCategory(EmailAddressCategory.getEmail1());
		address.setPrefered(true);
		address.setAddress(contactDetails.getEmailAddress());
		contact.getEmailAddresses().add(address);
		return contact;
	}

}
