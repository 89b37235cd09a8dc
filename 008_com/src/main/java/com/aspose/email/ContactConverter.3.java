/*
 * Builds a Contact from a sequence of property entries, each carrying a kind, a name and a value.
 * readContact HTML-decodes every value, looks up the upper-cased kind and then the upper-cased
 * name in a static string-to-code map, and dispatches on the pair of codes to a Contact setter, a
 * sub-collection or an extra named property. Home, work and other postal addresses are created
 * lazily by the first entry that touches them and filled in by later entries. After the loop, the
 * last postal address id seen picks which of the three addresses is flagged as the mailing
 * address.
 */
package com.aspose.email;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ContactConverter
{
	protected int addressType;
	protected Iterable<PropertyEntry2> items;
	protected Contact contactData;
	protected MapiContact mapiContact;
	protected ContactRecord contactRecord;
	/**
	 * Maps upper-cased kind and name strings to the integer codes that every switch in readContact
	 * dispatches on, so the lookups are insensitive to the case of the incoming text.
	 */
	private static final com.aspose.email.internal.runtime.StringSwitchMap categoryCodes;

	/**
	 * Walks the entries once and returns a new Contact; nothing is written to this object's
	 * fields, so each call starts from an empty contact and fresh address locals. Unrecognised
	 * kinds or names are ignored. An entry handled later overwrites one handled earlier when both
	 * target the same setter, while entries routed to phone lists or extra properties are added,
	 * not replaced.
	 */
	protected final Contact readContact(Iterable<PropertyEntry2> propertyEntrys)
	{
		Contact contact = new Contact();
		PostalAddress homeAddress = null;
		PostalAddress businessAddress = null;
		PostalAddress otherAddress = null;
		// Holds the most recent postal address id parsed in the loop; it stays 0 when no such
		// entry appears, which leaves every address unflagged after the loop.
		int vt1 = 0;

		for (PropertyEntry2 item : propertyEntrys)
		{
			// Setters receive this decoded text, but the check under code 245 compares the raw
			// value instead.
			String decop = WebEncoding.decodeHtml(item.getValue());

			// Every path through the nested switches ends in continue, which moves straight to the
			// next entry; removing one would let control fall into the following case or outer
			// kind.
			switch (ContactConverter.categoryCodes.get(StringHelper.toUpper(item.getKind())))
			{
				// For kind 241, name code 244 sets the contact id; other names are skipped.
				case 241:
					switch (ContactConverter.categoryCodes.get(StringHelper.toUpper(item.getName())))
					{
						case 244:
							contact.getId().setValue(decop);
							continue;
						case 245:
							// Accepts only values whose upper-cased raw text matches one of two
							// fixed strings and otherwise aborts the whole read with
							// InvalidOperationException, discarding the partly built contact.
							if (!StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(item.getValue())) && !StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(item.getValue())))
							{
								throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
							}

							continue;
						default:
							continue;
					}
				// Kind 242 carries only the notes text.
				case 242:
					switch (ContactConverter.categoryCodes.get(StringHelper.toUpper(item.getName())))
					{
						case 246:
							contact.setNotes(decop);
							continue;
						default:
							continue;
					}
				case 243:
				{
					// Shared target for the birthday and anniversary parses below; it is recreated
					// for each entry of this kind, so one entry's date cannot reach another.
					DateTime date2 = new DateTime();
					switch (ContactConverter.categoryCodes.get(StringHelper.toUpper(item.getName())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(decop);
							continue;
						case 235:
							contact.getAssociatedPersons().setReferredBy(decop);
							continue;
						case 247:
						case 248:
						case 249:
						{
							// The value is parsed as an address list, and only its first address
							// is kept; an empty result skips the entry without touching the email
							// slots.
							MailAddressCollection addressCollection = new MailAddressCollection();
							addressCollection.appendParsed(decop);
							if (addressCollection.size() == 0)
								continue;

							MailAddress e3 = addressCollection.get_Item(0);
							EmailAddress a3 = new EmailAddress(e3.getAddress(), e3.getDisplayName());
							// The sixth character of the original (not upper-cased) name picks the
							// slot, for example '2' stores the address as Email2; any other
							// character drops the parsed address.
							switch (item.getName().charAt(5))
							{
								case '1':
									contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), a3);
									continue;
								case '2':
									contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), a3);
									continue;
								case '3':
									contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), a3);
									continue;
								default:
									continue;
							}
						}
						case 250:
							contact.setFileAs(decop);
							continue;
						case 251:
							{
								int genderVt2 = 0;
								// The one-element array acts as an out parameter for tryParse; if
								// parsing fails the entry is skipped and the file-as mapping is
								// left as it was.
								int[] genderVt4Ref = new int[] { 0 };
								boolean genderVt3 = com.aspose.email.internal.b.GenderHelper.tryParse(decop, genderVt4Ref);
								genderVt2 = genderVt4Ref[0];
								if (!genderVt3) continue ;

								long vt;
								// Parsed values 1 to 5 each map to a fixed long, for example 3
								// gives 14870; any other parsed value gives 4294967295, which is
								// 2^32 - 1.
								switch (genderVt2)
								{
									case 1:
										vt = 32791L;
										break;
									case 2:
										vt = 32823L;
										break;
									case 3:
										vt = 14870L;
										break;
									case 4:
										vt = 32793L;
										break;
									case 5:
										vt = 32792L;
										break;
									default:
										vt = 4294967295L;
										break;
								}

								contact.setFileAsMapping(vt);
								continue;
							}
						case 252:
							contact.setAccount(decop);
							continue;
						case 253:
							contact.getUrls().setBusinessHomePage(decop);
							continue;
						case 254:
							contact.setDisplayName(decop);
							continue;
						case 255:
							contact.setCustomerId(decop);
							continue;
						case 256:
							contact.setDepartmentName(decop);
							continue;
						case 257:
							contact.getUrls().setFtp(decop);
							continue;
						case 258:
							// Unlike the code 251 branch, this parse has no success check, so what
							// a non-numeric value does depends on parseInt.
							contact.setGender(com.aspose.email.internal.b.ByteArrayHelper.parseInt(decop));
							continue;
						case 259:
							contact.setGivenName(decop);
							continue;
						case 260:
							contact.setGovernmentIdNumber(decop);
							continue;
						case 261:
							contact.setHobbies(decop);
							continue;
						case 262:
							contact.setInitials(decop);
							continue;
						case 263:
							contact.setLanguage(decop);
							continue;
						case 264:
							contact.setLocation(decop);
							continue;
						case 265:
							contact.getUrls().setProfile(decop);
							continue;
						case 266:
							contact.setMiddleName(decop);
							continue;
						case 267:
							contact.setSuffix(decop);
							continue;
						case 268:
							contact.setNickname(decop);
							continue;
						case 269:
							contact.setCompanyName(decop);
							continue;
						case 270:
							contact.getUrls().setHomePage(decop);
							continue;
						case 271:
							contact.setPrefix(decop);
							continue;
						case 272:
							contact.setProfession(decop);
							continue;
						case 273:
							contact.setOfficeLocation(decop);
							continue;
						case 274:
							contact.getAssociatedPersons().setAssistant(decop);
							continue;
						case 275:
							contact.setSurname(decop);
							continue;
						case 276:
							contact.getAssociatedPersons().setSpouse(decop);
							continue;
						case 277:
							contact.setJobTitle(decop);
							continue;
						case 278:
						{
							// The array wraps date2 as an out parameter; on success the parsed
							// time is converted to UTC and copied into date2 before it is passed
							// on.
							DateTime[] bday3553 = new DateTime[] {date2};
							if (DateTime.tryParse(decop, bday3553))
							{
								bday3553[0].toUniversalTime().CloneTo(date2);
								contact.getEvents().updateBirthday(date2);
								continue;
							}

							// A value that does not parse still reaches the contact, as a null
							// birthday.
							contact.getEvents().updateBirthday((DateTime) null);
							continue;
						}
						case 279:
						{
							DateTime[] bday3443 = new DateTime[] {date2};
							if (DateTime.tryParse(decop, bday3443))
							{
								bday3443[0].toUniversalTime().CloneTo(date2);
								contact.getEvents().updateAnniversary(date2);
								continue;
							}

							// As with the birthday, an unparsable anniversary is passed on as
							// null.
							contact.getEvents().updateAnniversary(null);
							continue;
						}
						case 280:
							// The first work-address entry creates the PostalAddress and attaches
							// it to the contact at once; the local keeps the same reference, so
							// fields set by later entries land on the attached object whatever
							// order the entries arrive in.
							if (businessAddress == null)
							{
								PostalAddress b6 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b6);
								businessAddress = b6;
							}

							businessAddress.setAddress(decop);
							continue;
						case 281:
							if (businessAddress == null)
							{
								PostalAddress b2 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b2);
								businessAddress = b2;
							}

							businessAddress.setCountryCode(decop);
							continue;
						case 282:
							if (businessAddress == null)
							{
								PostalAddress b9 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b9);
								businessAddress = b9;
							}

							businessAddress.setCountry(decop);
							continue;
						case 283:
							if (businessAddress == null)
							{
								PostalAddress b3 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b3);
								businessAddress = b3;
							}

							businessAddress.setCity(decop);
							continue;
						case 284:
							if (businessAddress == null)
							{
								PostalAddress b8 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b8);
								businessAddress = b8;
							}

							businessAddress.setPostalCode(decop);
							continue;
						case 285:
							if (businessAddress == null)
							{
								PostalAddress b7 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b7);
								businessAddress = b7;
							}

							businessAddress.setPostOfficeBox(decop);
							continue;
						case 286:
							if (businessAddress == null)
							{
								PostalAddress b5 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b5);
								businessAddress = b5;
							}

							businessAddress.setStateOrProvince(decop);
							continue;
						case 287:
							if (businessAddress == null)
							{
								PostalAddress b4 = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(b4);
								businessAddress = b4;
							}

							businessAddress.setStreet(decop);
							continue;
						// Home-address entries use the same create-once pattern with their own
						// local, so home, work and other fields never share one object.
						case 288:
							if (homeAddress == null)
							{
								PostalAddress d2 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d2);
								homeAddress = d2;
							}

							homeAddress.setCity(decop);
							continue;
						case 289:
							if (homeAddress == null)
							{
								PostalAddress d5 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d5);
								homeAddress = d5;
							}

							homeAddress.setCountry(decop);
							continue;
						case 290:
							if (homeAddress == null)
							{
								PostalAddress d4 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d4);
								homeAddress = d4;
							}

							homeAddress.setAddress(decop);
							continue;
						case 291:
							if (homeAddress == null)
							{
								PostalAddress d6 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d6);
								homeAddress = d6;
							}

							homeAddress.setPostalCode(decop);
							continue;
						case 292:
							if (homeAddress == null)
							{
								PostalAddress d7 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d7);
								homeAddress = d7;
							}

							homeAddress.setPostOfficeBox(decop);
							continue;
						case 293:
							if (homeAddress == null)
							{
								PostalAddress d = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d);
								homeAddress = d;
							}

							homeAddress.setStateOrProvince(decop);
							continue;
						case 294:
							if (homeAddress == null)
							{
								PostalAddress d3 = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(d3);
								homeAddress = d3;
							}

							homeAddress.setStreet(decop);
							continue;
						// Other-address entries follow the same create-once pattern as the work
						// and home addresses.
						case 295:
							if (otherAddress == null)
							{
								PostalAddress c8 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c8);
								otherAddress = c8;
							}

							otherAddress.setCountryCode(decop);
							continue;
						case 296:
							if (otherAddress == null)
							{
								PostalAddress c2 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c2);
								otherAddress = c2;
							}

							otherAddress.setCity(decop);
							continue;
						case 297:
							if (otherAddress == null)
							{
								PostalAddress c3 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c3);
								otherAddress = c3;
							}

							otherAddress.setCountry(decop);
							continue;
						case 298:
							if (otherAddress == null)
							{
								PostalAddress c7 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c7);
								otherAddress = c7;
							}

							otherAddress.setAddress(decop);
							continue;
						case 299:
							if (otherAddress == null)
							{
								PostalAddress c4 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c4);
								otherAddress = c4;
							}

							otherAddress.setPostalCode(decop);
							continue;
						case 300:
							if (otherAddress == null)
							{
								PostalAddress c6 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c6);
								otherAddress = c6;
							}

							otherAddress.setPostOfficeBox(decop);
							continue;
						case 301:
							if (otherAddress == null)
							{
								PostalAddress c = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c);
								otherAddress = c;
							}

							otherAddress.setStateOrProvince(decop);
							continue;
						case 302:
							if (otherAddress == null)
							{
								PostalAddress c5 = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(c5);
								otherAddress = c5;
							}

							otherAddress.setStreet(decop);
							continue;
						case 303:
							contact.getPhoneNumbers().setCustom(decop);
							continue;
						case 304:
							// These codes keep the text as extra named properties rather than
							// typed fields, so they do not touch the PostalAddress objects filled
							// in above.
							contact.getProperties().addItem(KnownPropertyList.LOCALITY, decop);
							continue;
						case 305:
							contact.getProperties().addItem(KnownPropertyList.COUNTRY, decop);
							continue;
						case 306:
							contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, decop);
							continue;
						case 307:
							contact.getProperties().addItem(KnownPropertyList.POSTAL_CODE, decop);
							continue;
						case 308:
							contact.getProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, decop);
							continue;
						case 309:
							contact.getProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, decop);
							continue;
						case 310:
							contact.getProperties().addItem(KnownPropertyList.STREET_ADDRESS, decop);
							continue;
						case 311:
							// The parsed id is kept in vt1 for the mailing-address choice after
							// the loop as well as stored as a property; when several such entries
							// appear, the last one decides.
							vt1 = com.aspose.email.internal.b.ByteArrayHelper.parseInt(decop);
							contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID,com.aspose.email.internal.hu.ResponseCodeFormatter.format(vt1));
							continue;
						case 312:
							contact.getProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME,decop);
							continue;
						case 313:
							contact.getProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, decop);
							continue;
						case 314:
							contact.getProperties().addItem(KnownPropertyList.BILLING,decop);
							continue;
						case 315:
							contact.getProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME,decop);
							continue;
						case 316:
							// The organisational id is stored twice, as a typed field and as a
							// named property.
							contact.setOrganizationalIdNumber(decop);
							contact.getProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,decop);
							continue;
						case 317:
						{
							// Only a value that parses as a long is stored; anything else is
							// dropped without error.
							long[] latVt1 = new long[] {0L};
							boolean latVt = LongParser.tryParse(decop, latVt1);
							long lat = latVt1[0];
							if (latVt)
							{
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.hu.ResponseCodeFormatter.format(lat));
							}

							continue;
						}
						case 318:
						{
							// Same parse-or-skip handling as the code 317 branch, applied to the
							// longitude text.
							long[] longVt1 = new long[] {0L};
							boolean longVt = LongParser.tryParse(decop, longVt1);
							long longitude = longVt1[0];
							if (longVt)
							{
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.hu.ResponseCodeFormatter.format(longitude));
							}

							continue;
						}
						case 326:
							contact.getProperties().addItem(KnownPropertyList.USER_CERTIFICATE, decop);
							continue;
						case 330:
							contact.getPhoneNumbers().setCallback(decop);
							continue;
						case 331:
							contact.getPhoneNumbers().setWorkFax(decop);
							continue;
						case 332:
							contact.getPhoneNumbers().setHomeFax(decop);
							continue;
						case 333:
							contact.getPhoneNumbers().setHome(decop);
							continue;
						case 334:
						{
							// Several codes below append a new PhoneNumber instead of setting a
							// fixed slot, so repeated entries add more numbers; here the number is
							// filed as Home and marked not preferred.
							PhoneNumber a15 = new PhoneNumber();
							a15.setNumber(decop);
							a15.setCategory(PhoneNumberCategory.getHome());
							a15.setPrefered(false);
							contact.getPhoneNumbers().add(a15);
							continue;
						}
						case 335:
							contact.getPhoneNumbers().setIsdn(decop);
							continue;
						case 336:
							contact.getPhoneNumbers().setMobile(decop);
							continue;
						case 337:
						{
							// An office number with no preference flag set.
							PhoneNumber a2 = new PhoneNumber();
							a2.setNumber(decop);
							a2.setCategory(PhoneNumberCategory.getOffice());
							contact.getPhoneNumbers().add(a2);
							continue;
						}
						case 338:
						{
							// An office number marked preferred, which distinguishes code 338 from
							// code 337.
							PhoneNumber a3 = new PhoneNumber();
							a3.setNumber(decop);
							a3.setCategory(PhoneNumberCategory.getOffice());
							a3.setPrefered(true);
							contact.getPhoneNumbers().add(a3);
							continue;
						}
						case 339:
							contact.getPhoneNumbers().setCompany(decop);
							continue;
						case 340:
							contact.getPhoneNumbers().setFax(decop);
							continue;
						case 341:
							contact.getPhoneNumbers().setCar(decop);
							continue;
						case 342:
						{
							// A pager entry added to the list, separate from the fixed pager slot
							// set by code 343.
							PhoneNumber a3V1 = new PhoneNumber();
							a3V1.setCategory(PhoneNumberCategory.getPager());
							a3V1.setNumber(decop);
							contact.getPhoneNumbers().add(a3V1);
							continue;
						}
						case 343:
							contact.getPhoneNumbers().setPager(decop);
							continue;
						case 344:
							contact.getPhoneNumbers().setAssistant(decop);
							continue;
						case 345:
							contact.getPhoneNumbers().setWork(decop);
							continue;
						case 346:
						{
							// A work entry added to the list, separate from the fixed work slot
							// set by code 345.
							PhoneNumber a2V1 = new PhoneNumber();
							a2V1.setCategory(PhoneNumberCategory.getWork());
							a2V1.setNumber(decop);
							contact.getPhoneNumbers().add(a2V1);
							continue;
						}
						case 347:
							contact.getPhoneNumbers().setTelex(decop);
							continue;
						case 348:
							contact.getPhoneNumbers().setTtyTdd(decop);
							continue;
						// Names not listed under kind 243 are ignored.
						default:
							continue;
					}
				}
				// Entries of any other kind are ignored entirely.
				default:
					continue;
			}
		}

		// the postal address id selects which address is the mailing address
		PostalAddress postalAddress3 = null;
		// Id 1 picks the home address, 2 the work address and 3 the other address; for example an
		// id of 2 flags the work address. Any other id, including the default 0, flags none.
		if (vt1 == 1) {
			postalAddress3 = contact.getPhysicalAddresses().getHomeAddress();
		} else if (vt1 == 2) {
			postalAddress3 = contact.getPhysicalAddresses().getWorkAddress();
		} else if (vt1 == 3) {
			postalAddress3 = contact.getPhysicalAddresses().getOtherAddress();
		}

		// The null check skips the flag when the getter returns null, as it may for an address
		// that no entry created.
		if (postalAddress3 != null) {
			postalAddress3.setMailingAddress(true);
		}

		// The returned contact holds only what the entries supplied; no defaults are filled in for
		// fields no entry mentioned.
		return contact;
	}
}
