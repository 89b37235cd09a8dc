/*
 * Builds a Contact from a sequence of property records, each carrying a kind, a name and a value.
 * toContact decodes each record's value, turns the kind and then the name into integer codes
 * through the shared static StringSwitch, and routes the value into the matching contact field,
 * postal address, phone list, e-mail slot or extended property. The work, home and other postal
 * addresses are created on first use and reused by later records in the same call. After the loop,
 * the last postal address index read picks which of those addresses is flagged as the mailing
 * address.
 */
package com.aspose.email;
import com.aspose.email.internal.lang.IntParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.lang.NumberConverter;
import com.aspose.email.internal.lang.StringConverter;
import com.aspose.email.internal.conversion.Boxing;
import com.aspose.email.internal.util.StringSwitch;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

class MapiContactConverter
{
	/**
	 * Not read by toContact.
	 */
	protected int kind;
	/**
	 * Shared lookup that turns a record's kind and name strings into the integer codes compared by
	 * the switches below. Both levels of dispatch use this one table, so a name code takes effect
	 * only inside the branch of the kind it appears under.
	 */
	private static final StringSwitch categoryCodes;

	/**
	 * Records are handled in input order. For fields filled by a setter, a later record with the
	 * same name overwrites an earlier one, while phone entries added with add and extended
	 * properties added with addItem accumulate. Empty input returns a fresh contact with no
	 * addresses created and no mailing flag set.
	 */
	protected final Contact toContact(Iterable<PropertyRecord> propertyCollection)
	{
		final Contact contact = new Contact();
		// Each address starts out null and is handed to the contact when the first matching record
		// arrives. Later records of the same group then fill in that same PostalAddress instead of
		// creating a new one.
		PostalAddress workAddress = null;
		PostalAddress homeAddress = null;
		PostalAddress custommailingAddress = null;
		// Holds the last value seen for the postal address index name. If no such record arrives
		// it stays 0, and 0 matches no case in the final switch, so no mailing address is marked.
		int addressIndex = 0;
		for (PropertyRecord property : propertyCollection)
		{
			// The value is decoded once per record and shared by every branch. The check in the
			// first kind branch and the e-mail slot choice read the raw property instead.
			String value = HeaderDecoder.decode(property.getValue());

			// dispatch on the property's category first, then on its name
			switch (categoryCodes.getCode(StringConverter.convert(property.getKind())))
			{
				// First kind code: an id record and a check record. Other names under this kind
				// are ignored.
				case 241:
					switch (categoryCodes.getCode(StringConverter.convert(property.getName())))
					{
						case 244:
							contact.getId().setRawValue(value);
							break;
						case 245:
							// The raw value must equal one of two encoded constants. Otherwise the
							// conversion stops with InvalidOperationException and the partly built
							// contact is discarded.
							if (!EncodedStrings.decode(new byte[] {}).equals(StringConverter.convert(property.getValue())) && !EncodedStrings.decode(new byte[] {}).equals(StringConverter.convert(property.getValue())))
								throw new InvalidOperationException(EncodedStrings.decode(new byte[] {}));
							break;
					}
					break;
				// Second kind code carries only the notes name.
				case 242:
					switch (categoryCodes.getCode(StringConverter.convert(property.getName())))
					{
						case 246:
							contact.setNotes(value);
							break;
					}
					break;
				// Third kind code carries most contact fields.
				case 243:
				{
					// Created for each record of this kind; the birthday and anniversary branches
					// use it as the target for the parsed time.
					DateTime dateTimeVal = new DateTime();
					switch (categoryCodes.getCode(StringConverter.convert(property.getName())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(value);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(value);
							break;
						// Three names share one handler, and the target slot is chosen from the
						// name itself.
						case 247:
						case 248:
						case 249:
						{
							MailAddressCollection mailAddresses = new MailAddressCollection();
							// The value is parsed as an address list and only its first entry is
							// used. If parsing yields no entries, the e-mail slots are left
							// untouched.
							mailAddresses.addParsed(value);
							if (mailAddresses.size() != 0)
							{
								// The entry is copied into a new EmailAddress holding only the
								// address and display name. charAt(5) needs a name of at least six
								// characters, and a sixth character other than 1, 2 or 3 stores
								// nothing.
								MailAddress mailAddress = mailAddresses.get_Item(0);
								EmailAddress emailAddress = new EmailAddress(mailAddress.getAddress(), mailAddress.getDisplayName());
								// the sixth character of the name holds the e-mail slot number
								switch (property.getName().charAt(5))
								{
									case '1':
										contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress);
										break;
									case '2':
										contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress);
										break;
									case '3':
										contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress);
										break;
								}
							}
						}
							break;
						case 250:
							contact.setFileAs(value);
							break;
						case 251:
							int[] fileUnderIdHolder = new int[1];

							// parseFailed is 1 when the text isn't an integer. In that case the
							// mapping is left as it was, so a bad record never resets an earlier
							// one.
							int parseFailed = !IntParser.tryParse(value, fileUnderIdHolder) ? 1 : 0;

							int fileUnderId = fileUnderIdHolder[0];
							if (parseFailed == 0)
							{
								// map the file-as index to its stored value
								long fileAs = 4294967295L;
								// Indexes 1 to 5 select fixed codes. Any other integer keeps the
								// initial 4294967295L: for example "3" stores 14870, while "9"
								// parses but matches no case and stores 4294967295L.
								switch (fileUnderId)
								{
									case 1:
										fileAs = 32791;
										break;
									case 2:
										fileAs = 32823;
										break;
									case 3:
										fileAs = 14870;
										break;
									case 4:
										fileAs = 32793;
										break;
									case 5:
										fileAs = 32792;
										break;
								}
								contact.setFileAsMapping(fileAs);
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
							// Unlike the file-as branch, there is no try-parse guard here; what
							// happens to non-numeric text depends on NumberConverter.toInt32.
							contact.setGender(NumberConverter.toInt32(value));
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
						{
							// The one-element array serves as the out-parameter for tryParse. On
							// success the result is converted to UTC and cloned into dateTimeVal
							// before being stored. Unparseable text clears the birthday to null
							// instead of keeping an earlier value.
							DateTime[] parsedTimes = new DateTime[] {dateTimeVal};
							boolean parsed = DateTime.tryParse(value, parsedTimes);
							if (parsed)
							{
								parsedTimes[0].toUniversalTime().CloneTo(dateTimeVal);
								contact.getEvents().setBirthdayUtc(dateTimeVal);
							}
							else
							{
								contact.getEvents().setBirthdayUtc((DateTime)null);
							}
						}
							break;
						case 279:
						{
							// Same parsing pattern as the birthday branch: UTC on success, and
							// null on failure, which clears any anniversary set by an earlier
							// record.
							DateTime[] parsedTimes = new DateTime[] {dateTimeVal};
							boolean parsed = DateTime.tryParse(value, parsedTimes);
							if (parsed)
							{
								parsedTimes[0].toUniversalTime().CloneTo(dateTimeVal);
								contact.getEvents().setAnniversaryUtc(dateTimeVal);
							}
							else
							{
								contact.getEvents().setAnniversaryUtc(null);
							}
						}
							break;
						case 280:
						{
							// Cases 280 to 287 all fill the work address; whichever of them comes
							// first creates it and attaches it to the contact.
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setAddress(value);
						}
							break;
						case 281:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountryCode(value);
						}
							break;
						case 282:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountry(value);
						}
							break;
						case 283:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCity(value);
						}
							break;
						case 284:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostalCode(value);
						}
							break;
						case 285:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostOfficeBox(value);
						}
							break;
						case 286:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStateOrProvince(value);
						}
							break;
						case 287:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStreet(value);
						}
							break;
						case 288:
						{
							// Cases 288 to 294 fill the home address in the same lazy way. This
							// group has no country code case.
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCity(value);
						}
							break;
						case 289:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCountry(value);
						}
							break;
						case 290:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setAddress(value);
						}
							break;
						case 291:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostalCode(value);
						}
							break;
						case 292:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostOfficeBox(value);
						}
							break;
						case 293:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStateOrProvince(value);
						}
							break;
						case 294:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStreet(value);
						}
							break;
						case 295:
						{
							// Cases 295 to 302 fill the address stored as the contact's other
							// address, again created on first use.
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setCountryCode(value);
						}
							break;
						case 296:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setCity(value);
						}
							break;
						case 297:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setCountry(value);
						}
							break;
						case 298:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setAddress(value);
						}
							break;
						case 299:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setPostalCode(value);
						}
							break;
						case 300:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setPostOfficeBox(value);
						}
							break;
						case 301:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setStateOrProvince(value);
						}
							break;
						case 302:
						{
							if (custommailingAddress == null)
							{
								custommailingAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(custommailingAddress);
							}
							custommailingAddress.setStreet(value);
						}
							break;
						case 303:
							// The remaining names of this kind either set a single phone field,
							// which the last record wins, or add a new PhoneNumber entry, which
							// repeats accumulate.
							contact.getPhoneNumbers().setCustom(value);
							break;
						case 304:
							// Cases 304 to 310 keep loose address parts only as extended
							// properties and never touch the three PostalAddress objects.
							contact.getExtendedProperties().addItem(KnownPropertyList.LOCALITY, value);
							break;
						case 305:
							contact.getExtendedProperties().addItem(KnownPropertyList.COUNTRY, value);
							break;
						case 306:
							contact.getExtendedProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
							break;
						case 307:
							contact.getExtendedProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
							break;
						case 308:
							contact.getExtendedProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
							break;
						case 309:
							contact.getExtendedProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
							break;
						case 310:
							contact.getExtendedProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
							break;
						case 311:
							// The index is both stored as an extended property and remembered for
							// the mailing-address step after the loop. If several index records
							// arrive, the last one decides.
							addressIndex = NumberConverter.toInt32(value);
							contact.getExtendedProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, Boxing.box(addressIndex));
							break;
						case 312:
							contact.getExtendedProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
							break;
						case 313:
							contact.getExtendedProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
							break;
						case 314:
							contact.getExtendedProperties().addItem(KnownPropertyList.BILLING, value);
							break;
						case 315:
							contact.getExtendedProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
							break;
						case 316:
							// The organizational id is written twice: once to the contact field
							// and once as an extended property.
							contact.setOrganizationalIdNumber(value);
							contact.getExtendedProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
							break;
						case 317:
						{
							// The holder is preset to 0, but that value is dropped unless tryParse
							// succeeds. Text that isn't a whole number adds nothing.
							long[] latitudeHolder = new long[1];
							latitudeHolder[0] = 0L;
							boolean parsed = LongParser.tryParse(value, latitudeHolder);
							long latitude = latitudeHolder[0];
							if (parsed)
								contact.getExtendedProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, Boxing.box(latitude));
						}
							break;
						case 318:
						{
							// Same try-parse pattern as the previous case: the property is added
							// only when the text parses as a long.
							long[] longitudeHolder = new long[1];
							longitudeHolder[0] = 0L;
							boolean parsed = LongParser.tryParse(value, longitudeHolder);
							long latitude = longitudeHolder[0];
							if (parsed)
								contact.getExtendedProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, Boxing.box(latitude));
						}
							break;
						case 326:
							// The certificate is stored as the decoded text value, not as binary
							// data.
							contact.getExtendedProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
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
						{
							// Adds a separate home entry marked not preferred, alongside whatever
							// the home setter in case 333 holds.
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(value);
							phone.setCategory(PhoneNumberCategory.getHome());
							phone.setPrefered(false);
							contact.getPhoneNumbers().add(phone);
						}
							break;
						case 335:
							contact.getPhoneNumbers().setIsdn(value);
							break;
						case 336:
							contact.getPhoneNumbers().setMobile(value);
							break;
						case 337:
						{
							// Adds an office entry without touching its preferred flag, so it
							// keeps PhoneNumber's default.
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(value);
							phone.setCategory(PhoneNumberCategory.getOffice());
							contact.getPhoneNumbers().add(phone);
						}
							break;
						case 338:
						{
							// Same as the previous case, except that the entry is explicitly
							// marked preferred.
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(value);
							phone.setCategory(PhoneNumberCategory.getOffice());
							phone.setPrefered(true);
							contact.getPhoneNumbers().add(phone);
						}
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
						{
							PhoneNumber phone = new PhoneNumber();
							// Adds a pager entry to the list, separate from the single pager field
							// set in case 343.
							phone.setCategory(PhoneNumberCategory.getPager());
							phone.setNumber(value);
							contact.getPhoneNumbers().add(phone);
						}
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
						{
							// Adds a work entry to the list, separate from the single work field
							// set in case 345.
							PhoneNumber phone = new PhoneNumber();
							phone.setCategory(PhoneNumberCategory.getWork());
							phone.setNumber(value);
							contact.getPhoneNumbers().add(phone);
						}
							break;
						case 347:
							contact.getPhoneNumbers().setTelex(value);
							break;
						case 348:
							contact.getPhoneNumbers().setTtyTdd(value);
							break;
					}
				}
					break;
			}
		}

		// mark the address picked by the postal address index as the mailing address
		PostalAddress addressOfAssociatedPerson = null;
		// Example: an index record with value "2" selects the work address. Values other than 1, 2
		// or 3, including the default 0, leave no address selected.
		switch (addressIndex)
		{
			case 1:
				addressOfAssociatedPerson = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				addressOfAssociatedPerson = contact.getPhysicalAddresses().getWorkAddress();
				break;
			case 3:
				addressOfAssociatedPerson = contact.getPhysicalAddresses().getOtherAddress();
				break;
		}

		// The null check covers an index that points at an address group for which no record
		// arrived, as well as an index that matched no case.
		if (addressOfAssociatedPerson != null)
			addressOfAssociatedPerson.setMailingAddress(true);


		// Returns the contact built by this call.
		return contact;
	}
}
