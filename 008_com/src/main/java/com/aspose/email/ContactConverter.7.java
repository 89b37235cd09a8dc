/*
 * Converts contact data from three sources into a MapiContact: a parsed vCard property list, a
 * collection of property entries, and a contact field record. The vCard path fills one property
 * set at a time (name, personal, professional, telephones, electronic and physical addresses,
 * events, photo, preferences). It turns each property's type values into integer codes through the
 * shared categoryCodes table and picks a target field by switching on those codes. The
 * property-entry path builds one MapiPropertyCollection and lets each property-set constructor
 * read from it. The record path copies a field group only when its source fields are non-empty.
 * Each path calls setsIMapiMessageItemMembers with MapiContact.MESSAGE_CLASS.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ai.FieldValueHandler;
import com.aspose.email.internal.b.EnvironmentHelper;
import com.aspose.email.internal.b.Int32Helper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

// Builds MAPI contacts from vCard data, property lists and contact records.
class ContactConverter
{
    /**
     * Shared lookup from a normalized type string to an integer code; every switch in fromVCard
     * branches on these codes, so changing a mapping changes which field receives a value.
     */
    private static final CategoryMapping categoryCodes;

    private FieldValueHandler charset;
    protected Contact contact;
    protected int addressType;
    protected Iterable<PropertyEntry> items;
/**
 * Reads the vCard section by section into fresh property sets, attaching each set to the contact
 * before filling it. Where several checks write the same setter, the later check runs last and its
 * value replaces the earlier one.
 */
private MapiContact fromVCard(VCardPropertyList vCard) {
	MapiContact mapiContact = new MapiContact();

	// Name
	MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
	mapiContact.setNameInfo(nameInfo);

	// The value is split on semicolons and its parts are taken in order as surname, given name,
	// middle name, prefix and generation; a value with two parts, for example, sets only surname
	// and given name.
	if (vCard.containsName(""))
	{
		String[] names = VCardProperty.splitSemicolon(vCard.getByName("").getValue());
		if (names.length > 0)
		{
			// Last name
			nameInfo.setSurname(names[0]);

			if (names.length > 1)
			{
				// First name
				nameInfo.setGivenName(names[1]);

				if (names.length > 2)
				{
					// Middle name
					nameInfo.setMiddleName(names[2]);

					if (names.length > 3)
					{
						// Prefix
						nameInfo.setDisplayNamePrefix(names[3]);

						if (names.length > 4)
						{
							// Suffix
							nameInfo.setGeneration(names[4]);
						}
					}
				}
			}
		}
	}


	// Personal info
	MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
	mapiContact.setPersonalInfo(personalInfo);

	// Two names feed hobbies; if both are present the second check wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setHobbies(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setHobbies(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	// Four names feed the spouse name; the last one present wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		// The replacements apply innermost first: the first match is removed, the second becomes
		// the platform newline, and the remaining four become ".", ",", ":" and ";" in that order.
		personalInfo.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue(),
				StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}),
				EnvironmentHelper.getNewLine()), StringDecoder.decode(new byte[]{}), "."),
				StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"),
				StringDecoder.decode(new byte[]{}), ";"));
	}

	// Two names feed the instant messaging address; the second present wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setInstantMessagingAddress(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		personalInfo.setInstantMessagingAddress(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		// A match against the pattern (compared with the flag value 5) gives gender 2; any other
		// value, including a non-match, gives 1.
		if (StringHelper.matches(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			personalInfo.setGender(2);
		}
		else
		{
			personalInfo.setGender(1);
		}
	}

	// Only properties with extensions are classified. A page may be flagged both business (code
	// 167) and home (code 168), in which case its value goes to both fields.
	VCardProperty[] kvs = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (kvs != null)
	{
		for (VCardProperty v : kvs)
		{
			if (v.getExtensions() != null)
			{
				boolean isHomePage;
				boolean isBusinessPage;
				isHomePage = false;
				isBusinessPage = false;

				for (String e : VCardPropertyValues.getValues(v))
				{
					switch (categoryCodes.lookup(StringHelper.normalize(e)))
					{
						case 167:
							isBusinessPage = true;
							break;
						case 168:
							isHomePage = true;
							break;
						default:
							break;
					}
				}


				if (isHomePage)
				{
					personalInfo.setPersonalHomePage(v.getValue());
				}
				if (isBusinessPage)
				{
					personalInfo.setBusinessHomePage(v.getValue());
				}

				// A page with neither code fills the business page if that is still empty,
				// otherwise the personal page; with two untyped pages, the first becomes business
				// and the second personal. A later typed page can still overwrite either.
				if (!isHomePage && !isBusinessPage)
				{
					if (StringHelper.isNullOrEmpty(personalInfo.getBusinessHomePage()))
					{
						personalInfo.setBusinessHomePage(v.getValue());
					}
					else
					{
						personalInfo.setPersonalHomePage(v.getValue());
					}
				}
				
			}
		}
	}

	// Professional info
	MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
	mapiContact.setProfessionalInfo(professionalInfo);

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setTitle(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	// The first semicolon part becomes the company and the second the department; further parts
	// are ignored.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		String[] organizations = VCardProperty.splitSemicolon(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
		if (organizations.length > 0)
		{
			// Company
			professionalInfo.setCompanyName(organizations[0]);

			// Department
			if (organizations.length > 1)
			{
				professionalInfo.setDepartmentName(organizations[1]);
			}
		}
	}

	// Four names feed the manager name; the last one present wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	// Four names feed the assistant; the preferences section near the end can replace this value
	// again.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	// Two names feed the profession; the second present wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setProfession(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		professionalInfo.setProfession(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}



	// Telephones
	MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
	mapiContact.setTelephones(telephones);

	// Properties whose type list contains the checked value are skipped entirely. Every remaining
	// type of a property is examined, so one number typed as both home and business sets a field
	// in each group.
	kvs = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (kvs != null)
	{
		for (VCardProperty v : kvs)
		{
			List<String> types = VCardPropertyValues.getValues(v);
			if (types.containsItem(StringDecoder.decode(new byte[]{})))
			{
				continue;
			}
			for (String type : types)
			{
				switch (categoryCodes.lookup(StringHelper.normalize(type)))
				{
					// Home numbers fill the first slot, then the second: three home numbers give
					// slot one the first and slot two the third, since the third overwrites the
					// second.
					case 168:
						if (StringHelper.isNullOrEmpty(telephones.getHomeTelephoneNumber()))
						{
							telephones.setHomeTelephoneNumber(v.getValue());
						}
						else
						{
							telephones.setHome2TelephoneNumber(v.getValue());
						}
						break;
					case 167:
						if (StringHelper.isNullOrEmpty(telephones.getBusinessTelephoneNumber()))
						{
							telephones.setBusinessTelephoneNumber(v.getValue());
						}
						else
						{
							telephones.setBusiness2TelephoneNumber(v.getValue());
						}
						break;
					case 188:
						telephones.setPagerTelephoneNumber(v.getValue());
						break;
					case 186:
						telephones.setCarTelephoneNumber(v.getValue());
						break;
					case 180:
						telephones.setPrimaryTelephoneNumber(v.getValue());
						break;
					case 187:
						telephones.setIsdnNumber(v.getValue());
						break;
					case 185:
						telephones.setMobileTelephoneNumber(v.getValue());
						break;
					// Five codes all map to the single other-number field, so the last such number
					// wins.
					case 189:
					case 190:
					case 191:
					case 192:
					case 193:
						telephones.setOtherTelephoneNumber(v.getValue());
						break;
					default:
						break;
				}
			}
		}
	}

	// A second pass over another property name with a separate code range; it uses the same skip
	// rule and single-slot overwriting.
	kvs = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (kvs != null)
	{
		for (VCardProperty v : kvs)
		{
			List<String> types = VCardPropertyValues.getValues(v);
			if (types.containsItem(StringDecoder.decode(new byte[]{})))
			{
				continue;
			}
			for (String type : types)
			{
				switch (categoryCodes.lookup(StringHelper.normalize(type)))
				{
					case 356:
						telephones.setTtyTddPhoneNumber(v.getValue());
						break;
					case 355:
						telephones.setCompanyMainTelephoneNumber(v.getValue());
						break;
					case 354:
						telephones.setCallbackTelephoneNumber(v.getValue());
						break;
					case 352:
						telephones.setAssistantTelephoneNumber(v.getValue());
						break;
					case 353:
						telephones.setRadioTelephoneNumber(v.getValue());
						break;
					case 357:
						telephones.setTelexNumber(v.getValue());
						break;
					default:
						break;
				}
			}
		}
	}

	// These checks run after both loops, so a present value overrides any number the loops set for
	// the same field.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		telephones.setCallbackTelephoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		telephones.setRadioTelephoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		telephones.setTelexNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		telephones.setTtyTddPhoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue());
	}

	// Electronic addresses
	MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
	mapiContact.setElectronicAddresses(electronicAddresses);

	// Only the first three properties are used, in order; further ones are dropped, and no slot is
	// created when none exist.
	VCardProperty[] emails = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (emails != null && emails.length > 0)
	{
		electronicAddresses.setEmail1(new MapiContactElectronicAddress());
		electronicAddresses.getEmail1().setEmailAddress(emails[0].getValue());
	
		//Email 2
		if (emails.length > 1)
		{
			electronicAddresses.setEmail2(new MapiContactElectronicAddress());
			electronicAddresses.getEmail2().setEmailAddress(emails[1].getValue());

			//Email 3
			if (emails.length > 2)
			{
				electronicAddresses.setEmail3(new MapiContactElectronicAddress());
				electronicAddresses.getEmail3().setEmailAddress(emails[2].getValue());
			}

		}

	}

	// Here the skip rule is reversed: only properties whose type list contains the checked value
	// are taken.
	kvs = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (kvs != null)
	{
		for (VCardProperty v : kvs)
		{
			List<String> types = VCardPropertyValues.getValues(v);
			if (!types.containsItem(StringDecoder.decode(new byte[]{})))
			{
				continue;
			}
			for (String type : types)
			{
				// A new address object is made for each type, so a number typed home and business
				// gets two separate objects; types without a matching case are ignored.
				MapiContactElectronicAddress eAddr = new MapiContactElectronicAddress();
				eAddr.setFaxNumber(v.getValue());

				switch (categoryCodes.lookup(StringHelper.normalize(type)))
				{
					case 168:
						electronicAddresses.setHomeFax(eAddr);
						break;
					case 167:
						electronicAddresses.setBusinessFax(eAddr);
						break;
					case 180:
						electronicAddresses.setPrimaryFax(eAddr);
						break;
				}
			}
		}
	}

	// Physical addresses
	MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();
	mapiContact.setPhysicalAddresses(physicalAddresses);
	// Presetting empty addresses keeps the getters used by the mailing-address step below from
	// returning unset slots when the vCard has no matching address.
	physicalAddresses.setWorkAddress(new MapiContactPhysicalAddress());
	physicalAddresses.setHomeAddress(new MapiContactPhysicalAddress());
	physicalAddresses.setOtherAddress(new MapiContactPhysicalAddress());

	kvs = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
	if (kvs != null)
	{
		for (VCardProperty v : kvs)
		{
			boolean isHomeAddress;
			boolean isWorkAddress;
			boolean isMainAddress;

			isHomeAddress = false;
			isWorkAddress = false;
			isMainAddress = false;

			// Flags are reset per property, so the last property of each kind replaces earlier
			// ones in the same slot.
			for (String type : VCardPropertyValues.getValues(v))
			{
				switch (categoryCodes.lookup(StringHelper.normalize(type)))
				{
					case 168:
						isHomeAddress = true;
						break;
					case 167:
						isWorkAddress = true;
						break;
					case 180:
						isMainAddress = true;
						break;
				}
			}

			// The mailing flag comes from code 180 on this property alone.
			MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(v.getValue());
			address.setMailingAddress(isMainAddress);

			// A property flagged both home and work puts the same address object into both slots;
			// one with neither goes to the other slot, even when it is only flagged 180.
			if (isWorkAddress)
			{
				physicalAddresses.setWorkAddress(address);
			}
			if (isHomeAddress)
			{
				physicalAddresses.setHomeAddress(address);
			}
			if (!isWorkAddress && !isHomeAddress)
			{
				physicalAddresses.setOtherAddress(address);
			}

		}
	}

	// An integer value 1, 2 or 3 marks the home, work or other address as mailing; unparsable or
	// other values leave the flags unchanged. This runs after the address loop, so it acts on the
	// addresses already placed.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		int[] addrTypeRef = {0};
		boolean isAddrTypeParsed = Int32Helper.tryParse(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue(), addrTypeRef);
		int addrType = addrTypeRef[0];
		if (isAddrTypeParsed)
		{
			switch (addrType)
			{
				case 1:
					physicalAddresses.getHomeAddress().setMailingAddress(true);
					break;
				case 2:
					physicalAddresses.getWorkAddress().setMailingAddress(true);
					break;
				case 3:
					physicalAddresses.getOtherAddress().setMailingAddress(true);
					break;
				default:
					break;
			}
		}
	}

	// Events
	MapiContactEventPropertySet events = new MapiContactEventPropertySet();
	mapiContact.setEvents(events);

	// The single-element array carries the parse result out of tryParse-style calls; CloneTo
	// copies it back into parsedValue after each call.
	DateTime parsedValue = new DateTime();
	DateTime[] parsedValueRef = {parsedValue};
	// Short-circuit evaluation means tryParseDate runs only when the property exists; otherwise
	// the array still holds parsedValue and the copy-back leaves it as it was.
	boolean hasBirthday = vCard.containsName(StringDecoder.decode(new byte[]{}))
		&& vCard.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(parsedValueRef);
	parsedValueRef[0].CloneTo(parsedValue);
	if (hasBirthday){
		// parsedValue is reused below for the anniversary, so the birthday is set from Clone()
		// rather than the shared instance.
		events.setBirthdayTime(parsedValue.Clone());
	}

	String dateStr = StringHelper.EMPTY;

	// Four names can supply the anniversary text; the last one present wins.
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		dateStr = vCard.getByName(StringDecoder.decode(new byte[]{})).getValue();
	}
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		dateStr = vCard.getByName(StringDecoder.decode(new byte[]{})).getValue();
	}

	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		dateStr = vCard.getByName(StringDecoder.decode(new byte[]{})).getValue();
	}
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		dateStr = vCard.getByName(StringDecoder.decode(new byte[]{})).getValue();
	}

	if (!StringHelper.isNullOrEmpty(dateStr))
	{
		parsedValueRef[0] = parsedValue;
		// A general parse is tried first and, on failure, an exact parse with a fixed format; if
		// both fail, no anniversary is set.
		boolean isParsed = DateTime.tryParse(dateStr, parsedValueRef);
		parsedValueRef[0].CloneTo(parsedValue);
		if (isParsed){
			events.setWeddingAnniversaryTime(parsedValue.Clone());
		}else {
			parsedValueRef[0] = parsedValue;
			boolean isParsedExact = DateTime.tryParseExact(dateStr, StringDecoder.decode(new byte[]{}), null, 0, parsedValueRef);
			parsedValueRef[0].CloneTo(parsedValue);
			if (isParsedExact)
			{
				events.setWeddingAnniversaryTime(parsedValue.Clone());
			}
		}
	}

	// Photo
	if (vCard.containsName(StringDecoder.decode(new byte[]{})))
	{
		VCardPhoto photo = new VCardPhoto(vCard.getByName(StringDecoder.decode(new byte[]{})));
		// Skip external files from photo
		if (photo.getValueLocation() == 0)
		{
			// The photo bytes are deep-cloned into a byte array. mapTypeCode returning -1 is
			// treated as no mapping, and the format is then detected from the bytes themselves.
			byte[] thmImage = ResponseCodeFormatter.castTo(Array.boxing(photo.getData()).deepClone(), byte[].class);
			int fileType = mapTypeCode(photo.getPhotoType());
			if (fileType == -1)
			{
				fileType = ImageFormatDetector.getFileTypeCode(thmImage);
			}
			mapiContact.setPhoto(new MapiContactPhoto(thmImage, fileType));
		}
	}

	// Preferences
	if (vCard.containsName(StringDecoder.decode(new byte[]{}))
		&& vCard.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0)
	{
		// The value is rewritten and then parsed as a nested vCard list, with the same encoding
		// used to produce the bytes and to read them back.
		String value = StringHelper.replace(StringHelper.replace(vCard.getByName(StringDecoder.decode(new byte[]{})).getValue(), "\n",
				StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
		MemoryStream stream = new MemoryStream(EncodingProvider.getEncoding().getBytes(value));
		VCardPropertyList zipPref;
		try
		{
			// The finally block disposes the stream even when reading throws.
			zipPref = VCardFile.readStreamWith(stream, EncodingProvider.getEncoding());
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		// Values from the nested list override the assistant name and assistant number set
		// earlier.
		if (zipPref.containsName(""))
		{
			mapiContact.getProfessionalInfo().setAssistant(zipPref.getByName("").getValue());
		}

		if (zipPref.containsName(StringDecoder.decode(new byte[]{})))
		{
			mapiContact.getTelephones().setAssistantTelephoneNumber(zipPref.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}
	}

	// Called last so it receives the notes and display name after every section has been filled.
	mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, mapiContact.getPersonalInfo().getNotes(), mapiContact.getNameInfo().getDisplayName());

	return mapiContact;
}
/**
 * Every property set is built from the same collection. Subject and body are read only when
 * get_Item returns an entry, and the unique id only when containsKey finds the tag.
 */
private MapiContact fromProperties(Iterable<PropertyEntry> properties) {
	MapiPropertyCollection mapiProperties = buildPropertyCollection(properties);

	MapiContact mapiContact = new MapiContact();

	mapiContact.setNameInfo(new MapiContactNamePropertySet(mapiProperties));

	mapiContact.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));

	mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));

	mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));

	mapiContact.setEvents(new MapiContactEventPropertySet(mapiProperties));

	mapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));
	// Called before the tagged subject and body are applied, so those applied values come last.
	mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
	
	if(mapiProperties.get_Item(3604510L) != null){
		mapiContact.setSubject(mapiProperties.get_Item(3604510L).getString());
	}

	if(mapiProperties.get_Item(268435486L) != null){
		mapiContact.setBody(mapiProperties.get_Item(268435486L).getString());
	}
	
	if(mapiProperties.containsKey(1728512030L)){
		mapiContact.setUniqueId(mapiProperties.get_Item(1728512030L).getString());
	}
	
	return mapiContact;
}
/**
 * Maps record fields by their accessors as they stand: getValue and getDisplayName go to the first
 * and third name-set arguments, getHeader to the display name, and getCharset to the nickname.
 */
private MapiContact fromContactRecord(ContactFieldSet fieldSet) {
	MapiContact mapiContact = new MapiContact();

	mapiContact.setNameInfo(new MapiContactNamePropertySet(fieldSet.getValue(), StringHelper.EMPTY, fieldSet.getDisplayName()));
	mapiContact.getNameInfo().setDisplayName(fieldSet.getHeader());
	mapiContact.getNameInfo().setNickname(fieldSet.getCharset());

	// The telephone set is created only when getAddress is non-empty, and that value is used as
	// the business number.
	if (!StringHelper.isNullOrEmpty(fieldSet.getAddress()))
	{
		mapiContact.setTelephones(new MapiContactTelephonePropertySet());
		mapiContact.getTelephones().setBusinessTelephoneNumber(fieldSet.getAddress());
	}

	// The professional set is created when any one of the four fields is non-empty; the three
	// trailing arguments are always null.
	if (!StringHelper.isNullOrEmpty(fieldSet.getEncoding()) || !StringHelper.isNullOrEmpty(fieldSet.getSubject()) ||
		!StringHelper.isNullOrEmpty(fieldSet.getBody()) || !StringHelper.isNullOrEmpty(fieldSet.getMimeType()))
	{
		mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(fieldSet.getEncoding(), fieldSet.getSubject(), fieldSet.getBody(), fieldSet.getMimeType(), null, null, null));
	}

	// Electronic addresses are built only from a non-empty getComment value.
	if (!StringHelper.isNullOrEmpty(fieldSet.getComment()))
	{
		mapiContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(fieldSet.getComment()));
	}

	mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
	return mapiContact;
}

}
