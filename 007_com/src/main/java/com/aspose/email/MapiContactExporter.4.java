package com.aspose.email;

import com.aspose.email.internal.common.Context;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.Locales;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MapiContactExporter 
{
	protected int kind;
	
	private Context context;
	
	private static final KeywordLookup categoryCodes;
	
	protected final Contact fromVCard(VCardPropertyList properties)
	{
		com.aspose.email.system.DateTime[] datetime = new com.aspose.email.system.DateTime[1];
		
		Contact contact = new Contact();
		for (VCardProperty p : properties )
			switch (this.categoryCodes.lookup(StringHelper.toUpperInvariant(p.getName())))
		{
			case 128:
				contact.setDisplayName(p.getValue());
				break;
			case 130:
				contact.setNickname(p.getValue());
				break;
			case 129:
				String[] propNames = VCardProperty.splitValue(p.getValue());
				if (propNames.length > 0)
					contact.setSurname(propNames[0]);
				if (propNames.length > 1)
					contact.setGivenName(propNames[1]);
				if (propNames.length > 2)
					contact.setMiddleName(propNames[2]);
				if (propNames.length > 3)
					contact.setPrefix(propNames[3]);
				if (propNames.length > 4)
					contact.setSuffix(propNames[4]);
				break;
			case 131:
				contact.setFileAs(p.getValue());
				break;
			case 132:
				contact.setNotes((StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(p.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Locales.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";")));
				break;
			case 133:
				contact.setHobbies(p.getValue());
				break;
			case 137:
				contact.setProfession(p.getValue());
				break;
			case 134:
				contact.setHobbies(p.getValue());
				break;
			case 135:
				String[] arrayValues = VCardProperty.splitValue(p.getValue());
				if (arrayValues.length > 0)
					contact.setCompanyName(arrayValues[0]);
				if (arrayValues.length > 1)
					contact.setDepartmentName(arrayValues[1]);
				break;
			case 136:
				contact.setJobTitle(p.getValue());
				break;
			case 138:
				contact.setProfession(p.getValue());
				break;
			case 139:
				contact.setPhoto(MapiContactPhoto.fromVCard(new VCardPhoto(p)));
				break;
			case 140:
				contact.setGender(StringHelper.areEqual(p.getValue(), StringDecoder.decode(new byte[]{}), (short)5) ? 2 : 1);
				break;
			case 141:
				Url url = new Url();
				url.setHref(p.getValue());
				
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							url.setCategory(UrlCategory.getWork());
							break;
						case 168:
							url.setCategory(UrlCategory.getHomePage());
							break;
					}
				}
				contact.getUrls().add(url);
				break;
			case 142:
				contact.setLanguage(p.getValue());
				break;
			case 147:
			case 146:
			case 145:
			case 144:
				DateTime time = new DateTime();
				datetime[0] = time;
				boolean parsedOK = DateTime.tryParse(p.getValue(), datetime);
				datetime[0].CloneTo(time);

				if (!parsedOK)
				{
					datetime[0] = time;
					DateTime.tryParseExact(p.getValue(), StringDecoder.decode(new byte[]{}), null, 0, datetime);
					datetime[0].CloneTo(time);
				}

				CustomerEvent wedding = new CustomerEvent();
				wedding.setDateTime(time.Clone());
				
				wedding.setCategory(EventCategory.getAnniversary());
				contact.getEvents().add(wedding);
				break;
			case 143:
				time = new DateTime();
				datetime[0] = time;
				parsedOK = DateTime.tryParse(p.getValue(), datetime);
				datetime[0].CloneTo(time);
				if (!parsedOK)
				{
					datetime[0] = time;
					DateTime.tryParseExact(p.getValue(), StringDecoder.decode(new byte[]{}), null, 0, datetime);
					datetime[0].CloneTo(time);
				}

				CustomerEvent birthday = new CustomerEvent();
				birthday.setDateTime(time.Clone());
				birthday.setCategory(EventCategory.getBirthday());
				contact.getEvents().add(birthday);
				break;
			case 152:
			case 153:
			case 154:
			case 155:
				AssociatedPerson manager = new AssociatedPerson();
				manager.setName(p.getValue());
				manager.setCategory(AssociatedPersonCategory.getManager());
				contact.getAssociatedPersons().add(manager);
				break;
			case 156:
			case 157:
			case 158:
			case 159:
				AssociatedPerson spouse = new AssociatedPerson();
				spouse.setName(p.getValue());
				spouse.setCategory(AssociatedPersonCategory.getSpouse());
				contact.getAssociatedPersons().add(spouse);
				break;
			case 148:
			case 149:
			case 150:
			case 151:
				AssociatedPerson assistant = new AssociatedPerson();
				assistant.setName(p.getValue());
				assistant.setCategory(AssociatedPersonCategory.getAssistant());
				contact.getAssociatedPersons().add(assistant);
				break;
			case 160:
				AssociatedPerson child = new AssociatedPerson();
				child.setName(p.getValue());
				child.setCategory(AssociatedPersonCategory.getChild());
				contact.getAssociatedPersons().add(child);
				break;
			case 161:
				if (p.getValueKind() != 0)
					break;
				// The value holds an embedded vCard; parse it as its own property list
				String vcard = StringHelper.replace(StringHelper.replace(p.getValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
				
				MemoryStream memoryStream = new MemoryStream(TextEncoding.getDefault().getBytes(vcard));
				VCardPropertyList properties0 = VCardSerializer.loadFromStreamWithEncoding(memoryStream, TextEncoding.getDefault());

				if (properties0.contains(""))
				{
					AssociatedPerson nm = new AssociatedPerson();
					nm.setName(properties0.getByName("").getValue());
					nm.setCategory(AssociatedPersonCategory.getAssistant());
					contact.getAssociatedPersons().add(nm);
				}
				if (properties0.contains(StringDecoder.decode(new byte[]{})))
				{
					PhoneNumber phone = new PhoneNumber();
					phone.setNumber(properties0.getByName(StringDecoder.decode(new byte[]{})).getValue());
					phone.setCategory(PhoneNumberCategory.getAssistant());
					contact.getPhoneNumbers().add(phone);
				}
				break;
			case 162:
			case 163:
				InstantMessengerAddress imAddress = new InstantMessengerAddress();
				imAddress.setAddress(p.getValue());
				
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 169:
							imAddress.setCategory(InstantMessengerCategory.getImAddress1());
							break;
						case 170:
							imAddress.setCategory(InstantMessengerCategory.getImAddress2());
							break;
						case 171:
							imAddress.setCategory(InstantMessengerCategory.getImAddress3());
							break;
						case 172:
							imAddress.setCategory(InstantMessengerCategory.getAIM());
							break;
						case 173:
							imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
							break;
						case 174:
							imAddress.setCategory(InstantMessengerCategory.getICQ());
							break;
						case 175:
							imAddress.setCategory(InstantMessengerCategory.getJabber());
							break;
						case 176:
							imAddress.setCategory(InstantMessengerCategory.getMSN());
							break;
						case 177:
							imAddress.setCategory(InstantMessengerCategory.getQQ());
							break;
						case 178:
							imAddress.setCategory(InstantMessengerCategory.getSkype());
							break;
						case 179:
							imAddress.setCategory(InstantMessengerCategory.getYahoo());
							break;
						default:
							imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, categoryString));
							break;
					}
				}
				contact.getInstantMessengers().add(imAddress);
				break;
			case 164:
				PostalAddress postal = new PostalAddress();
				arrayValues = VCardProperty.splitValue(p.getValue());
				if (arrayValues.length > 0)
					postal.setPostOfficeBox(arrayValues[0]);
				if (arrayValues.length > 2)
					postal.setStreet(arrayValues[2]);
				if (arrayValues.length > 3)
					postal.setCity(arrayValues[3]);
				if (arrayValues.length > 4)
					postal.setStateOrProvince(arrayValues[4]);
				if (arrayValues.length > 5)
					postal.setPostalCode(arrayValues[5]);
				if (arrayValues.length > 6)
					postal.setCountry(arrayValues[6]);
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				if (!StringHelper.isNullOrEmpty(str))
				{
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							postal.setCategory(PostalAddressCategory.getWork());
							break;
						case 168:
							postal.setCategory(PostalAddressCategory.getHome());
							break;
						case 180:
							postal.setPrefered(true);
							break;
					}
				}
				contact.getPhysicalAddresses().add(postal);
				break;
			case 165:
				EmailAddress email = new EmailAddress();
				email.setAddress(p.getValue());
				contact.getEmailAddresses().add(email);
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							email.setCategory(EmailAddressCategory.getWork());
							break;
						case 168:
							email.setCategory(EmailAddressCategory.getHome());
							break;
						case 181:
							email.setCategory(EmailAddressCategory.getEmail1());
							break;
						case 182:
							email.setCategory(EmailAddressCategory.getEmail2());
							break;
						case 183:
							email.setCategory(EmailAddressCategory.getEmail3());
							break;
						default:
							email.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, categoryString));
							break;
					}
				}
				break;
			case 166:
				// First pass collects the type flags, second pass picks the category
				List<String> categories = new List<String>();
				boolean isHomeCategory = false;
				boolean isWorkCategory = false;
				boolean isFax = false;
				PhoneNumber phone = new PhoneNumber();
				phone.setNumber(p.getValue());
				
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					if (StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5))
					{
						String[] categoryStrings = StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',');
						
						for (String categoryString : categoryStrings)
						switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString != null ? categoryString : "")))
						{
							case 167:
								isWorkCategory = true;
								break;
							case 168:
								isHomeCategory = true;
								break;
							case 184:
								isFax = true;
								break;
						}
						categories.addRange(Array.toGenericList(categoryStrings));
						continue;
					}
					
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(str != null ? str : "")))
					{
						case 167:
							isWorkCategory = true;
							break;
						case 168:
							isHomeCategory = true;
							break;
						case 184:
							isFax = true;
							break;
					}
					categories.addItem(str);
				}
				
				for (String str : categories)
				switch (categoryCodes.lookup(StringHelper.toUpperInvariant(str)))
				{
					case 167:
						if (!isFax)
							phone.setCategory(PhoneNumberCategory.getWork());
						break;
					case 168:
						if (!isFax)
							phone.setCategory(PhoneNumberCategory.getHome());
						break;
					case 184:
						if (isHomeCategory)
							phone.setCategory(PhoneNumberCategory.getHomeFax());
						else if (isWorkCategory)
							phone.setCategory(PhoneNumberCategory.getWorkFax());
						else
							phone.setCategory(PhoneNumberCategory.getFax());
						break;
					case 189:
					case 190:
					case 191:
					case 192:
					case 193:
						phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, str));
						break;
					case 180:
						phone.setCategory(PhoneNumberCategory.getPrimary());
						break;
					case 185:
						phone.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 186:
						phone.setCategory(PhoneNumberCategory.getCar());
						break;
					case 187:
						phone.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 188:
						phone.setCategory(PhoneNumberCategory.getPager());
						break;
				}
				contact.getPhoneNumbers().add(phone);
		}
		return contact;
	}
}
