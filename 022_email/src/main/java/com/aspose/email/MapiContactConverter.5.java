package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.system.DateTime;

class MapiContactConverter {
	protected int index;
	protected Iterable<StringTriple2> entries;

	private MimeEntity properties;
	private NamespaceManager context3;

	/**
	 * Maps normalized category strings to the case codes used by the switches below.
	 */
	private static final ColorIndex categoryCodes;

	/**
	 * Read contact.
	 *
	 * @param reader
	 *            source XML document.
	 * @return Contact.
	 */
	protected final Contact readContact(OlmXmlReader reader) {
		Contact contact = new Contact();
		this.context3 = new NamespaceManager(reader.getNameTable());
		this.context3.addNamespace("", FreebusyPaths.pathA);
		this.context3.addNamespace(StringDecoder.decode(new byte[] {}), FreebusyPaths.pathB);

		properties = reader.getDocumentElement();
		String guid = getRawProperty(properties, MapiConstants.KEY_10);

		/* email */
		Iterable<MimeEntity> fipersons = properties.getElements(MapiConstants.KEY_11, context3);
		if (fipersons != null) {
			for (MimeEntity person : fipersons) {
				String prefered = getRawProperty(person, ContactXmlNames.PRIMARY);
				EmailAddress email = new EmailAddress(getRawProperty(person, ContactXmlNames.ADDRESS),
						getRawProperty(person, ContactXmlNames.NAME));
				email.setPrefered(
						BooleanParser.parse(StringUtil.isNullOrEmpty(prefered) ? StringDecoder.decode(new byte[] {}) : prefered));
				email.setCategory(EmailAddressCategory.getCustom());
				contact.getEmailAddresses().add(email);
			}
		}

		/* postal */
		Iterable<MimeEntity> oiaddresses = properties.getElements(MapiConstants.KEY_14, context3);
		if (oiaddresses != null) {
			for (MimeEntity address : oiaddresses) {
				PostalAddress pa = readPostalAddress(address);
				pa.setPrefered(true);
				contact.getPhysicalAddresses().add(pa);
			}
		}

		/* phones */
		Iterable<MimeEntity> ips = properties.getElements(MapiConstants.KEY_12, context3);
		if (ips != null) {
			for (MimeEntity phone : ips) {
				PhoneNumber pn = new PhoneNumber();
				pn.setNumber(phone.getInnerText());
				String category = getRawProperty(phone, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 194:
						pn.setCategory(PhoneNumberCategory.getWork());
						break;
	
					case 195:
						pn.setCategory(PhoneNumberCategory.getMobile());
						break;
	
					case 196:
						pn.setCategory(PhoneNumberCategory.getHome());
						break;
	
					case 197:
						pn.setCategory(PhoneNumberCategory.getPager());
						break;
	
					case 198:
						pn.setCategory(PhoneNumberCategory.getCustom());
						pn.setPrefered(true);
						break;
	
					case 199:
						pn.setCategory(PhoneNumberCategory.getIsdn());
						break;
	
					case 200:
						pn.setCategory(PhoneNumberCategory.getCar());
						break;
	
					case 201:
						pn.setCategory(PhoneNumberCategory.getCallback());
						break;
	
					case 202:
						pn.setCategory(PhoneNumberCategory.getCustom());
						break;
	
					case 203:
						pn.setCategory(PhoneNumberCategory.getAssistant());
						break;
	
					case 204:
						pn.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
	
					case 205:
						pn.setCategory(PhoneNumberCategory.getCompany());
						break;
	
					case 206:
						pn.setCategory(PhoneNumberCategory.getTelex());
						break;
	
					case 207:
						pn.setCategory(PhoneNumberCategory.getWorkFax());
						break;
	
					case 208:
						pn.setCategory(PhoneNumberCategory.getHomeFax());
						break;
	
					default:
						pn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
						break;
				}
	
				pn.setPrefered(true);
				contact.getPhoneNumbers().add(pn);
			}
		}

		/* urls */
		Iterable<MimeEntity> ipages = properties.getElements(MapiConstants.KEY_46, context3);
		if (ipages != null) {
			for (MimeEntity blog : ipages) {
				Url url = new Url();
				url.setHref(getRawProperty(blog, ContactXmlNames.HREF));
				String category = getRawProperty(blog, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
		
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
		
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
		
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
		
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
		
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
		
					default:
						url.setCategory(new UrlCategory(category));
						break;
				}
		
				url.setPrefered(true);
				contact.getUrls().add(url);
			}
		}

		/* events */
		MimeEntity birthday = properties.getElement(MapiConstants.KEY_42, context3);
		if (birthday != null) {
			CustomerEvent mcalendar = new CustomerEvent();
			mcalendar.setCategory(EventCategory.getBirthday());
			mcalendar.setEventDate(DateTime.parse(getRawProperty(birthday, ContactXmlNames.BIRTHDAY)).Clone());
			contact.getEvents().add(mcalendar);
		}

		Iterable<MimeEntity> events = properties.getElements(MapiConstants.KEY_43, context3);
		if (events != null) {
			for (MimeEntity event : events) {
				CustomerEvent mevent = new CustomerEvent();
				MimeEntity cmp = event.getElement(MapiConstants.KEY_28, context3);
				if (cmp == null) {
					continue;
				}
				
				mevent.setEventDate(DateTime.parse(getRawProperty(cmp, ContactXmlNames.DATE)).Clone());
				String category = getRawProperty(event, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 214:
						mevent.setCategory(EventCategory.getAnniversary());
						break;
		
					default:
						mevent.setCategory(new EventCategory(category, StringUtil.EMPTY));
						break;
				}
		
				contact.getEvents().add(mevent);
			}
		}

		/* instant messengers */
		Iterable<MimeEntity> imessengers = properties.getElements(MapiConstants.KEY_13, context3);
		if (imessengers != null) {
			for (MimeEntity imessenger : imessengers) {
				InstantMessengerAddress ima = new InstantMessengerAddress();
				ima.setAddress(getRawProperty(imessenger, ContactXmlNames.ADDRESS));
				String category = getRawProperty(imessenger, ContactXmlNames.PROTOCOL);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 215:
						ima.setCategory(InstantMessengerCategory.getAIM());
						break;
		
					case 216:
						ima.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
		
					case 217:
						ima.setCategory(InstantMessengerCategory.getICQ());
						break;
		
					case 218:
						ima.setCategory(InstantMessengerCategory.getJabber());
						break;
		
					case 219:
						ima.setCategory(InstantMessengerCategory.getMSN());
						break;
		
					case 220:
						ima.setCategory(InstantMessengerCategory.getQQ());
						break;
		
					case 221:
						ima.setCategory(InstantMessengerCategory.getSkype());
						break;
		
					case 222:
						ima.setCategory(InstantMessengerCategory.getYahoo());
						break;
		
					default:
						ima.setCategory(new InstantMessengerCategory(category));
						break;
				}
		
				ima.setPrefered(true);
				contact.getInstantMessengers().add(ima);
			}
		}

		/* associated persons */
		Iterable<MimeEntity> pprojects = properties.getElements(MapiConstants.KEY_45, context3);
		if (pprojects != null) {
			for (MimeEntity project : pprojects) {
				AssociatedPerson item = new AssociatedPerson();
				item.setName(project.getInnerText());
				String category = getRawProperty(project, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 223:
						item.setCategory(AssociatedPersonCategory.getAssistant());
						break;
		
					case 224:
						item.setCategory(AssociatedPersonCategory.getBrother());
						break;
		
					case 225:
						item.setCategory(AssociatedPersonCategory.getChild());
						break;
		
					case 226:
					case 227:
						item.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
		
					case 228:
						item.setCategory(AssociatedPersonCategory.getFather());
						break;
		
					case 229:
						item.setCategory(AssociatedPersonCategory.getFriend());
						break;
		
					case 230:
						item.setCategory(AssociatedPersonCategory.getManager());
						break;
		
					case 231:
						item.setCategory(AssociatedPersonCategory.getMother());
						break;
		
					case 232:
						item.setCategory(AssociatedPersonCategory.getParent());
						break;
		
					case 233:
						item.setCategory(AssociatedPersonCategory.getPartner());
						break;
		
					case 234:
					case 235:
						item.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
		
					case 236:
						item.setCategory(AssociatedPersonCategory.getRelative());
						break;
		
					case 237:
						item.setCategory(AssociatedPersonCategory.getSister());
						break;
		
					case 238:
						item.setCategory(AssociatedPersonCategory.getSpouse());
						break;
		
					default:
						item.setCategory(new AssociatedPersonCategory(category));
						break;
				}
		
				item.setPrefered(true);
				contact.getAssociatedPersons().add(item);
			}
		}

		/* contact photo */
		String pix = StringUtil.format(StringDecoder.decode(new byte[] {}),
				new Object[] {MapiConstants.KEY_09, ContactXmlNames.PHOTO});
		MimeEntity photo = this.properties.selectSingleNode(pix);
		if ((photo != null) && (photo.getAttributes() != null)
				&& (photo.getAttributes().getNamedItem(StringDecoder.decode(new byte[] {})) != null)
				&& (photo.getAttributes().getNamedItem(ContactXmlNames.HREF) != null)) {
			contact.setPhoto(new ContactPhoto());
			contact.getPhoto().getId().setValue(getRawProperty(photo, ContactXmlNames.HREF));
		}

		/* contact id */

		String id = getTextProperty(properties, "");
		contact.getId().setValue(PrefixedString.formatValue(new PrefixedString(id, guid)));

		/* name parts */
		MimeEntity name = this.properties.getElement(MapiConstants.KEY_34, this.context3);
		if (name != null)
		{
			contact.setPrefix(
					getTextPropertyIn(name, MapiConstants.KEY_38, this.context3));
			contact.setGivenName(
					getTextPropertyIn(name, MapiConstants.KEY_35, this.context3));
			contact.setSurname(
					getTextPropertyIn(name, MapiConstants.KEY_37, this.context3));
			contact.setMiddleName(
					getTextPropertyIn(name, MapiConstants.KEY_36, this.context3));
			contact.setDisplayName(
					getTextPropertyIn(name, MapiConstants.KEY_40, this.context3));
			contact.setSuffix(
					getTextPropertyIn(name, MapiConstants.KEY_39, this.context3));
		}

		/* other text properties */
		MimeEntity organization = this.properties.getElement(MapiConstants.KEY_27, this.context3);
		if (organization != null)
		{
			contact.setJobTitle(getTextPropertyIn(organization, MapiConstants.KEY_33, this.context3));
			contact.setDepartmentName(getTextPropertyIn(organization, MapiConstants.KEY_29, this.context3));
			contact.setCompanyName(getTextPropertyIn(organization, MapiConstants.KEY_31, this.context3));
			contact.setProfession(getTextPropertyIn(organization, MapiConstants.KEY_30, this.context3));
		}

		contact.setNotes(getTextProperty(this.properties, MapiConstants.KEY_08));

		String notesFlag = getRawProperty(this.properties, StringDecoder.decode(new byte[] {}));
		if (notesFlag != null)
		{

			String notesFormat = StringUtil.toLower(notesFlag);
			switch (categoryCodes.lookup(notesFormat))
			{
			case 239:
				contact.setNotesFormat(1);
				break;

			case 240:
				contact.setNotesFormat(0);
				break;
			default:
				break;
			}
		}

		return contact;
	}

	/**
	 * Read simple contact
	 * 
	 * @param rbContact
	 * @return Contact.
	 */
	protected final Contact readSimpleContact(FolderUriHolder rbContact)
	{
		Contact contact= new Contact();
		contact.setGivenName(rbContact.getEmail());
		contact.setSurname(rbContact.getAddress());
		contact.setDisplayName(rbContact.getDisplayName());
		contact.setNickname(rbContact.getCompany());
		contact.getPhoneNumbers().setWork(rbContact.getTitle());
		contact.setCompanyName(rbContact.getPhone());
		contact.setDepartmentName(rbContact.getMobile());
		contact.setOfficeLocation(rbContact.getFax());
		contact.setJobTitle(rbContact.getDepartment());
		EmailAddress email = new EmailAddress();
		email.setCategory(EmailAddressCategory.getEmail1());
		email.setPrefered(true);
		email.setAddress(rbContact.getCity());
		contact.getEmailAddresses().add(email);
		return contact;
	}
	
}
