package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

// Converts contact data between Contact, MapiContact and other representations.
class ContactConverter 
{
	protected int index;

	protected Iterable<HeaderEntry> properties;

	protected Contact contact;

	protected MapiContact mapiContact;

	protected PropertyList contactData;

	// Maps the normalized entry names and kinds to the codes switched on below.
	private static final CategoryMapper propertyIds;

	// Fills a Contact from the given header entries, mapping each known property code to the
	// matching contact field, postal address, phone number or URL.
	protected final Contact readContact(Iterable<HeaderEntry> entries) 
	{
		Contact contact = new com.aspose.email.Contact();
		PostalAddress homeAddress = null;
		PostalAddress workAddress = null;
		PostalAddress otherAddress = null;
		int mostPreferedAddress = 0;
		for (HeaderEntry entry : entries)
		{
			String value = WebEncoder.htmlDecode(entry.getType());
			switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getValue())))
			{
				case 241:
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 244:
							contact.getId().setValue(value);
							break;
						case 245:
							if (!EncodedStrings.decode(new byte[] {}).equals(StringHelper.normalize(entry.getType()))
									&& !EncodedStrings.decode(new byte[] {}).equals(StringHelper.normalize(entry.getType())))
							{
								throw new InvalidOperationException(
										EncodedStrings.decode(new byte[] {}));
							}
							break;
					}
					break;

				case 242:
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 246:
							contact.setNotes(value);
							break;
					}
					break;
				case 243:
					DateTime value1 = new DateTime();
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(value);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(value);
							break;
						case 247:
						case 248:
						case 249:
							MailAddressCollection mailAddressCollection = new MailAddressCollection();
							mailAddressCollection.addAddresses(value);
							if (mailAddressCollection.size() == 0)
							{
								break;
							}

							MailAddress mailAddress = mailAddressCollection.get_Item(0);
							EmailAddress address = new EmailAddress(mailAddress.getAddress(), mailAddress
									.getDisplayName());
							// The sixth character of the entry name selects the e-mail slot.
							switch (entry.getName().charAt(5))
							{
								case '1':
									contact.getEmailAddresses().set_Item(
											EmailAddressCategory.getEmail1(), address);
									break;
								case '2':
									contact.getEmailAddresses().set_Item(
											com.aspose.email.EmailAddressCategory.getEmail2(), address);
									break;
								case '3':
									contact.getEmailAddresses().set_Item(
											com.aspose.email.EmailAddressCategory.getEmail3(), address);
									break;
							}
							break;
						case 250:
							contact.setFileAs(value);
							break;
						case 251:
							long fileAsMapping;
							int[] parsed = {0};
							if (com.aspose.email.internal.core.IntParser.tryParse(value, parsed))
							{
								switch (parsed[0])
								{
									case 1:
										fileAsMapping = 32791L;
										break;
									case 2:
										fileAsMapping = 32823L;
										break;
									case 3:
										fileAsMapping = 14870L;
										break;
									case 4:
										fileAsMapping = 32793L;
										break;
									case 5:
										fileAsMapping = 32792L;
										break;
									default:
										fileAsMapping = 4294967295L;
										break;
								}
								contact.setFileAsMapping(fileAsMapping);
							}
							break;
						case 252:
							contact.setAccount(value);
							break;
						case 253:
							contact.getUrls().setBusinessHomePage(value);
							break;
						case 254:
							contact.setDisplayName(value);
							break;
						case 255:
							contact.setCustomerId(value);
							break;
						case 256:
							contact.setDepartmentName(value);
							break;
						case 257:
							contact.getUrls().setFtp(value);
							break;
						case 258:
							contact.setGender(com.aspose.email.internal.b.NumberParser.parseInt(value));
							break;
						case 259:
							contact.setGivenName(value);
							break;
						case 260:
							contact.setGovernmentIdNumber(value);
							break;
						case 261:
							contact.setHobbies(value);
							break;
						case 262:
							contact.setInitials(value);
							break;
						case 263:
							contact.setLanguage(value);
							break;
						case 264:
							contact.setLocation(value);
							break;
						case 265:
							contact.getUrls().setProfile(value);
							break;
						case 266:
							contact.setMiddleName(value);
							break;
						case 267:
							contact.setSuffix(value);
							break;
						case 268:
							contact.setNickname(value);
							break;
						case 269:
							contact.setCompanyName(value);
							break;
						case 270:
							contact.getUrls().setHomePage(value);
							break;
						case 271:
							contact.setPrefix(value);
							break;
						case 272:
							contact.setProfession(value);
							break;
						case 273:
							contact.setOfficeLocation(value);
							break;
						case 274:
							contact.getAssociatedPersons().setAssistant(value);
							break;
						case 275:
							contact.setSurname(value);
							break;
						case 276:
							contact.getAssociatedPersons().setSpouse(value);
							break;
						case 277:
							contact.setJobTitle(value);
							break;
						case 278:
							DateTime[] outTime = new DateTime[]{ value1 };
							if (DateTime.tryParse(value, outTime))
							{
								outTime[0].toUniversalTime().CloneTo(value1);
								contact.getEvents().setDate(value1);
							}
							else
							{
								contact.getEvents().setDate((DateTime) null);
							}
							break;
						case 279:
							DateTime[] outTime1 = new DateTime[]{ value1 };
							if (DateTime.tryParse(value, outTime1))
							{
								outTime1[0].toUniversalTime().CloneTo(value1);
								contact.getEvents().setOtherDate(value1);
							}
							else
							{
								contact.getEvents().setOtherDate(null);
							}
							break;
						case 280:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setAddress(value);
							break;
						case 281:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCountryCode(value);
							break;
						case 282:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCountry(value);
							break;
						case 283:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCity(value);
							break;
						case 284:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setPostalCode(value);
							break;
						case 285:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setPostOfficeBox(value);
							break;
						case 286:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setStateOrProvince(value);
							break;
						case 287:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setStreet(value);
							break;
						case 288:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setCity(value);
							break;
						case 289:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setCountry(value);
							break;
						case 290:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setAddress(value);
							break;
						case 291:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setPostalCode(value);
							break;
						case 292:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setPostOfficeBox(value);
							break;
						case 293:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setStateOrProvince(value);
							break;
						case 294:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setStreet(value);
							break;
						case 295:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCountryCode(value);
							break;
						case 296:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCity(value);
							break;
						case 297:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCountry(value);
							break;
						case 298:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setAddress(value);
							break;
						case 299:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setPostalCode(value);
							break;
						case 300:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setPostOfficeBox(value);
							break;
						case 301:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setStateOrProvince(value);
							break;
						case 302:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setStreet(value);
							break;
						case 303:
							contact.getPhoneNumbers().setCustom(value);
							break;
						case 304:
							contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
							break;
						case 305:
							contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
							break;
						case 306:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
							break;
						case 307:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
							break;
						case 308:
							contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
							break;
						case 309:
							contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
							break;
						case 310:
							contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
							break;
						case 311:
							mostPreferedAddress = com.aspose.email.internal.b.NumberParser.parseInt(value);
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID,
									com.aspose.email.internal.runtime.TypeCast.box(mostPreferedAddress));
							break;
						case 312:
							contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
							break;
						case 313:
							contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
							break;
						case 314:
							contact.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
							break;
						case 315:
							contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
							break;
						case 316:
							contact.setOrganizationalIdNumber(value);
							contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
							break;
						case 317:
							long[] parsedLatitude = {0L};
							boolean longParse = LongParser.tryParse(value, parsedLatitude);
							long latitudeValue = parsedLatitude[0];
							if (longParse)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
										com.aspose.email.internal.runtime.TypeCast.box(latitudeValue));
							}
							break;
						case 318:
							long[] parsedLatitude2 = {0L};
							boolean longParse2 = LongParser.tryParse(value, parsedLatitude2);
							long latitudeValue2 = parsedLatitude2[0];
							if (longParse2)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
										com.aspose.email.internal.runtime.TypeCast.box(latitudeValue2));
							}
							break;
						case 326:
							contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
							break;
						case 330:
							contact.getPhoneNumbers().setCallback(value);
							break;
						case 331:
							contact.getPhoneNumbers().setWorkFax(value);
							break;
						case 332:
							contact.getPhoneNumbers().setHomeFax(value);
							break;
						case 333:
							contact.getPhoneNumbers().setHome(value);
							break;
						case 334:
							PhoneNumber phoneNumber = new PhoneNumber();
							phoneNumber.setNumber(value);
							phoneNumber.setCategory(PhoneNumberCategory.getHome());
							phoneNumber.setPrefered(false);
							contact.getPhoneNumbers().add(phoneNumber);
							break;
						case 335:
							contact.getPhoneNumbers().setIsdn(value);
							break;
						case 336:
							contact.getPhoneNumbers().setMobile(value);
							break;
						case 337:
							PhoneNumber phoneNumb = new PhoneNumber();
							phoneNumb.setNumber(value);
							phoneNumb.setCategory(PhoneNumberCategory.getOffice());
							contact.getPhoneNumbers().add(phoneNumb);
							break;
						case 338:
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(value);
							phone.setCategory(PhoneNumberCategory.getOffice());
							phone.setPrefered(true);
							contact.getPhoneNumbers().add(phone);
							break;
						case 339:
							contact.getPhoneNumbers().setCompany(value);
							break;
						case 340:
							contact.getPhoneNumbers().setFax(value);
							break;
						case 341:
							contact.getPhoneNumbers().setCar(value);
							break;
						case 342:
							PhoneNumber phoneNum = new PhoneNumber();
							phoneNum.setCategory(PhoneNumberCategory.getPager());
							phoneNum.setNumber(value);
							contact.getPhoneNumbers().add(phoneNum);
							break;
						case 343:
							contact.getPhoneNumbers().setPager(value);
							break;
						case 344:
							contact.getPhoneNumbers().setAssistant(value);
							break;
						case 345:
							contact.getPhoneNumbers().setWork(value);
							break;
						case 346:
							PhoneNumber phoneNumberWork = new PhoneNumber();
							phoneNumberWork.setCategory(PhoneNumberCategory.getWork());
							phoneNumberWork.setNumber(value);
							contact.getPhoneNumbers().add(phoneNumberWork);
							break;
						case 347:
							contact.getPhoneNumbers().setTelex(value);
							break;
						case 348:
							contact.getPhoneNumbers().setTtyTdd(value);
							break;
					}
					break;
			}
		}
		PostalAddress defAddress = null;
		switch (mostPreferedAddress)
		{
			case 1:
				defAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				defAddress = contact.getPhysicalAddresses().getWorkAddress();
				break;
			case 3:
				defAddress = contact.getPhysicalAddresses().getOtherAddress();
				break;
		}

		if (defAddress != null)
		{
			defAddress.setMailingAddress(true);
		}
		return contact;
	}

}
