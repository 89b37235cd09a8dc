package com.aspose.email;
import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.ai.ElementContext;
import com.aspose.email.internal.ai.InternalContact;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;


class ContactConverter
{

	protected int index;
	protected Iterable<HeaderEntry> properties;



	protected final Contact readContact(InternalContact encodedContact)
	{
		Contact message = new Contact();

		context = new ElementContext(encodedContact.getRootElement());
		context.add("", StringConstants3.firstKey);
		context.add(EncodedStrings.decode(new byte[]{}), StringConstants3.secondKey);

		encoder = encodedContact.getEncoder();

		String FileAs = readPropertyValue(encoder, ElementNames2.FILE_AS);

		Iterable<ContactEncoder> emailAddresses = encoder.getElements(ElementNames2.EMAIL_ADDRESSES, context);
		if (emailAddresses != null)
		{
			for (ContactEncoder emailAddress : emailAddresses)
			{
				String preferedValue = readPropertyValue(emailAddress, ConfigKeys.PRIMARY);
				EmailAddress email = new EmailAddress(readPropertyValue(emailAddress, ConfigKeys.ADDRESS), readPropertyValue(emailAddress, ConfigKeys.DISPLAY_NAME));
				email.setPrefered(ValueConverter.toBoolean(
						(StringHelper.isNullOrEmpty(preferedValue)
								? EncodedStrings.decode(new byte[]{})
								: preferedValue)));
				email.setCategory(EmailAddressCategory.getCustom());
				message.getEmailAddresses().add(email);
			}
		}

		Iterable<ContactEncoder> postalAddresses = encoder.getElements(ElementNames2.POSTAL_ADDRESSES, context);
		if (postalAddresses != null)
		{
			for (ContactEncoder postalAddress : postalAddresses)
			{
				PostalAddress addr = convertPostalAddress(postalAddress);
				addr.setPrefered(true);
				message.getPhysicalAddresses().add(addr);
			}
		}

		Iterable<ContactEncoder> phoneNumbers = encoder.getElements(ElementNames2.PHONE_NUMBERS, context);
		if (phoneNumbers != null)
		{
			for (ContactEncoder phoneNumber : phoneNumbers)
			{
				PhoneNumber number = new PhoneNumber();

				number.setNumber(phoneNumber.getText());
				String category = readPropertyValue(phoneNumber, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 196:
						number.setCategory(PhoneNumberCategory.getHome());
						break;
					case 194:
						number.setCategory(PhoneNumberCategory.getWork());
						break;
					case 207:
						number.setCategory(PhoneNumberCategory.getWorkFax());
						break;
					case 208:
						number.setCategory(PhoneNumberCategory.getHomeFax());
						break;
					case 197:
						number.setCategory(PhoneNumberCategory.getPager());
						break;
					case 195:
						number.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 205:
						number.setCategory(PhoneNumberCategory.getCompany());
						break;
					case 200:
						number.setCategory(PhoneNumberCategory.getCar());
						break;
					case 204:
						number.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
					case 206:
						number.setCategory(PhoneNumberCategory.getTelex());
						break;
					case 199:
						number.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 203:
						number.setCategory(PhoneNumberCategory.getAssistant());
						break;
					case 198:
						number.setCategory(PhoneNumberCategory.getCustom());
						number.setPrefered(true);
						break;
					case 202:
						number.setCategory(PhoneNumberCategory.getCustom());
						break;
					case 201:
						number.setCategory(PhoneNumberCategory.getCallback());
						break;
					default:
						number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
						break;
				}

				number.setPrefered(true);
				message.getPhoneNumbers().add(number);
			}
		}

		Iterable<ContactEncoder> urls = encoder.getElements(ElementNames2.URLS, context);
		if (urls != null)
		{
			for (ContactEncoder urlElement : urls)
			{
				Url url = new Url();
				url.setHref(readPropertyValue(urlElement, ConfigKeys.HREF));

				String category = readPropertyValue(urlElement, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
					default:
						url.setCategory(new UrlCategory(category));
						break;
				}

				url.setPrefered(true);
				message.getUrls().add(url);
			}
		}

		ContactEncoder birthday = encoder.getElement(ElementNames2.BIRTHDAY, context);
		if (birthday != null)
		{
			CustomerEvent e = new CustomerEvent();
			e.setCategory(EventCategory.getBirthday());
			e.setDateTime(DateTime.parse(readPropertyValue(birthday, ConfigKeys.BIRTHDAY_VALUE)).Clone());
			message.getEvents().add(e);
		}

		Iterable<ContactEncoder> customEvents = encoder.getElements(ElementNames2.CUSTOM_EVENTS, context);
		if (customEvents != null)
		{
			for (ContactEncoder customEvent : customEvents)
			{
				CustomerEvent e = new CustomerEvent();
				ContactEncoder eventDateValue = customEvent.getElement(ElementNames2.EVENT_DATE, context);

				if (eventDateValue == null)
				{
					continue;
				}

				e.setDateTime(DateTime.parse(readPropertyValue(eventDateValue, ConfigKeys.DATE_VALUE)).Clone());
				String category = readPropertyValue(customEvent, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 214:
						e.setCategory(EventCategory.getAnniversary());
						break;
					default:
						e.setCategory(new EventCategory(category, StringHelper.EMPTY));
						break;
				}

				message.getEvents().add(e);
			}
		}

		Iterable<ContactEncoder> instantMessengers = encoder.getElements(ElementNames2.INSTANT_MESSENGERS, context);
		if (instantMessengers != null)
		{
			for (ContactEncoder instantMessenger : instantMessengers)
			{
				InstantMessengerAddress im = new InstantMessengerAddress();
				im.setAddress(readPropertyValue(instantMessenger, ConfigKeys.ADDRESS));
				String category = readPropertyValue(instantMessenger, ConfigKeys.PROTOCOL);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 219:
						im.setCategory(InstantMessengerCategory.getMSN());
						break;
					case 215:
						im.setCategory(InstantMessengerCategory.getAIM());
						break;
					case 222:
						im.setCategory(InstantMessengerCategory.getYahoo());
						break;
					case 221:
						im.setCategory(InstantMessengerCategory.getSkype());
						break;
					case 220:
						im.setCategory(InstantMessengerCategory.getQQ());
						break;
					case 216:
						im.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
					case 217:
						im.setCategory(InstantMessengerCategory.getICQ());
						break;
					case 218:
						im.setCategory(InstantMessengerCategory.getJabber());
						break;
					default:
						im.setCategory(new InstantMessengerCategory(category));
						break;
				}

				im.setPrefered(true);
				message.getInstantMessengers().add(im);
			}
		}

		Iterable<ContactEncoder> associatedPersons = encoder.getElements(ElementNames2.ASSOCIATED_PERSONS, context);
		if (associatedPersons != null)
		{
			for (ContactEncoder associatedPerson : associatedPersons)
			{
				AssociatedPerson person = new AssociatedPerson();
				person.setName(associatedPerson.getText());
				String category = readPropertyValue(associatedPerson, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 238:
						person.setCategory(AssociatedPersonCategory.getSpouse());
						break;
					case 233:
						person.setCategory(AssociatedPersonCategory.getPartner());
						break;
					case 232:
						person.setCategory(AssociatedPersonCategory.getParent());
						break;
					case 231:
						person.setCategory(AssociatedPersonCategory.getMother());
						break;
					case 228:
						person.setCategory(AssociatedPersonCategory.getFather());
						break;
					case 225:
						person.setCategory(AssociatedPersonCategory.getChild());
						break;
					case 223:
						person.setCategory(AssociatedPersonCategory.getAssistant());
						break;
					case 224:
						person.setCategory(AssociatedPersonCategory.getBrother());
						break;
					case 226:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 227:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 237:
						person.setCategory(AssociatedPersonCategory.getSister());
						break;
					case 230:
						person.setCategory(AssociatedPersonCategory.getManager());
						break;
					case 229:
						person.setCategory(AssociatedPersonCategory.getFriend());
						break;
					case 236:
						person.setCategory(AssociatedPersonCategory.getRelative());
						break;
					case 234:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					case 235:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					default:
						person.setCategory(new AssociatedPersonCategory(category));
						break;
				}

				person.setPrefered(true);
				message.getAssociatedPersons().add(person);
			}
		}

		String photoName = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ElementNames2.PHOTO_PREFIX, ConfigKeys.PHOTO_LINK});
		ContactEncoder photoReference = encoder.findByName(photoName);

		if (photoReference != null &&
				photoReference.getAttributes() != null &&
				photoReference.getAttributes().getAttribute(EncodedStrings.decode(new byte[]{})) != null &&
				photoReference.getAttributes().getAttribute(ConfigKeys.HREF) != null)
		{
			message.setPhoto(new ContactPhoto());
			message.getPhoto().getId().setValue(readPropertyValue(photoReference, ConfigKeys.HREF));
		}

		String uid = readProperty(encoder, "");
		message.getId().setValue(HeaderField.describe(new HeaderField(uid, FileAs)));

		ContactEncoder nameElement = encoder.getElement(ElementNames2.NAME, context);

		if (nameElement != null)
		{
			message.setPrefix(readPropertyInScope(nameElement, ElementNames2.PREFIX, context));
			message.setGivenName(readPropertyInScope(nameElement, ElementNames2.GIVEN_NAME, context));
			message.setSurname(readPropertyInScope(nameElement, ElementNames2.SURNAME, context));
			message.setMiddleName(readPropertyInScope(nameElement, ElementNames2.MIDDLE_NAME, context));
			message.setDisplayName(readPropertyInScope(nameElement, ElementNames2.DISPLAY_NAME, context));
			message.setSuffix(readPropertyInScope(nameElement, ElementNames2.SUFFIX, context));
		}

		ContactEncoder organizationElement = encoder.getElement(ElementNames2.ORGANIZATION, context);

		if (organizationElement != null)
		{
			message.setJobTitle(readPropertyInScope(organizationElement, ElementNames2.JOB_TITLE, context));
			message.setDepartmentName(readPropertyInScope(organizationElement, ElementNames2.DEPARTMENT, context));
			message.setCompanyName(readPropertyInScope(organizationElement, ElementNames2.COMPANY, context));
			message.setProfession(readPropertyInScope(organizationElement, ElementNames2.PROFESSION, context));
		}

		message.setNotes(readProperty(encoder, ElementNames2.NOTES));

		String notesFormat = readPropertyValue(encoder, EncodedStrings.decode(new byte[]{}));


		if (notesFormat != null)
		{
			switch (categoryMapper.map(StringHelper.toLower(notesFormat)))
			{
				case 239:
					message.setNotesFormat(1);
					break;
				case 240:
					message.setNotesFormat(0);
					break;
			}
		}

		return message;
	}

	protected final Contact readContactRecord(ValueRecord record)
	{
		Contact message = new Contact();
		message.setGivenName(record.getGivenName());
		message.setSurname(record.getSurname());
		message.setDisplayName(record.getDisplayName());
		message.setNickname(record.getNickname());
		message.getPhoneNumbers().setWork(record.getWorkPhone());
		message.setCompanyName(record.getCompanyName());
		message.setDepartmentName(record.getDepartmentName());
		message.setOfficeLocation(record.getOfficeLocation());
		message.setJobTitle(record.getJobTitle());

		EmailAddress email = new EmailAddress();
		email.setCategory(EmailAddressCategory.getEmail1());
		email.setPrefered(true);
		email.setAddress(record.getEmailAddress());

		message.getEmailAddresses().add(email);

		return message;
	}

	private ContactEncoder encoder;
	private ElementContext context;
	// Maps category names to the case numbers used in the switches above
	private static final CategoryMapper categoryMapper;
}
