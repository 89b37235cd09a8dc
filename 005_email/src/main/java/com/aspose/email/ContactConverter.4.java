package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.codec.ContactEncoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {

    protected int mode;
    private ContactEncoder encoder;
    private static final CategoryMapper propertyIds;

    protected final Contact readContact(PropertyList p) {
        Contact contact = new Contact();
       
        for (PropertyEntry property : p) {
            switch (propertyIds.lookup(StringHelper.toUpper(property.getName()))) {
            case 128: {
                contact.setDisplayName(property.getValue());
                break;
            }
            case 129: {
                String[] array3 = PropertyEntry.splitValues(property.getValue());
                if (array3.length > (0))
                    contact.setSurname(array3[0]);
                if (array3.length > (1))
                    contact.setGivenName(array3[1]);
                if (array3.length > (2))
                    contact.setMiddleName(array3[2]);
                if (array3.length > (3))
                    contact.setPrefix(array3[3]);
                if (array3.length > (4))
                    contact.setSuffix(array3[4]);
                break;
            }
            case 130: {
                contact.setNickname(property.getValue());
                break;
            }
            case 131: {
                contact.setFileAs(property.getValue());
                break;
            }
            case 132: {
                // Unescape the encoded notes text
                contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(property.getValue(), EncodedStrings.decode(new byte[] {}), StringHelper.Empty), EncodedStrings.decode(new byte[] {}), com.aspose.email.internal.common.CultureInfos.lineSeparator()), EncodedStrings.decode(new byte[] {}), "."), EncodedStrings.decode(new byte[] {}), ","), EncodedStrings.decode(new byte[] {}), ":"), EncodedStrings.decode(new byte[] {}), ";"));
                break;
            }
            case 133:
            case 134: {
                contact.setHobbies(property.getValue());
                break;
            }
            case 135: {
                String[] array4 = PropertyEntry.splitValues(property.getValue());
                if (array4.length > (0))
                    contact.setCompanyName(array4[0]);
                if (array4.length > (1))
                    contact.setDepartmentName(array4[1]);
                break;
            }
            case 136: {
                contact.setJobTitle(property.getValue());
                break;
            }
            case 137:
            case 138: {
                contact.setProfession(property.getValue());
                break;
            }
            case 139: {
                contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                break;
            }
            case 140: {
                contact.setGender(StringHelper.matches(property.getValue(), EncodedStrings.decode(new byte[] {}), (short) 5) ? 2 : 1);

                break;
            }
            case 141: {
                Url url = new Url();
                url.setHref(property.getValue());
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        url.setCategory(UrlCategory.getWork());
                        break;
                    }
                    case 168: {
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    }
                    }
                }

                contact.getUrls().add(url);

                break;
            }
            case 142: {
                contact.setLanguage(property.getValue());
                break;
            }
            case 143: {
                DateTime birthday = new DateTime();
                DateTime[] parsedBirthday = { birthday };
                boolean birthdayNotParsed = !DateTime.tryParse(property.getValue(), parsedBirthday);
                parsedBirthday[0].CloneTo(birthday);
                if (birthdayNotParsed) {
                    parsedBirthday[0] = birthday;
                    DateTime.tryParseExact(property.getValue(), EncodedStrings.decode(new byte[] {}), null, 0, parsedBirthday);
                    parsedBirthday[0].CloneTo(birthday);
                }

                CustomerEvent e0 = new CustomerEvent();
                e0.setDateTime(birthday.Clone());
                e0.setCategory(EventCategory.getBirthday());
                contact.getEvents().add(e0);

                break;
            }
            case 144:
            case 145:
            case 146:
            case 147:
            {
                DateTime anniversary = new DateTime();
                DateTime[] parsedAnniversary = { anniversary };
                boolean anniversaryNotParsed = !DateTime.tryParse(property.getValue(), parsedAnniversary);
                parsedAnniversary[0].CloneTo(anniversary);
                if (anniversaryNotParsed) {
                    parsedAnniversary[0] = anniversary;
                    DateTime.tryParseExact(property.getValue(), EncodedStrings.decode(new byte[] {}), null, 0, parsedAnniversary);
                    parsedAnniversary[0].CloneTo(anniversary);
                }

                CustomerEvent e1 = new CustomerEvent();
                e1.setDateTime(anniversary.Clone());
                e1.setCategory(EventCategory.getAnniversary());
                contact.getEvents().add(e1);

                break;
            }
            case 148:
            case 149:
            case 150:
            case 151:
            {
                AssociatedPerson assistant = new AssociatedPerson();
                assistant.setName(property.getValue());
                assistant.setCategory(AssociatedPersonCategory.getAssistant());

                contact.getAssociatedPersons().add(assistant);

                break;
            }
            case 152:
            case 153:
            case 154:
            case 155:
            {
                AssociatedPerson manager = new AssociatedPerson();
                manager.setName(property.getValue());
                manager.setCategory(AssociatedPersonCategory.getManager());

                contact.getAssociatedPersons().add(manager);

                break;
            }
            case 156:
            case 157:
            case 158:
            case 159:
            {
                AssociatedPerson spouse = new AssociatedPerson();
                spouse.setName(property.getValue());
                spouse.setCategory(AssociatedPersonCategory.getSpouse());

                contact.getAssociatedPersons().add(spouse);

                break;
            }
            case 160:
            {
                AssociatedPerson child = new AssociatedPerson();
                child.setName(property.getValue());
                child.setCategory(AssociatedPersonCategory.getChild());

                contact.getAssociatedPersons().add(child);

                break;
            }
            case 161:
            {
                // The value holds an embedded vCard; read its own properties

                if (property.getValueType() == 0) {
                    String embeddedText = StringHelper.replace(StringHelper.replace(property.getValue(), "\n", EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), ";");

                    PropertyList embeddedProperties = VCardFile.load(new MemoryStream(com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(embeddedText)),
                            com.aspose.email.internal.text.AsciiEncoder.getInstance());

                    if (embeddedProperties.containsName("")) {
                        AssociatedPerson embeddedAssistant = new AssociatedPerson();
                        embeddedAssistant.setName(embeddedProperties.getByName("").getValue());
                        embeddedAssistant.setCategory(AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(embeddedAssistant);
                    }

                    if (embeddedProperties.containsName(EncodedStrings.decode(new byte[] {}))) {
                        PhoneNumber assistantPhone = new PhoneNumber();
                        assistantPhone.setNumber(embeddedProperties.getByName(EncodedStrings.decode(new byte[] {})).getValue());
                        assistantPhone.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(assistantPhone);
                    }
                }

                break;
            }
            case 162:
            case 163: {
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(property.getValue());

                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 169: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    }
                    case 170: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    }
                    case 171: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    }
                    case 172: {
                        imAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    }
                    case 173: {
                        imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    }
                    case 174: {
                        imAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    }
                    case 175: {
                        imAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    }
                    case 176: {
                        imAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    }
                    case 177: {
                        imAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    }
                    case 178: {
                        imAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    }
                    case 179: {
                        imAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    }
                    default: {
                        imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }

                contact.getInstantMessengers().add(imAddress);

                break;
            }
            case 164: {
                PostalAddress curAddress = new PostalAddress();
                String[] addressStrs = PropertyEntry.splitValues(property.getValue());
                if (addressStrs.length > 0)
                    curAddress.setPostOfficeBox(addressStrs[0]);
                if (addressStrs.length > 2)
                    curAddress.setStreet(addressStrs[2]);
                if (addressStrs.length > 3)
                    curAddress.setCity(addressStrs[3]);
                if (addressStrs.length > 4)
                    curAddress.setStateOrProvince(addressStrs[4]);
                if (addressStrs.length > 5)
                    curAddress.setPostalCode(addressStrs[5]);
                if (addressStrs.length > 6)
                    curAddress.setCountry(addressStrs[6]);
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        curAddress.setCategory(PostalAddressCategory.getWork());
                        break;
                    }
                    case 168: {
                        curAddress.setCategory(PostalAddressCategory.getHome());
                        break;
                    }
                    case 180: {
                        curAddress.setPrefered(true);
                        break;
                    }
                    }
                }
                contact.getPhysicalAddresses().add(curAddress);
                break;
            }
            case 165: {
                EmailAddress email = new EmailAddress();
                email.setAddress(property.getValue());
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        email.setCategory(EmailAddressCategory.getWork());
                        break;
                    }
                    case 168: {
                        email.setCategory(EmailAddressCategory.getHome());
                        break;
                    }
                    case 181: {
                        email.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    }
                    case 182: {
                        email.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    }
                    case 183: {
                        email.setCategory(EmailAddressCategory.getEmail3());
                        break;
                    }
                    default: {
                        email.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }
                contact.getEmailAddresses().add(email);
                break;
            }
            case 166:

            {
                List<String> additionalTypes = new List<String>();
                boolean isFax = false;
                boolean isHome = false;
                boolean isWork = false;

                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(property.getValue());

                List<String> types = PropertyParameters.collectParameterValues(property);
                for (String str : types) {
                    if (str == null) {
                        str = "";
                    }
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        isWork = true;
                        break;
                    }
                    case 168: {
                        isHome = true;
                        break;
                    }
                    case 184: {
                        isFax = true;
                        break;
                    }
                    }
                }

                additionalTypes.addRange(types);

                for (String str : additionalTypes) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        if (isFax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 168: {
                        if (isFax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 180: {
                        phone.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    }
                    case 184: {
                        if (isHome) {
                            phone.setCategory(PhoneNumberCategory.getHomeFax());
                        } else if (isWork) {
                            phone.setCategory(PhoneNumberCategory.getWorkFax());
                        } else {
                            phone.setCategory(PhoneNumberCategory.getFax());
                        }

                        break;
                    }
                    case 185: {
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 186: {
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    }
                    case 187: {
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    }
                    case 188: {
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    }
                    case 193:
                    case 192:
                    case 191:
                    case 190:
                    case 189: {
                        phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }
                contact.getPhoneNumbers().add(phone);
                break;
            }

            }
           
        }
        return contact;
    }
}
