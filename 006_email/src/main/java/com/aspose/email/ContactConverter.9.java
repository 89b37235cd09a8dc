/*
 * Builds a MapiContact from a parsed vCard property list. buildContact creates each property set
 * (name, personal, professional, telephones, electronic addresses, physical addresses, events),
 * attaches it to the contact, and then fills it from the vCard properties it finds by name. Typed
 * properties such as web pages, phones, faxes and addresses are sorted by their categories: each
 * category is upper-cased and looked up in the shared static valueMapper, and the resulting index
 * picks the target field. Many fields are written by more than one check, so the order of the
 * steps decides which value is kept. The message class, notes and display name are applied last.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ConversionContext;
import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter
{
	protected Iterable items;
	protected int index;
	private ConversionContext context2;
	/**
	 * Shared lookup from an upper-cased category string to the integer index used by every switch
	 * in buildContact; the same index means the same target kind (for example 167 and 168) across
	 * the web, phone, fax and address sections.
	 */
	private static final StringSwitchMap valueMapper;

	/**
	 * Reads properties from vCard and returns a new, fully attached contact; properties that are
	 * absent leave the matching fields unset, except the three physical addresses, which always
	 * start as empty objects.
	 */
	private MapiContact buildContact(VCardPropertyList vCard)
	{
		// Reused for two structured values: the name components here and the organization
		// components further down.
		String[] addressParts = null;
		MapiContact contact = new MapiContact();

		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		contact.setNameInfo(nameInfo);
		if (vCard.containsName(""))
		{
			// The components are assigned by position: surname, given name, middle name, prefix,
			// generation. For example, the parts ["Doe", "John"] set only the surname and the
			// given name, and any parts past the fifth are ignored.
			addressParts = VCardProperty.splitValues(vCard.getByName("").getDecodedValue());

			if (addressParts.length > 0)
			{
				nameInfo.setSurname(addressParts[0]);
				if (addressParts.length > 1)
				{
					nameInfo.setGivenName(addressParts[1]);
					if (addressParts.length > 2)
					{
						nameInfo.setMiddleName(addressParts[2]);
						if (addressParts.length > 3)
						{
							nameInfo.setDisplayNamePrefix(addressParts[3]);
							if (addressParts.length > 4)
							{
								nameInfo.setGeneration(addressParts[4]);
							}
						}
					}
				}
			}
		}

		// Personal info is attached before it is filled, so the setters below change the object
		// the contact already holds.
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		contact.setPersonalInfo(personalInfo);
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setHobbies(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		// When several of these checks match, each one calls the same setter, so the value from
		// the last matching check is the one kept.
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setHobbies(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setSpouseName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Six nested replacements run from the innermost outward: the first removes a token,
			// the second turns one into a line break, and the last four restore '.', ',', ':' and
			// ';'. Each replacement works on the output of the previous one.
			personalInfo.setNotes(
			StringUtils.replace(
			StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringUtils.EmptyString), StringDecoder.decode(new byte[]{}), Charsets.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setInstantMessagingAddress(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			personalInfo.setInstantMessagingAddress(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			// A value that begins with the tested prefix sets gender 2, and any other value sets
			// 1; if the property is absent, the gender stays unset.
			if (StringUtils.startsWith(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), (short)5))
			{
				personalInfo.setGender(2);
			}
			else
			{
				personalInfo.setGender(1);
			}
		}
		VCardProperty[] webPages = null;
		if ((webPages = vCard.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
		{
			for (VCardProperty vCardProperty : webPages)
			{
				// Only web-page properties that have parameters are handled; a property with no
				// parameters is skipped entirely.
				if (vCardProperty.getParameters() != null)
				{
					boolean isPersonalWeb = false;
					boolean isBusinessWeb = false;
					for (java.lang.String category : (Iterable<String>) VCardCategoryParser.parseCategories(vCardProperty))
					{
						switch(valueMapper.indexOf(StringUtils.toUpperInvariant(category)))
						{

							case 167:
								isBusinessWeb = true;
								break;
							case 168:
								isPersonalWeb = true;
								break;
						}
					}

					if (isPersonalWeb)
					{
						personalInfo.setPersonalHomePage(vCardProperty.getDecodedValue());
					}
					if (isBusinessWeb)
					{
						personalInfo.setBusinessHomePage(vCardProperty.getDecodedValue());
					}
					// A page with neither category fills the business page first and then the
					// personal page. With three such pages, the first goes to business, the second
					// to personal, and the third overwrites the second.
					if (!isBusinessWeb && !isPersonalWeb)
					{
						if (StringUtils.isNullOrEmpty(personalInfo.getBusinessHomePage()))
						{
							personalInfo.setBusinessHomePage(vCardProperty.getDecodedValue());
						}
						else
						{
							personalInfo.setPersonalHomePage(vCardProperty.getDecodedValue());
						}
					}
				}
			}
		}

		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		contact.setProfessionalInfo(professionalInfo);

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setTitle(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			// The first part becomes the company name and the second the department name; any
			// later parts are ignored.
			addressParts = VCardProperty.splitValues(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (addressParts.length > 0)
			{
				professionalInfo.setCompanyName(addressParts[0]);
				if (addressParts.length > 1)
				{
					professionalInfo.setDepartmentName(addressParts[1]);
				}
			}
		}
		// These four checks all write the manager name, and the last one that matches wins; the
		// assistant and profession checks below work the same way.
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setManagerName(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setAssistant(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionalInfo.setProfession(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{

			professionalInfo.setProfession(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
		contact.setTelephones(telephones);
		VCardProperty[] phones = null;
		// Telephone properties are read on the first pass; a property whose category list contains
		// the tested item is skipped by this loop.
		if ((phones = vCard.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
		{
			for (VCardProperty phone : phones)
			{
				List categories = VCardCategoryParser.parseCategories(phone);

				if (categories.containsItem(StringDecoder.decode(new byte[]{})))
				{
					continue;
				}

				// A phone that has several categories is written to every slot that matches, so
				// one number can fill both a business slot and a pager slot.
				for (String category : (Iterable<String>) categories)
				{
					switch(valueMapper.indexOf(StringUtils.toUpperInvariant(category)))
					{

						case 167:
							// The first business number fills the main slot and later ones go to
							// the second slot, so a third business number overwrites the second.
							if (StringUtils.isNullOrEmpty(telephones.getBusinessTelephoneNumber()))
							{
								telephones.setBusinessTelephoneNumber(phone.getDecodedValue());
							}
							else
							{
								telephones.setBusiness2TelephoneNumber(phone.getDecodedValue());
							}
							break;
						case 168:
							if (StringUtils.isNullOrEmpty(telephones.getHomeTelephoneNumber()))
							{
								telephones.setHomeTelephoneNumber(phone.getDecodedValue());
							}
							else
							{
								telephones.setHome2TelephoneNumber(phone.getDecodedValue());
							}
							break;
						case 180:
							telephones.setPrimaryTelephoneNumber(phone.getDecodedValue());
							break;
						case 185:
							telephones.setMobileTelephoneNumber(phone.getDecodedValue());
							break;
						case 186:
							telephones.setCarTelephoneNumber(phone.getDecodedValue());
							break;
						case 187:
							telephones.setIsdnNumber(phone.getDecodedValue());
							break;
						case 188:
							telephones.setPagerTelephoneNumber(phone.getDecodedValue());
							break;
						case 189:
						case 190:
						case 191:
						case 192:
						case 193:
							telephones.setOtherTelephoneNumber(phone.getDecodedValue());
							break;
					}
				}
			}
		}


		// The second pass maps less common phone kinds, using the same exclusion test; the last
		// phone of a given kind wins.
		if ((phones = vCard.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
		{
			for (VCardProperty phone : phones)
			{
				List categories = VCardCategoryParser.parseCategories(phone);
				if (categories.containsItem(StringDecoder.decode(new byte[]{})) == false)
				{
					for (String category : (Iterable<String>) categories)
					{
						switch(valueMapper.indexOf(StringUtils.toUpperInvariant(category)))
						{

							case 352:
								telephones.setAssistantTelephoneNumber(phone.getDecodedValue());
								break;
							case 353:
								telephones.setRadioTelephoneNumber(phone.getDecodedValue());
								break;
							case 354:
								telephones.setCallbackTelephoneNumber(phone.getDecodedValue());
								break;
							case 355:
								telephones.setCompanyMainTelephoneNumber(phone.getDecodedValue());
								break;
							case 356:
								telephones.setTtyTddPhoneNumber(phone.getDecodedValue());
								break;
							case 357:
								telephones.setTelexNumber(phone.getDecodedValue());
								break;
						}
					}
				}
			}
		}
		// These standalone properties run after both phone loops, so they overwrite any callback,
		// radio, telex or TTY/TDD number set by category.
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			telephones.setCallbackTelephoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			telephones.setRadioTelephoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}


		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			telephones.setTelexNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			telephones.setTtyTddPhoneNumber(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
		contact.setElectronicAddresses(electronicAddresses);

		VCardProperty[] emails = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
		// The first three email properties fill Email1 to Email3 in document order; any further
		// emails are dropped.
		if (emails.length > 0)
		{
			electronicAddresses.setEmail1(new MapiContactElectronicAddress());
			electronicAddresses.getEmail1().setEmailAddress(emails[0].getDecodedValue());

			if (emails.length > 1)
			{
				electronicAddresses.setEmail2(new MapiContactElectronicAddress());
				electronicAddresses.getEmail2().setEmailAddress(emails[1].getDecodedValue());

				if (emails.length > 2)
				{
					electronicAddresses.setEmail3(new MapiContactElectronicAddress());
					electronicAddresses.getEmail3().setEmailAddress(emails[2].getDecodedValue());
				}
			}
		}


		if ((phones = vCard.getAllByName(StringDecoder.decode(new byte[]{})))
		!= null)
		{
			for (VCardProperty phone : phones)
			{
				List categories = VCardCategoryParser.parseCategories(phone);
				// Only phones whose category list contains the tested item are read here. A new
				// fax entry is built for each category, and a later fax of the same kind replaces
				// an earlier one.
				if (categories.containsItem(StringDecoder.decode(new byte[]{})))
				{
					for (String category : (Iterable<String>) categories)
					{
						MapiContactElectronicAddress fax = new MapiContactElectronicAddress();
						fax.setFaxNumber(phone.getDecodedValue());
						switch(valueMapper.indexOf(StringUtils.toUpperInvariant(category)))
						{

							case 167:
								electronicAddresses.setBusinessFax(fax);
								break;

							case 168:
								electronicAddresses.setHomeFax(fax);
								break;

							case 180:
								electronicAddresses.setPrimaryFax(fax);
								break;
						}
					}
				}
			}
		}

		MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();
		contact.setPhysicalAddresses(physicalAddresses);
		// All three addresses exist before parsing, so the mailing-address step below can call
		// setMailingAddress on any slot even when the card has no address of that kind.
		physicalAddresses.setWorkAddress(new MapiContactPhysicalAddress());
		physicalAddresses.setHomeAddress(new MapiContactPhysicalAddress());
		physicalAddresses.setOtherAddress(new MapiContactPhysicalAddress());
		VCardProperty[] addresses = vCard.getAllByName(StringDecoder.decode(new byte[]{}));
		if (addresses != null)
		{
			for (VCardProperty address : addresses)
			{

				boolean preferred = false;
				boolean isWork = false;
				boolean isHome = false;

				List categories = VCardCategoryParser.parseCategories(address);
				for (String category : (Iterable<String>) categories)
				{
					switch(valueMapper.indexOf(StringUtils.toUpperInvariant(category)))
					{

						case 167:
							isWork = true;
							break;

						case 168:
							isHome = true;
							break;

						case 180:
							preferred = true;
							break;
					}
				}

				// The preferred category marks the parsed address as the mailing address. The same
				// object is stored in every slot it matches, so an address marked both work and
				// home fills both slots.
				MapiContactPhysicalAddress physicalAddress = MapiContactPhysicalAddress.fromPostalString(address.getDecodedValue());
				physicalAddress.setMailingAddress(preferred);

				if (isWork)
				{
					physicalAddresses.setWorkAddress(physicalAddress);
				}

				if (isHome)
				{
					physicalAddresses.setHomeAddress(physicalAddress);
				}
				// An address with neither category goes to the other slot; a later address of the
				// same kind overwrites an earlier one.
				if (!isWork && !isHome)
				{
					physicalAddresses.setOtherAddress(physicalAddress);
				}
			}
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			// 1 marks the home, 2 the work and 3 the other address as the mailing address
			int[] mappedValue = new int[]{0};
			// IntFormatter.tryParse writes into the single-element array. A value that fails to
			// parse, or a number other than 1 to 3, leaves every flag as it is. This step can mark
			// a second address on top of any address already flagged as preferred.
			boolean isSucc = IntFormatter.tryParse(vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), mappedValue);
			if (isSucc)
			{
				switch(mappedValue[0])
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
				}

			}
		}

		MapiContactEventPropertySet events = new MapiContactEventPropertySet();
		contact.setEvents(events);
		DateTime date = new DateTime();
		// The one-element array is the out parameter for the date parser; after each call, its
		// element is copied back into date.
		DateTime[] tD_OUT = new DateTime[]{date};
		boolean isSucc;
		// Because of short-circuit evaluation, tryParseDate runs only when the property exists;
		// otherwise isSucc is false and no birthday is set.
		isSucc = vCard.containsName(StringDecoder.decode(new byte[]{})) && vCard.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(tD_OUT);
		tD_OUT[0].CloneTo(date);
		if (isSucc)
		{
			events.setBirthdayTime(date.Clone());
		}

		// Of the four possible sources, the last one that is present supplies the anniversary
		// text.
		java.lang.String simpleAnniversary = StringUtils.EmptyString;
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			simpleAnniversary = vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			simpleAnniversary = vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			simpleAnniversary = vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			simpleAnniversary = vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}

		if (!StringUtils.isNullOrEmpty(simpleAnniversary))
		{
			// The array element is reset to date before each parse, because the previous call may
			// have replaced it.
			tD_OUT[0] = date;
			isSucc = DateTime.tryParse(simpleAnniversary, tD_OUT);
			tD_OUT[0].CloneTo(date);
			if (isSucc)
			{
				events.setWeddingAnniversaryTime(date.Clone());
			}
			else
			{
				tD_OUT[0] = date;
				// If the general parse fails, the text is parsed again against one fixed exact
				// format, with a null format provider and style 0.
				isSucc = DateTime.tryParseExact(simpleAnniversary, StringDecoder.decode(new byte[]{}), null, 0, tD_OUT);
				tD_OUT[0].CloneTo(date);
				if (isSucc)
				{
					events.setWeddingAnniversaryTime(date.Clone());
				}
			}
		}
		if (vCard.containsName(StringDecoder.decode(new byte[]{})))
		{
			VCardPhoto vPhoto = new VCardPhoto(vCard.getByName(StringDecoder.decode(new byte[]{})));
			// Only a photo whose value location is 0 is turned into bytes; photos with any other
			// location are ignored.
			if (vPhoto.getValueLocation() == 0)
			{
				// The bytes are deep-cloned, so the contact photo does not share its array with
				// vPhoto.
				byte[] photo = (byte[])TypeCast.cast(Array.boxing(vPhoto.getData()).deepClone(), byte[].class);
				int contentType = mapImportance(vPhoto.getPhotoType());

				// A result of -1 from mapImportance means the declared photo type was not mapped,
				// so the content type is detected from the image bytes instead.
				if (contentType == -1)
				{
					contentType = ImageFormatDetector.mapContentType(photo);
				}

				contact.setPhoto(new MapiContactPhoto(photo, contentType));
			}
		}

		if (vCard.containsName(StringDecoder.decode(new byte[]{})) && vCard.getByName(StringDecoder.decode(new byte[]{})).getValueType() == 0)
		{
			// The value holds an embedded card with the assistant's name and phone number
			java.lang.String addition = vCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
			// Newlines are replaced first, and then a second token is turned into ';'. This order
			// matters, because the second replacement also sees any tokens that the first one
			// inserted.
			addition = StringUtils.replace(StringUtils.replace(addition, "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
			// The same encoding is used to turn the text into bytes and to read it back, so the
			// characters round-trip unchanged.
			MemoryStream ms = new MemoryStream(EncodingHelper.getEncoding().getBytes(addition));
			final VCardPropertyList nestedPropertyList;
			try
			{
				nestedPropertyList = VCardFile.read(ms, EncodingHelper.getEncoding());
			}
			finally
			{
				// The stream is disposed in finally, so it is released even if VCardFile.read
				// throws.
				ms.dispose();
			}
			if (nestedPropertyList.containsName(""))
			{
				// The embedded card is read after the professional section, so its value
				// overwrites any assistant name set earlier.
				contact.getProfessionalInfo().setAssistant(nestedPropertyList.getByName("").getDecodedValue());
			}

			if (nestedPropertyList.containsName(StringDecoder.decode(new byte[]{})))
			{
				contact.getTelephones().setAssistantTelephoneNumber(nestedPropertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			}
		}
		// This must run after the personal section, because it reads the notes that were filled in
		// above.
		contact.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, contact.getPersonalInfo().getNotes(), contact.getNameInfo().getDisplayName());
		return contact;
	}
}
