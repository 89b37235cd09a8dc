package com.aspose.email;
import com.aspose.email.internal.lang.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MailItemConverter
{

	protected int index;
	protected MapiProperties contactEntry = null;

	/**
	 * Builds a {@link Contact} entity from a list of vCard properties
	 * 
	 * @param contactEntries - contact properties
	 * @return		contact entity
	 */
	protected final Contact convertProperties(ContactPropertyList contactEntries) {
		
		Contact contact = new Contact();

		for (ContactPropertyEntry contactEntry : contactEntries) {
			
			String[] ftt;
			DateTime dataDate;
			CustomerEvent event;

			int currentCase = propertyIds.get(StringHelper.toUpperInvariant(contactEntry.getName()));
			
			switch (currentCase) {
				case 128:
					contact.setDisplayName( contactEntry.getDecodedValue() );
					break;
				case 129:
					String[] nParts = ContactPropertyEntry.splitSemicolons( contactEntry.getDecodedValue() );
					if (nParts.length > 0) {
						contact.setSurname( nParts[0] );
					}
					if (nParts.length > 1) {
						contact.setGivenName( nParts[1] );
					}
					if (nParts.length > 2) {
						contact.setMiddleName( nParts[2] );
					}
					if (nParts.length > 3) {
						contact.setPrefix( nParts[3] );
					}
					if (nParts.length > 4) {
						contact.setSuffix( nParts[4] );
					}
					break;
				case 130:
					contact.setNickname( contactEntry.getDecodedValue() );
					break;
				case 131:
					contact.setFileAs( contactEntry.getDecodedValue() );
					break;
				case 132:
					// unescape the note text
					contact
							.setNotes( StringHelper.replace(StringHelper.replace(StringHelper.replace(
									StringHelper.replace(StringHelper.replace(StringHelper.replace(
									contactEntry.getDecodedValue(),
									ByteStringHelper.decode(new byte[]{}), StringHelper.Empty),
									ByteStringHelper.decode(new byte[]{}), Environment.getNewLine()),
									ByteStringHelper.decode(new byte[]{}), "."),
									ByteStringHelper.decode(new byte[]{}), ","),
									ByteStringHelper.decode(new byte[]{}), ":"),
									ByteStringHelper.decode(new byte[]{}), ";") );
					break;
				case 133:
				case 134:
					contact.setHobbies( contactEntry.getDecodedValue() );
					break;
				case 135:
					ftt = ContactPropertyEntry.splitSemicolons( contactEntry.getDecodedValue() );
					if (ftt.length > 0) {
						contact.setCompanyName( ftt[0] );
					}
					if (ftt.length > 1) {
						contact.setDepartmentName( ftt[1] );
					}
					break;
				case 136:
					contact.setJobTitle( contactEntry.getDecodedValue() );
					break;
				case 137:
				case 138:
					contact.setProfession( contactEntry.getDecodedValue() );
					break;
				case 139:
					VCardPhoto photo = new VCardPhoto( contactEntry );
					MapiContactPhoto mapiContactPhoto = MapiContactPhoto
							.fromVCardPhoto( photo );
					contact.setPhoto( mapiContactPhoto );
					break;
				case 140:
					contact.setGender( StringHelper.equals(
							contactEntry.getDecodedValue(),
							ByteStringHelper.decode(new byte[]{}), (short) 5) ? 2 : 1);
					break;
				case 141:
					Url url = new Url();
					url.setHref( contactEntry.getDecodedValue() );
					Iterable<String> urlCategories = EntryValueReader
							.collectCategories( contactEntry );
					for (String category : urlCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 168:
								url.setCategory( UrlCategory.getHomePage() );
								break;
							case 167:
								url.setCategory( UrlCategory.getWork() );
								break;
						}
					}
					contact.getUrls().add( url );
					break;
				case 142:
					contact.setLanguage( contactEntry.getDecodedValue() );
					break;
				case 143:
					dataDate = new DateTime();
					DateTime[] dateVal = {dataDate};
					boolean shouldParse = !DateTime.tryParse( contactEntry.getDecodedValue(), dateVal );
					dateVal[0].CloneTo( dataDate );
					if (shouldParse) {
						dateVal[0] = dataDate;
						DateTime.tryParseExact( contactEntry.getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, dateVal);
						dateVal[0].CloneTo( dataDate );
					}
					event = new CustomerEvent();
					event.setTime(dataDate.Clone());
					event.setCategory(EventCategory.getBirthday());
					contact.getEvents().add( event );
					break;
				case 147:
				case 146:
				case 145:
				case 144:
					dataDate = new DateTime();
					DateTime[] anyvVaersaryDate = {dataDate};
					boolean shouldAnyvVaersaryParse = !DateTime.tryParse( contactEntry.getDecodedValue(), anyvVaersaryDate );
					anyvVaersaryDate[0].CloneTo( dataDate );
					if (shouldAnyvVaersaryParse) {
						anyvVaersaryDate[0] = dataDate;
						DateTime.tryParseExact( contactEntry.getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, anyvVaersaryDate);
						anyvVaersaryDate[0].CloneTo( dataDate );
					}
					event = new CustomerEvent();
					event.setTime(dataDate.Clone());
					event.setCategory(EventCategory.getAnniversary());
					contact.getEvents().add( event );
					break;
				case 151:
				case 150:
				case 149:
				case 148:
					AssociatedPerson assistant = new AssociatedPerson();
					assistant.setName( contactEntry.getDecodedValue() );
					assistant.setCategory( AssociatedPersonCategory
							.getAssistant() );
					contact.getAssociatedPersons().add( assistant );
					break;
				case 155:
				case 154:
				case 153:
				case 152:
					AssociatedPerson manager = new AssociatedPerson();
					manager.setName( contactEntry.getDecodedValue() );
					manager.setCategory( AssociatedPersonCategory
							.getManager() );
					contact.getAssociatedPersons().add( manager );
					break;
				case 159:
				case 158:
				case 157:
				case 156:
					AssociatedPerson spouse = new AssociatedPerson();
					spouse.setName( contactEntry.getDecodedValue() );
					spouse
							.setCategory( AssociatedPersonCategory
									.getSpouse() );
					contact.getAssociatedPersons().add( spouse );
					break;
				case 160:
					AssociatedPerson child = new AssociatedPerson();
					child.setName( contactEntry.getDecodedValue() );
					child.setCategory( AssociatedPersonCategory
							.getChild() );
					contact.getAssociatedPersons().add( child );
					break;
				case 161:
					// the value holds an embedded vCard with the assistant's name and phone
					if (contactEntry.getValueLocation() == 0) {
						String xemail = StringHelper.replace(StringHelper.replace(contactEntry.getDecodedValue(),
								"\n", ByteStringHelper.decode(new byte[]{})),
								ByteStringHelper.decode(new byte[]{}), ";");
						MemoryStream ms = new MemoryStream(Encodings.getDefault().getBytes(xemail));
						VCardLoadOptions loadOps = new VCardLoadOptions();
						loadOps.setPreferredEncodingValue(Encodings.getDefault());
						ContactPropertyList contextList = VCardFile.load(ms, loadOps);
						if (contextList.containsName("")) {
							AssociatedPerson associatedPerson = new AssociatedPerson();
							associatedPerson.setName( contextList.getItemByName("").getDecodedValue() );
							associatedPerson.setCategory( AssociatedPersonCategory.getAssistant() );
							contact.getAssociatedPersons().add( associatedPerson );
						}
						if (contextList.containsName(ByteStringHelper.decode(new byte[]{}))) {
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber( contextList.getItemByName( ByteStringHelper.decode(new byte[]{}) ).getDecodedValue() );
							phone.setCategory( PhoneNumberCategory.getAssistant() );
							contact.getPhoneNumbers().add( phone );
						}
					}
					break;
				case 163:
				case 162:
					InstantMessengerAddress messenger = new InstantMessengerAddress();
					messenger.setAddress( contactEntry.getDecodedValue() );
					Iterable<String> messengerCategories = EntryValueReader
							.collectCategories( contactEntry );
					for (String category : messengerCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 169:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress1() );
								break;
							case 170:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress2() );
								break;
							case 171:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress3() );
								break;
							case 172:
								messenger.setCategory( InstantMessengerCategory
										.getAIM() );
								break;
							case 173:
								messenger
										.setCategory( InstantMessengerCategory
												.getGoogleTalk() );
								break;
							case 174:
								messenger.setCategory( InstantMessengerCategory
										.getICQ() );
								break;
							case 175:
								messenger
										.setCategory( InstantMessengerCategory
												.getJabber() );
								break;
							case 176:
								messenger.setCategory( InstantMessengerCategory
										.getMSN() );
								break;
							case 177:
								messenger.setCategory( InstantMessengerCategory
										.getQQ() );
								break;
							case 178:
								messenger.setCategory( InstantMessengerCategory
										.getSkype() );
								break;
							case 179:
								messenger.setCategory( InstantMessengerCategory
										.getYahoo() );
								break;
							default:
								messenger
										.setCategory( new InstantMessengerCategory(
												InstantMessengerCategory.CUSTOM_VALUE,
												category) );
								break;
						}
					}
					contact.getInstantMessengers().add( messenger );
					break;
				case 164:
					PostalAddress address = new PostalAddress();
					String[] addressParts = ContactPropertyEntry
							.splitSemicolons( contactEntry.getDecodedValue() );
					if (addressParts.length > 0) {
						address.setPostOfficeBox( addressParts[0] );
					}
					if (addressParts.length > 2) {
						address.setStreet( addressParts[2] );
					}
					if (addressParts.length > 3) {
						address.setCity( addressParts[3] );
					}
					if (addressParts.length > 4) {
						address.setStateOrProvince( addressParts[4] );
					}
					if (addressParts.length > 5) {
						address.setPostalCode( addressParts[5] );
					}
					if (addressParts.length > 6) {
						address.setCountry( addressParts[6] );
					}
					Iterable<String> addressCategories = EntryValueReader
							.collectCategories( contactEntry );
					for (String category : addressCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 168:
								address.setCategory( PostalAddressCategory
										.getHome() );
								break;
							case 167:
								address.setCategory( PostalAddressCategory
										.getWork() );
								break;
							case 180:
								address.setPrefered( true );
								break;
						}
					}
					contact.getPhysicalAddresses().add( address );
					break;
				case 165:
					EmailAddress emailAddress = new EmailAddress();
					emailAddress.setAddress( contactEntry.getDecodedValue() );
					emailAddress.setPrefered( true );
					Iterable<String> emailAddressCategories = EntryValueReader
							.collectCategories( contactEntry );
					if (((List<String>) emailAddressCategories)
							.size() > 0) {
						for (String category : emailAddressCategories) {
							switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
								case 168:
									emailAddress
											.setCategory( EmailAddressCategory
													.getHome() );
									break;
								case 167:
									emailAddress
											.setCategory( EmailAddressCategory
													.getWork() );
									break;
								case 181:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail1() );
									break;
								case 182:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail2() );
									break;
								case 183:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail3() );
									break;
								default:
									emailAddress
											.setCategory( new EmailAddressCategory(
													EmailAddressCategory.CUSTOM_VALUE,
													category) );
									break;
							}
						}
					}
					else {
						emailAddress.setCategory( EmailAddressCategory
								.getEmail() );
					}
					contact.getEmailAddresses().add( emailAddress );
					break;
				case 166:
					Iterable<String> cat;
					boolean isFax = false;
					boolean isHome = false;
					boolean isWork = false;
					PhoneNumber phoneNumber = new PhoneNumber();
					phoneNumber.setNumber( contactEntry.getDecodedValue() );
					Iterable<String> phoneNumberCategories = EntryValueReader
							.collectCategories( contactEntry );
					cat = phoneNumberCategories;
					String category;
					// first pass: find out whether this is a fax and whether it is a home or work number
					for (String currentCategory : cat) {
						category = currentCategory != null ? currentCategory : "";
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 184:
								isFax = true;
								break;
							case 168:
								isHome = true;
								break;
							case 167:
								isWork = true;
								break;
						}
					}

					List<String> phoneNumberCategoriesList = new List<String>();
					phoneNumberCategoriesList.addRange(phoneNumberCategories);
					cat = phoneNumberCategoriesList;
					for (String currentCategory : cat) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(currentCategory))) {
							case 168:
								if (!isFax) {
									phoneNumber.setCategory( PhoneNumberCategory.getHome() );
								}
								break;
							case 180:
								phoneNumber.setCategory( PhoneNumberCategory
										.getPrimary() );
								break;
							case 167:

								if (!isFax) {
									phoneNumber.setCategory( PhoneNumberCategory.getWork() );
								}
								break;
							case 193:
							case 192:
							case 191:
							case 190:
							case 189:
								phoneNumber
										.setCategory( new PhoneNumberCategory(
												PhoneNumberCategory.CUSTOM_VALUE,
												currentCategory) );
								break;
							case 184:
								if (isHome) {
									phoneNumber
											.setCategory( PhoneNumberCategory
													.getHomeFax() );
								}
								else
									if (isWork) {
										phoneNumber
												.setCategory( PhoneNumberCategory
														.getWorkFax() );
									}
									else {
										phoneNumber
												.setCategory( PhoneNumberCategory
														.getFax() );
									}
								break;
							case 185:
								phoneNumber.setCategory( PhoneNumberCategory
										.getMobile() );
								break;
							case 186:
								phoneNumber.setCategory( PhoneNumberCategory
										.getCar() );
								break;
							case 187:
								phoneNumber.setCategory( PhoneNumberCategory
										.getIsdn() );
								break;
							case 188:
								phoneNumber.setCategory( PhoneNumberCategory
										.getPager() );
								break;
						}
					}
					contact.getPhoneNumbers().add( phoneNumber );
					break;
			}
		}
		return contact;
	}

	/**
	 * Builds a {@link Contact} entity from the given reader
	 * 
	 * @param reader - reader
	 * @return		contact entity
	 */
	protected final Contact convertReader(JsonReader reader) {
		ContactMapper mapper = new ContactMapper( reader );
		return mapper.buildContact();
	}
	
	private final static FieldMap propertyIds;


}
