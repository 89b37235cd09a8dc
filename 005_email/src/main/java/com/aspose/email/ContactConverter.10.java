package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {
	protected int index;
	protected Iterable<HeaderEntry> properties;
	protected Contact contact;
	private ContactEncoder encoder;
	private static final CategoryMapper categoryMapper;

	private MapiContact buildContact(PropertyList cards) {
		MapiContact converted = new MapiContact();
		MapiContactNamePropertySet names = new MapiContactNamePropertySet();
		converted.setNameInfo(names);
		if (cards.containsName("")) {

			String[] arr = PropertyEntry.splitSemicolons(cards.getByName("").getDecodedValue());
			if (arr.length > 0) {
				names.setSurname(arr[0]);
				if (arr.length > 1) {
					names.setGivenName(arr[1]);
					if (arr.length > 2) {
						names.setMiddleName(arr[2]);
						if (arr.length > 3) {
							names.setDisplayNamePrefix(arr[3]);
							if (arr.length > 4) {
								names.setGeneration(arr[4]);
							}

						}

					}

				}

			}

		}

		MapiContactPersonalInfoPropertySet personal = new MapiContactPersonalInfoPropertySet();
		converted.setPersonalInfo(personal);
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setHobbies(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setHobbies(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), CultureInfos.getNewLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setInstantMessagingAddress(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setInstantMessagingAddress(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			if (StringHelper.equals(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), (short) 5))
				personal.setGender(2);
			else
				personal.setGender(1);
		}

		PropertyEntry[] urlProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (urlProperties != null) {

			for (PropertyEntry property : urlProperties) {

				if (property.getParameters() != null) {
					boolean workUrl = false;
					boolean personalUrl = false;
					for (String tokenGeneric : VCardParameters.getValues(property)) {
						// parameter indices: 167 work, 168 home, 180 preferred
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								workUrl = true;
								break;
							case 168:
								personalUrl = true;
								break;
							default:
								break;
						}
					}
					if (personalUrl)
						personal.setPersonalHomePage(property.getDecodedValue());
					if (workUrl)
						personal.setBusinessHomePage(property.getDecodedValue());
					if (!workUrl && !personalUrl) {
						if (StringHelper.isNullOrEmpty(personal.getBusinessHomePage()))
							personal.setBusinessHomePage(property.getDecodedValue());
						else
							personal.setPersonalHomePage(property.getDecodedValue());
					}

				}

			}

		}

		MapiContactProfessionalPropertySet professional = new MapiContactProfessionalPropertySet();
		converted.setProfessionalInfo(professional);
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setTitle(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			String[] arr = PropertyEntry.splitSemicolons(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (arr.length > 0) {
				professional.setCompanyName(arr[0]);
				if (arr.length > 1)
					professional.setDepartmentName(arr[1]);
			}

		}

		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setProfession(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setProfession(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		MapiContactTelephonePropertySet phone = new MapiContactTelephonePropertySet();
		converted.setTelephones(phone);
		PropertyEntry[] telephoneProps = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (telephoneProps != null) {

			for (PropertyEntry property : telephoneProps) {

				List<String> tokens = VCardParameters.getValues(property);
				if (!tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								if (StringHelper.isNullOrEmpty(phone.getBusinessTelephoneNumber()))
									phone.setBusinessTelephoneNumber(property.getDecodedValue());
								else
									phone.setBusiness2TelephoneNumber(property.getDecodedValue());
								break;
							case 168:
								if (StringHelper.isNullOrEmpty(phone.getHomeTelephoneNumber()))
									phone.setHomeTelephoneNumber(property.getDecodedValue());
								else
									phone.setHome2TelephoneNumber(property.getDecodedValue());
								break;
							case 180:
								phone.setPrimaryTelephoneNumber(property.getDecodedValue());
								break;
							case 185:
								phone.setMobileTelephoneNumber(property.getDecodedValue());
								break;
							case 186:
								phone.setCarTelephoneNumber(property.getDecodedValue());
								break;
							case 187:
								phone.setIsdnNumber(property.getDecodedValue());
								break;
							case 188:
								phone.setPagerTelephoneNumber(property.getDecodedValue());
								break;
							case 189:
							case 190:
							case 191:
							case 192:
							case 193:
								phone.setOtherTelephoneNumber(property.getDecodedValue());
								break;
							default:
								break;
						}
					}
				}

			}

		}

		telephoneProps = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (telephoneProps != null) {

			for (PropertyEntry property : telephoneProps) {

				List<String> tokens = VCardParameters.getValues(property);
				if (!tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 352:
								phone.setAssistantTelephoneNumber(property.getDecodedValue());
								break;
							case 353:
								phone.setRadioTelephoneNumber(property.getDecodedValue());
								break;
							case 354:
								phone.setCallbackTelephoneNumber(property.getDecodedValue());
								break;
							case 355:
								phone.setCompanyMainTelephoneNumber(property.getDecodedValue());
								break;
							case 356:
								phone.setTtyTddPhoneNumber(property.getDecodedValue());
								break;
							case 357:
								phone.setTelexNumber(property.getDecodedValue());
								break;
							default:
								break;
						}
					}
				}

			}

		}

		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setCallbackTelephoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setRadioTelephoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setTelexNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setTtyTddPhoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		MapiContactElectronicAddressPropertySet e = new MapiContactElectronicAddressPropertySet();
		converted.setElectronicAddresses(e);
		PropertyEntry[] emails = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (emails.length > 0) {
			e.setEmail1(new MapiContactElectronicAddress());
			e.getEmail1().setEmailAddress(emails[0].getDecodedValue());
			if (emails.length > 1) {
				e.setEmail2(new MapiContactElectronicAddress());
				e.getEmail2().setEmailAddress(emails[1].getDecodedValue());
				if (emails.length > 2) {
					e.setEmail3(new MapiContactElectronicAddress());
					e.getEmail3().setEmailAddress(emails[2].getDecodedValue());
				}

			}

		}

		PropertyEntry[] faxProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (faxProperties != null) {

			for (PropertyEntry property : faxProperties) {

				List<String> tokens = VCardParameters.getValues(property);
				if (tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {

						MapiContactElectronicAddress entry = new MapiContactElectronicAddress();
						entry.setFaxNumber(property.getDecodedValue());
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								e.setBusinessFax(entry);
								break;
							case 168:
								e.setHomeFax(entry);
								break;
							case 180:
								e.setPrimaryFax(entry);
								break;
							default:
								break;
						}
					}
				}

			}

		}

		MapiContactPhysicalAddressPropertySet address = new MapiContactPhysicalAddressPropertySet();
		converted.setPhysicalAddresses(address);
		address.setWorkAddress(new MapiContactPhysicalAddress());
		address.setHomeAddress(new MapiContactPhysicalAddress());
		address.setOtherAddress(new MapiContactPhysicalAddress());
		PropertyEntry[] addressProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (addressProperties != null) {

			for (PropertyEntry property : addressProperties) {

				boolean mailing = false;
				boolean work = false;
				boolean home = false;
				for (String tokenGeneric : VCardParameters.getValues(property)) {
					switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
						case 167:
							work = true;
							break;
						case 168:
							home = true;
							break;
						case 180:
							mailing = true;
							break;
						default:
							break;
					}
				}
				MapiContactPhysicalAddress entry = MapiContactPhysicalAddress.parseAddress(property.getDecodedValue());
				entry.setMailingAddress(mailing);
				if (work)
					address.setWorkAddress(entry);
				if (home)
					address.setHomeAddress(entry);
				if (!work && !home)
					address.setOtherAddress(entry);

			}

		}

		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			int[] value = { ((Number)0).intValue() };
			if (NumberParser.tryParse(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), value)) {
				// 1 home, 2 work, 3 other
				switch (value[0]) {
					case 1:
						address.getHomeAddress().setMailingAddress(true);
						break;
					case 2:
						address.getWorkAddress().setMailingAddress(true);
						break;
					case 3:
						address.getOtherAddress().setMailingAddress(true);
						break;
					default:
						break;
				}
			}

		}

		MapiContactEventPropertySet events = new MapiContactEventPropertySet();
		converted.setEvents(events);
		DateTime weddingAnniversary = new DateTime();
		DateTime[] prm0 = { weddingAnniversary };
		boolean bBday = cards.containsName(StringDecoder.decode(new byte[]{})) && cards.getByName(StringDecoder.decode(new byte[]{})).tryParseDateTime(prm0);
		 weddingAnniversary = ((DateTime)prm0[0]).Clone() ;
		if (bBday)
			events.setBirthdayTime(weddingAnniversary.Clone());
		String weddingValue = StringHelper.EMPTY;
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (!StringHelper.isNullOrEmpty(weddingValue)) {

			DateTime[] prm1 = { weddingAnniversary };
			boolean b = DateTime.tryParse(weddingValue, prm1);
			 weddingAnniversary = ((DateTime)prm1[0]).Clone() ;
			if (b) {
				events.setWeddingAnniversaryTime(weddingAnniversary.Clone());
			} else {

				DateTime[] prm2 = { weddingAnniversary };
				b = DateTime.tryParseExact(weddingValue, StringDecoder.decode(new byte[]{}), null, 0, prm2);
				 weddingAnniversary = ((DateTime)prm2[0]).Clone() ;
				if (b)
					events.setWeddingAnniversaryTime(weddingAnniversary.Clone());
			}

		}

		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {
			VCardPhoto photo = new VCardPhoto(cards.getByName(StringDecoder.decode(new byte[]{})));
			if (photo.getValueLocation() == 0) {

				byte[] photoBytes = TypeCast.cast(Array.boxing(photo.getData()).deepClone(), byte[].class);
				int photoFormat = getPhotoFormat(photo.getPhotoType());
				if (photoFormat == -1)
					photoFormat = ImageFormatDetector.detect(photoBytes);
				converted.setPhoto(new MapiContactPhoto(photoBytes, photoFormat));
			}

		}

		if (cards.containsName(StringDecoder.decode(new byte[]{})) && cards.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0) {

			// the value holds an embedded card describing the assistant
			String value = StringHelper.replace(StringHelper.replace(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
			MemoryStream assistantStream = new MemoryStream(AsciiEncoder.getInstance().getBytes(value));
			PropertyList assistantVCard;
			try {
				assistantVCard = VCardFile.load(assistantStream, AsciiEncoder.getInstance());
			} finally {
				if (assistantStream != null) {
					assistantStream.dispose();
				}
			}
			if (assistantVCard.containsName(""))
				converted.getProfessionalInfo().setAssistant(assistantVCard.getByName("").getDecodedValue());
			if (assistantVCard.containsName(StringDecoder.decode(new byte[]{})))
				converted.getTelephones().setAssistantTelephoneNumber(assistantVCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, converted.getPersonalInfo().getNotes(), converted.getNameInfo().getDisplayName());
		return converted;
	}

	private MapiContact buildContactFromProperties(Iterable<HeaderEntry> properties) {
		MapiPropertyCollection mapiProperties = buildPropertyCollection(properties);
		MapiContact converted = new MapiContact();
		converted.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		converted.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		converted.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		converted.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		converted.setEvents(new MapiContactEventPropertySet(mapiProperties));
		converted.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));
		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		if (mapiProperties.get_Item(3604510L) != null)
			converted.setSubject(mapiProperties.get_Item(3604510L).getString());
		if (mapiProperties.get_Item(268435486L) != null)
			converted.setBody(mapiProperties.get_Item(268435486L).getString());
		if (mapiProperties.containsKey(1728512030L))
			converted.setFileAsKey(mapiProperties.get_Item(1728512030L).getString());
		return converted;
	}

	private MapiContact buildContactFromRecord(ValueRecord record) {
		MapiContact converted = new MapiContact();
		converted.setNameInfo(new MapiContactNamePropertySet(record.getGivenName(), StringHelper.EMPTY, record.getSurname()));
		converted.getNameInfo().setDisplayName(record.getDisplayName());
		converted.getNameInfo().setNickname(record.getNickname());
		if (!StringHelper.isNullOrEmpty(record.getBusinessPhone())) {
			converted.setTelephones(new MapiContactTelephonePropertySet());
			converted.getTelephones().setBusinessTelephoneNumber(record.getBusinessPhone());
		}

		if (!StringHelper.isNullOrEmpty(record.getTitle()) || !StringHelper.isNullOrEmpty(record.getCompanyName()) || !StringHelper.isNullOrEmpty(record.getDepartmentName()) || !StringHelper.isNullOrEmpty(record.getOfficeLocation()))
			converted.setProfessionalInfo(new MapiContactProfessionalPropertySet(record.getTitle(), record.getCompanyName(), record.getDepartmentName(), record.getOfficeLocation(), null, null, null));
		if (!StringHelper.isNullOrEmpty(record.getEmailAddress()))
			converted.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(record.getEmailAddress()));
		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		return converted;
	}

}
