package com.aspose.email;

import com.aspose.email.internal.common.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.data.DataNode;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactBase {

    protected int position;
    protected FileWriter context2 = null;
    // maps property names and parameter values to the codes used in the switches below
    private static final CodeMap categoryCodes;

    protected final Contact readContact(VCardPropertyList vCard) {
        Contact contact = new Contact();
        for (VCardProperty property : vCard) {
            switch (categoryCodes.getCode(StringHelper.normalize(property.getName()))) {
            case 128:
                contact.setDisplayName(property.getDecodedValue());
                break;
            case 129:
                String[] names = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (names.length > 0)
                    contact.setSurname(names[0]);
                if (names.length > 1)
                    contact.setGivenName(names[1]);
                if (names.length > 2)
                    contact.setMiddleName(names[2]);
                if (names.length > 3)
                    contact.setPrefix(names[3]);
                if (names.length > 4)
                    contact.setSuffix(names[4]);
                break;
            case 130:
                contact.setNickname(property.getDecodedValue());
                break;
            case 131:
                contact.setFileAs(property.getDecodedValue());
                break;
            case 132:
                // unescapes the encoded notes text
                contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
                        StringHelper.replace(StringHelper.replace(property.getDecodedValue(),
                                StringDecoder.decode(new byte[] {}), StringHelper.EMPTY),
                                StringDecoder.decode(new byte[] {}), PlatformInfo.getNewLine()),
                        StringDecoder.decode(new byte[] {}), "."), StringDecoder.decode(new byte[] {}), ","),
                        StringDecoder.decode(new byte[] {}), ":"), StringDecoder.decode(new byte[] {}), ";"));
                break;
            case 133:
            case 134:
                contact.setHobbies(property.getDecodedValue());
                break;
            case 135:
                String[] org = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (org.length > 0)
                    contact.setCompanyName(org[0]);
                if (org.length > 1)
                    contact.setDepartmentName(org[1]);
                break;
            case 136:
                contact.setJobTitle(property.getDecodedValue());
                break;
            case 137:
            case 138:
                contact.setProfession(property.getDecodedValue());
                break;
            case 139:
                contact.setPhoto(com.aspose.email.MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                break;
            case 140:
                contact.setGender(StringHelper.equals(property.getDecodedValue(),
                        StringDecoder.decode(new byte[] {}), (short) 5) ? 2 : 1);
                break;
            case 141:
                Url url = new Url();
                url.setHref(property.getDecodedValue());

                for (String param : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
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
                contact.setLanguage(property.getDecodedValue());
                break;
            case 143:
                DateTime bday = new DateTime();
                DateTime[] bdayResult = { bday };
                boolean bdayNotParsed = !DateTime.tryParse(property.getDecodedValue(), bdayResult);
                bdayResult[0].CloneTo(bday);
                if (bdayNotParsed) {
                    bdayResult[0] = bday;
                    DateTime.tryParseExact(property.getDecodedValue(),
                            StringDecoder.decode(new byte[] {}), null, 0,
                            bdayResult);
                    bdayResult[0].CloneTo(bday);
                }

                CustomerEvent eventBirthday = new CustomerEvent();
                eventBirthday.setDateTime(bday.Clone());
                eventBirthday.setCategory(com.aspose.email.EventCategory.getBirthday());
                contact.getEvents().add(eventBirthday);
                break;
            case 144:
            case 145:
            case 146:
            case 147:
                DateTime anniversary = new DateTime();
                DateTime[] anniversaryResult = { anniversary };
                boolean anniversaryNotParsed = !DateTime.tryParse(property.getDecodedValue(), anniversaryResult);
                anniversaryResult[0].CloneTo(anniversary);
                if (anniversaryNotParsed) {
                    anniversaryResult[0] = anniversary;
                    DateTime.tryParseExact(property.getDecodedValue(),
                            StringDecoder.decode(new byte[] {}), null, 0,
                            anniversaryResult);
                    anniversaryResult[0].CloneTo(anniversary);
                }

                CustomerEvent eventAnniversary = new CustomerEvent();
                eventAnniversary.setDateTime(anniversary.Clone());
                eventAnniversary.setCategory(com.aspose.email.EventCategory.getAnniversary());
                contact.getEvents().add(eventAnniversary);
                break;
            case 148:
            case 149:
            case 150:
            case 151:
                AssociatedPerson personAssistant = new AssociatedPerson();
                personAssistant.setName(property.getDecodedValue());
                personAssistant.setCategory(com.aspose.email.AssociatedPersonCategory.getAssistant());
                contact.getAssociatedPersons().add(personAssistant);
                break;
            case 152:
            case 153:
            case 154:
            case 155:
                AssociatedPerson personManager = new AssociatedPerson();
                personManager.setName(property.getDecodedValue());
                personManager.setCategory(com.aspose.email.AssociatedPersonCategory.getManager());
                contact.getAssociatedPersons().add(personManager);
                break;
            case 156:
            case 157:
            case 158:
            case 159:
                AssociatedPerson personSpouse = new AssociatedPerson();
                personSpouse.setName(property.getDecodedValue());
                personSpouse.setCategory(com.aspose.email.AssociatedPersonCategory.getSpouse());
                contact.getAssociatedPersons().add(personSpouse);
                break;
            case 160:
                AssociatedPerson personChild = new AssociatedPerson();
                personChild.setName(property.getDecodedValue());
                personChild.setCategory(com.aspose.email.AssociatedPersonCategory.getChild());
                contact.getAssociatedPersons().add(personChild);
                break;
            case 161:
                // an inline agent vCard is parsed as a nested property list
                if (property.getValueLocation() == 0) {
                    String value = property.getDecodedValue();
                    value = StringHelper.replace(value, "\n",
                            StringDecoder.decode(new byte[] {}));
                    value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}),
                            ";");
                    VCardPropertyList agentVCard = VCardReader
                            .loadStreamWithEncoding(new MemoryStream(EncodingProvider.getDefault().getBytes(value)),
                                    EncodingProvider.getDefault());
                    if (agentVCard.containsName("")) {
                        AssociatedPerson personViaAgent = new AssociatedPerson();
                        personViaAgent.setName(agentVCard.getByName("").getDecodedValue());
                        personViaAgent.setCategory(com.aspose.email.AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(personViaAgent);
                    }
                    if (agentVCard.containsName(StringDecoder.decode(new byte[] {}))) {
                        PhoneNumber agentPhoneNumber = new PhoneNumber();
                        agentPhoneNumber.setNumber(agentVCard.getByName(StringDecoder.decode(new byte[] {}))
                                .getDecodedValue());
                        agentPhoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(agentPhoneNumber);
                    }
                }
                break;
            case 162:
            case 163:
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(property.getDecodedValue());
                for (String param : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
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
                        imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, param));
                        break;
                    }
                }
                contact.getInstantMessengers().add(imAddress);
                break;
            case 164:
                PostalAddress adr = new PostalAddress();
                String[] adrComps = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (adrComps.length > 0)
                    adr.setPostOfficeBox(adrComps[0]);
                if (adrComps.length > 2)
                    adr.setStreet(adrComps[2]);
                if (adrComps.length > 3)
                    adr.setCity(adrComps[3]);
                if (adrComps.length > 4)
                    adr.setStateOrProvince(adrComps[4]);
                if (adrComps.length > 5)
                    adr.setPostalCode(adrComps[5]);
                if (adrComps.length > 6)
                    adr.setCountry(adrComps[6]);
                for (String paramv : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(paramv))) {
                    case 167:
                        adr.setCategory(PostalAddressCategory.getWork());
                        break;
                    case 168:
                        adr.setCategory(PostalAddressCategory.getHome());
                        break;
                    case 180:
                        adr.setPrefered(true);
                        break;
                    }
                }
                contact.getPhysicalAddresses().add(adr);
                break;
            case 165:
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(property.getDecodedValue());
                emailAddress.setPrefered(true);
                List<String> parameters = ParameterParser.parseCategories(property);
                if (parameters.size() > 0) {
                    for (String param : parameters) {
                        switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                        case 167:
                            emailAddress.setCategory(EmailAddressCategory.getWork());
                            break;
                        case 168:
                            emailAddress.setCategory(EmailAddressCategory.getHome());
                            break;
                        case 181:
                            emailAddress.setCategory(EmailAddressCategory.getEmail1());
                            break;
                        case 182:
                            emailAddress.setCategory(EmailAddressCategory.getEmail2());
                            break;
                        case 183:
                            emailAddress.setCategory(EmailAddressCategory.getEmail3());
                            break;
                        default:
                            emailAddress.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, param));
                            break;
                        }
                    }
                } else {
                    emailAddress.setCategory(EmailAddressCategory.getEmail());
                }

                contact.getEmailAddresses().add(emailAddress);
                break;
            case 166:
                List<String> categories = new List<String>();
                boolean fax = false, homeFax = false, workFax = false;

                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(property.getDecodedValue());

                List<String> paramList = ParameterParser.parseCategories(property);
                for (String param : paramList) {
                    if (param == null)
                        param = "";

                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 167:
                        workFax = true;
                        break;
                    case 168:
                        homeFax = true;
                        break;
                    case 184:
                        fax = true;
                        break;
                    }
                }

                categories.addRange(paramList);

                for (String param : categories) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 167:
                        if (!fax)
                            phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 168:
                        if (!fax)
                            phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 180:
                        phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case 184:
                        if (homeFax)
                            phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        else if (workFax)
                            phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        else
                            phoneNumber.setCategory(PhoneNumberCategory.getFax());
                        break;
                    case 185:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 186:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 187:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 188:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case 189:
                    case 190:
                    case 191:
                    case 192:
                    case 193:
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, param));
                        break;
                    }
                }

                contact.getPhoneNumbers().add(phoneNumber);
                break;
            }
        }

        return contact;
    }

    protected final Contact readContactFromNode(DataNode node) {
        return new ContactNodeReader(node).read();
    }
}
