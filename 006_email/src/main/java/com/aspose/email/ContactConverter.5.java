/*
 * Builds a Contact from a sequence of NamedStringTriple values, each holding a field name, a group
 * name and a value. readContact walks the triples once, unescapes HTML in each value and
 * dispatches first on the mapped id of the group name, then on the mapped id of the field name, to
 * pick the Contact setter, collection or known property to fill. Work, home and other postal
 * addresses are created lazily and reused, so separate triples add to one address object. The
 * postal address id can arrive anywhere in the input because it is applied only after the loop,
 * when the matching address is flagged as the mailing address.
 */
package com.aspose.email;
import java.util.Iterator;
import com.aspose.email.internal.primitives.BooleanConverter;
import com.aspose.email.internal.primitives.IntParser;
import com.aspose.email.internal.primitives.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Provides access to the utility function to convert between textual contact
/// data and the in-memory format, and vice versa.
/// </summary>
class ContactConverter{
	
	protected int sourceKind;
	protected Iterable sourceItems;
	protected Contact sourceContact;
	protected MapiContact sourceMapiContact;
	protected ContactData sourceData;
	// Maps key names to the ids used by the switches below.
	private static final ValueMapper propertyIds;
	
	/// <summary>
/// Reads textual contact data into an in-memory object.
/// </summary>
/// <param name="items">The collection of the triples of the field name, the group name and the value.</param>
/// <returns>An instance of <see cref="com.aspose.email.Contact" /> class representing the provided triples.</returns>
	protected final Contact readContact(Iterable items){
		// The contact starts empty, and every triple only adds to it or overwrites it, so a field
		// that appears twice keeps its last value.
		Contact contact = new Contact();
		// Each of these three stays null until the first field of its kind is seen. It is then
		// created, attached to the contact at once and reused, so a work street followed by a work
		// city ends up in one PostalAddress with both set.
		PostalAddress currentWorkPostalAddress = null; 
		PostalAddress currentHomePostalAddress = null; 
		PostalAddress currentOthterPostalAddress = null; 
		// Zero matches no case in the switch after the loop, so when no id triple appears, no
		// address is flagged as the mailing address.
		int postalAddressId = 0;
		
		NamedStringTriple stringTriple;
		// The Iterable is raw, so the element type is not checked here; an element that is not a
		// NamedStringTriple fails with a ClassCastException when it is read on the next line.
		for (Iterator<NamedStringTriple> iterator = items.iterator(); iterator.hasNext();)
		{
			stringTriple = iterator.next();
			// Every setter below uses this unescaped value, but the check in the 245 case reads
			// the raw third value instead.
			String tripleThird = HtmlUrlCodec.unescapeHtml(stringTriple.getThird());
			// the group name selects the set of fields, the field name selects the target
			switch (propertyIds.a(StringUtils.e(stringTriple.getSecond())))
			{
				// Only group ids 241, 242 and 243 are handled. A triple whose group or field maps
				// to any other id falls through without an error and is skipped.
				case 241:
					switch (propertyIds.a(StringUtils.e(stringTriple.getFirst())))
					{
						case 244:
							contact.getId().setValue(tripleThird);
							break;
						case 245:
							// The raw value must equal one of two decoded constants. Any other
							// value throws InvalidOperationException, which aborts the whole read
							// so that no contact is returned.
							if ((!StringDecoder.decode(new byte[]{}).equals(StringUtils.e(stringTriple.getThird())) && !StringDecoder.decode(new byte[]{}).equals(StringUtils.e(stringTriple.getThird()))))
								throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
							break;
					}
					break;
				case 242:
					switch (propertyIds.a(StringUtils.e(stringTriple.getFirst())))
					{
						case 246:
							contact.setNotes(tripleThird);
							break;
					}
					break;
				case 243:
					// A fresh DateTime is made for every triple in this group, but only the two
					// date cases use it, as the seed for the out-array passed to tryParse.
					DateTime dateTime = new DateTime();
					switch (propertyIds.a(StringUtils.e(stringTriple.getFirst())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(tripleThird);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(tripleThird);
							break;
						case 247:
						case 248:
						case 249:
							// Cases 247 to 249 share this code and tell the three addresses apart
							// only by the character checked below. That character check needs a
							// field name of at least six characters, or charAt throws.
							MailAddressCollection addresses = new MailAddressCollection();
							addresses.addFromString(tripleThird);
							// When the value yields no addresses, nothing is stored and any
							// earlier email in that slot is left alone.
							if (addresses.size() != 0)
							{
								EmailAddressCategory emailCategory = null;
								// Only the first address in the collection is used. Any further
								// addresses in the same value are dropped.
								MailAddress address = (MailAddress)((Object)addresses.get_Item(0));
								// the sixth character of the field name holds the address number
								switch (stringTriple.getFirst().charAt(5))
								{
									case '1':
										emailCategory = EmailAddressCategory.getEmail1();
										break;
									case '2':
										emailCategory = EmailAddressCategory.getEmail2();
										break;
									case '3':
										emailCategory = EmailAddressCategory.getEmail3();
										break;
								}
								// A sixth character other than 1, 2 or 3 leaves the category null,
								// so the address is parsed but never stored.
								if (emailCategory != null)
								{
									contact.getEmailAddresses().set_Item(emailCategory, new EmailAddress(address.getAddress(), address.getDisplayName()));
								}
							}
							break;
						case 250:
							contact.setFileAs(tripleThird);
							break;
						case 251:
							// A one-element array serves as an out parameter. The mapping is set
							// only when the call returns true; otherwise the previous file-as
							// mapping is kept.
							int[] _out_mapping = { 0 };
							if (IntParser.a(tripleThird, _out_mapping))
							{
								long fileAsMapping;
								// For example, the value "4" yields 32793L and "3" yields 14870L.
								switch (_out_mapping[0])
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
									// Any number outside 1 to 5, such as 0 or 6, still calls
									// setFileAsMapping, with 4294967295L.
									default:
										fileAsMapping = 4294967295L;
										break;
								}
								contact.setFileAsMapping(fileAsMapping);
							}
							break;
						case 252:
							contact.setAccount(tripleThird);
							break;
						case 253:
							contact.getUrls().setBusinessHomePage(tripleThird);
							break;
						case 254:
							contact.setDisplayName(tripleThird);
							break;
						case 255:
							contact.setCustomerId(tripleThird);
							break;
						case 256:
							contact.setDepartmentName(tripleThird);
							break;
						case 257:
							contact.getUrls().setFtp(tripleThird);
							break;
						case 258:
							contact.setGender(BooleanConverter.d(tripleThird));
							break;
						case 259:
							contact.setGivenName(tripleThird);
							break;
						case 260:
							contact.setGovernmentIdNumber(tripleThird);
							break;
						case 261:
							contact.setHobbies(tripleThird);
							break;
						case 262:
							contact.setInitials(tripleThird);
							break;
						case 263:
							contact.setLanguage(tripleThird);
							break;
						case 264:
							contact.setLocation(tripleThird);
							break;
						case 265:
							contact.getUrls().setProfile(tripleThird);
							break;
						case 266:
							contact.setMiddleName(tripleThird);
							break;
						case 267:
							contact.setSuffix(tripleThird);
							break;
						case 268:
							contact.setNickname(tripleThird);
							break;
						case 269:
							contact.setCompanyName(tripleThird);
							break;
						case 270:
							contact.getUrls().setHomePage(tripleThird);
							break;
						case 271:
							contact.setPrefix(tripleThird);
							break;
						case 272:
							contact.setProfession(tripleThird);
							break;
						case 273:
							contact.setOfficeLocation(tripleThird);
							break;
						case 274:
							contact.getAssociatedPersons().setAssistant(tripleThird);
							break;
						case 275:
							contact.setSurname(tripleThird);
							break;
						case 276:
							contact.getAssociatedPersons().setSpouse(tripleThird);
							break;
						case 277:
							contact.setJobTitle(tripleThird);
							break;
						case 278:
							// The single-element array carries the parsed date out of tryParse.
							// Element 0 is copied back into dateTime on both branches.
							DateTime[] tempOut_dateTime = new DateTime[] {dateTime};
							if (DateTime.tryParse(tripleThird, tempOut_dateTime))
							{
								dateTime = tempOut_dateTime[0];
								// On success, the date goes through toUniversalTime and CloneTo
								// targeting dateTime before setEventDate stores it.
								dateTime.toUniversalTime().CloneTo(dateTime);
								contact.getEvents().setEventDate(dateTime);
							}
							else
							{
								// A value that cannot be parsed clears the event date to null
								// instead of leaving it as it was, so a bad date later in the
								// input erases an earlier good one.
								dateTime = tempOut_dateTime[0];
								contact.getEvents().setEventDate((DateTime) null);
							}
							break;
						case 279:
							tempOut_dateTime = new DateTime[] {dateTime};
							if (DateTime.tryParse(tripleThird, tempOut_dateTime))
							{
								dateTime = tempOut_dateTime[0];
								dateTime.toUniversalTime().CloneTo(dateTime);
								contact.getEvents().setOtherEventDate(dateTime);
							}
							else
							{
								dateTime = tempOut_dateTime[0];
								contact.getEvents().setOtherEventDate(null);
							}
							break;
						case 280:
							// Cases 280 to 287 all share this create-once step for the work
							// address. A new work-address case needs the same null check, or it
							// would hit a null reference when it comes before the other work
							// fields.
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setAddress(tripleThird);
							break;
						case 281:
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setCountryCode(tripleThird);
							break;
						case 282:
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setCountry(tripleThird);
							break;
						case 283:
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setCity(tripleThird);
							break;
						case 284:
							
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setPostalCode(tripleThird);
							break;
						case 285:
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								// Cases 288 to 294 repeat the create-once pattern for the home
								// address. The home set has no country-code case, unlike the work
								// and other sets.
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setPostOfficeBox(tripleThird);
							break;
						case 286:
							if (currentWorkPostalAddress == null)
							{
								// Cases 295 to 302 do the same for the other address, held in its
								// own variable so it never merges with the work or home address.
								currentWorkPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setStateOrProvince(tripleThird);
							break;
						case 287:
							if (currentWorkPostalAddress == null)
							{
								currentWorkPostalAddress = new PostalAddress();
								// Cases 304 to 315 store the value as a known property instead of
								// in a PostalAddress, so they never create or change any of the
								// three address objects.
								contact.getPhysicalAddresses().setWorkAddress(currentWorkPostalAddress);
							}
							currentWorkPostalAddress.setStreet(tripleThird);
							break;
						case 288:
							if (currentHomePostalAddress == null)
							{
								// The value is kept in postalAddressId as well as stored, because
								// it picks the mailing address after the loop. If several such
								// triples appear, the last one decides.
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							currentHomePostalAddress.setCity(tripleThird);
							break;
						// The organizational id number is written twice, once through its setter
						// and once as a known property.
						case 289:
							// The value is added only when the call returns true. Otherwise the
							// triple is dropped and no known property is written.
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							currentHomePostalAddress.setCountry(tripleThird);
							break;
						case 290:
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							currentHomePostalAddress.setAddress(tripleThird);
							break;
						case 291:
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							// Because each of these adding cases creates a new PhoneNumber, one
							// contact can hold several office numbers, and here each one is
							// flagged preferred.
							currentHomePostalAddress.setPostalCode(tripleThird);
							break;
						case 292:
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							// A work number added as an entry, unlike case 345, which calls
							// setWork.
							currentHomePostalAddress.setPostOfficeBox(tripleThird);
							break;
						case 293:
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							currentHomePostalAddress.setStateOrProvince(tripleThird);
							break;
						case 294:
							if (currentHomePostalAddress == null)
							{
								currentHomePostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(currentHomePostalAddress);
							}
							currentHomePostalAddress.setStreet(tripleThird);
							break;
						case 295:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setCountryCode(tripleThird);
							break;
						case 296:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setCity(tripleThird);
							break;
						case 297:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setCountry(tripleThird);
							break;
						case 298:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setAddress(tripleThird);
							break;
						case 299:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setPostalCode(tripleThird);
							break;
						case 300:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setPostOfficeBox(tripleThird);
							break;
						case 301:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setStateOrProvince(tripleThird);
							break;
						case 302:
							if (currentOthterPostalAddress == null)
							{
								currentOthterPostalAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(currentOthterPostalAddress);
							}
							currentOthterPostalAddress.setStreet(tripleThird);
							break;
						case 303:
							contact.getPhoneNumbers().setCustom(tripleThird);
							break;
							
						case 304:
							contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, tripleThird);
							break;
							
						case 305:
							contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, tripleThird);
							break;
						case 306:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, tripleThird);
							break;
						case 307:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, tripleThird);
							break;
						case 308:
							contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, tripleThird);
							break;
						case 309:
							contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, tripleThird);
							break;
						case 310:
							contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, tripleThird);
							break;
						case 311:
							postalAddressId = BooleanConverter.d(tripleThird);
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCast.a(postalAddressId));
							break;
						case 312:
							contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, tripleThird);
							break;
						case 313:
							contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, tripleThird);
							break;
						case 314:
							contact.getKnownProperties().addItem(KnownPropertyList.BILLING, tripleThird);
							break;
						case 315:
							contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, tripleThird);
							break;
						case 316:
							contact.setOrganizationalIdNumber(tripleThird);
							contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, tripleThird);
							break;
						case 317:
							long[] _out_value_0 = { 0 };
							boolean parsed_0 = LongArrayLookup.a(tripleThird, _out_value_0);
							long value_0 = _out_value_0[0];
							if (parsed_0)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.a(value_0));
							}
							break;
						case 318:
							long[] _out_value_1 = { 0 };
							boolean parsed_1 = LongArrayLookup.a(tripleThird, _out_value_1);
							long value_1 = _out_value_1[0];
							if (parsed_1)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.a(value_1));
							}
							break;
						case 326:
							contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, tripleThird);
							break;
							
						case 330:
							contact.getPhoneNumbers().setCallback(tripleThird);
							break;
						case 331:
							contact.getPhoneNumbers().setWorkFax(tripleThird);
							break;
						case 332:
							contact.getPhoneNumbers().setHomeFax(tripleThird);
							break;
						case 333:
							contact.getPhoneNumbers().setHome(tripleThird);
							break;
						case 334:
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(tripleThird);
							phone.setCategory(PhoneNumberCategory.getHome());
							phone.setPrefered(false);
							contact.getPhoneNumbers().add(phone);
							break;
						case 335:
							contact.getPhoneNumbers().setIsdn(tripleThird);
							break;
						case 336:
							contact.getPhoneNumbers().setMobile(tripleThird);
							break;
						case 337:
							phone = new PhoneNumber();
							phone.setNumber(tripleThird);
							phone.setCategory(PhoneNumberCategory.getOffice());
							contact.getPhoneNumbers().add(phone);
							break;
						case 338:
							phone = new PhoneNumber();
							phone.setNumber(tripleThird);
							phone.setCategory(PhoneNumberCategory.getOffice());
							phone.setPrefered(true);
							contact.getPhoneNumbers().add(phone);
							break;
						case 339:
							contact.getPhoneNumbers().setCompany(tripleThird);
							break;
						case 340:
							contact.getPhoneNumbers().setFax(tripleThird);
							break;
						case 341:
							contact.getPhoneNumbers().setCar(tripleThird);
							break;
						case 342:
							phone = new PhoneNumber();
							phone.setCategory(PhoneNumberCategory.getPager());
							phone.setNumber(tripleThird);
							contact.getPhoneNumbers().add(phone);
							break;
						case 343:
							contact.getPhoneNumbers().setPager(tripleThird);
							break;
						case 344:
							contact.getPhoneNumbers().setAssistant(tripleThird);
							break;
						case 345:
							contact.getPhoneNumbers().setWork(tripleThird);
							break;
						case 346:
							phone = new PhoneNumber();
							phone.setCategory(PhoneNumberCategory.getWork());
							phone.setNumber(tripleThird);
							contact.getPhoneNumbers().add(phone);
							break;
						case 347:
							contact.getPhoneNumbers().setTelex(tripleThird);
							break;
						case 348:
							contact.getPhoneNumbers().setTtyTdd(tripleThird);
							break;
					}
					break;
			}
		}
		// the postal address id marks which address is the mailing address
		PostalAddress postalAddress = null;
		// For example, an id of 2 selects the work address. If no work field created one, the
		// getter's result is null-checked below and no flag is set. Values other than 1, 2 and 3
		// select nothing.
		switch (postalAddressId)
		{
			case 1:
				postalAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				postalAddress = contact.getPhysicalAddresses().getWorkAddress();
				break;
			case 3:
				postalAddress = contact.getPhysicalAddresses().getOtherAddress();
				break;
		}
		// The address is flagged only after all triples are read, so the id triple can come before
		// or after the address fields it refers to.
		if (postalAddress != null)
		{
			postalAddress.setMailingAddress(true);
		}
		// An empty input still returns a new Contact with nothing filled in and no mailing address
		// flagged.
		return contact;
	}

}
