package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactMapper {
    protected int mode;
    protected ContactContext context = null;
    // Maps normalized property names and parameter values to numeric codes.
    private static final DayNameTable categoryCodes;

    protected final Contact readContact(MapiPropertyList list) {
        Contact contact = new Contact();

        for (MapiPropertyEntry entry : list) {
            int codeId = categoryCodes.lookup(StringHelper.normalize(entry.getName()));
            switch (codeId) {
                case 128: {
                    contact.setDisplayName(entry.getDecodedValue());
                    break;
                }
                case 129: {
                    String[] names = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (names.length > 0) {
                        contact.setSurname(names[0]);
                    }

                    if (names.length > 1) {
                        contact.setGivenName(names[1]);
                    }

                    if (names.length > 2) {
                        contact.setMiddleName(names[2]);
                    }

                    if (names.length > 3) {
                        contact.setPrefix(names[3]);
                    }

                    if (names.length > 4) {
                        contact.setSuffix(names[4]);
                    }

                    break;
                }
                case 130: {
                    contact.setNickname(entry.getDecodedValue());
                    break;
                }
                case 166: {
                    boolean isFax = false;
                    boolean isHome = false;
                    boolean isWork = false;
                    PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(entry.getDecodedValue());
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    // First pass collects the type flags so fax numbers can be told apart from home and work ones.
                    for (String param : parameters) {
                        if (param == null) {
                            param = "";
                        }

                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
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

                    List<String> allParameters = new List<String>();
                    allParameters.addRange(parameters);

                    for (String param : allParameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 180: {
                                phone.setCategory(PhoneNumberCategory.getPrimary());
                                break;
                            }
                            case 168: {
                                if (isFax) {
                                    continue;
                                }

                                phone.setCategory(PhoneNumberCategory.getHome());
                                break;
                            }
                            case 167: {
                                if (isFax) {
                                    continue;
                                }

                                phone.setCategory(PhoneNumberCategory.getWork());
                                break;
                            }
                            case 185: {
                                phone.setCategory(PhoneNumberCategory.getMobile());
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
                            case 186: {
                                phone.setCategory(PhoneNumberCategory.getCar());
                                break;
                            }
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193: {
                                phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, param));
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
                        }
                    }

                    contact.getPhoneNumbers().add(phone);
                    break;
                }
                case 165: {
                    EmailAddress address = new EmailAddress();
                    address.setAddress(entry.getDecodedValue());
                    address.setPrefered(true);
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    if (parameters.size() > 0) {
                        for (String param : parameters) {
                            switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                                case 167: {
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                }
                                case 168: {
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                }
                                case 181:
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                case 182:
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                case 183:
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                default: {
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE,
                                            param));
                                    break;
                                }
                            }
                        }
                    } else {
                        address.setCategory(EmailAddressCategory.getEmail());
                    }

                    contact.getEmailAddresses().add(address);
                    break;
                }
                case 164: {
                    PostalAddress address = new PostalAddress();
                    String[] addr = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (addr.length > 0) {
                        address.setPostOfficeBox(addr[0]);
                    }

                    if (addr.length > 2) {
                        address.setStreet(addr[2]);
                    }

                    if (addr.length > 3) {
                        address.setCity(addr[3]);
                    }

                    if (addr.length > 4) {
                        address.setStateOrProvince(addr[4]);
                    }

                    if (addr.length > 5) {
                        address.setPostalCode(addr[5]);
                    }

                    if (addr.length > 6) {
                        address.setCountry(addr[6]);
                    }

                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 180:
                                address.setPrefered(true);
                                break;
                            case 168:
                                address.setCategory(PostalAddressCategory.getHome());
                                break;
                            case 167:
                                address.setCategory(PostalAddressCategory.getWork());
                                break;
                        }
                    }

                    contact.getPhysicalAddresses().add(address);
                    break;
                }
                case 143: {
                    DateTime date = new DateTime();
                    DateTime[] outtest = new DateTime[]{date};
                    boolean f = !DateTime.tryParse(entry.getDecodedValue(), outtest);
                    outtest[0].CloneTo(date);
                    if (f) {
                        outtest[0] = date;
                        DateTime.tryParseExact(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                                null, 0, outtest);
                        outtest[0].CloneTo(date);
                    }
                    CustomerEvent evt = new CustomerEvent();
                    evt.setDate(date.Clone());
                    evt.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(evt);
                    break;
                }
                case 144:
                case 145:
                case 146:
                case 147:
                case 360: {
                    DateTime date = new DateTime();
                    DateTime[] outtest = new DateTime[]{date};
                    boolean f = !DateTime.tryParse(entry.getDecodedValue(), outtest);
                    outtest[0].CloneTo(date);
                    if (f) {
                        outtest[0] = date;
                        DateTime.tryParseExact(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                                null, 0, outtest);
                        outtest[0].CloneTo(date);
                    }
                    CustomerEvent evt = new CustomerEvent();
                    evt.setDate(date.Clone());
                    evt.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(evt);
                    break;
                }
                case 135: {
                    String[] company = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (company.length > 0) {
                        contact.setCompanyName(company[0]);
                    }

                    if (company.length > 1) {
                        contact.setDepartmentName(company[1]);
                    }

                    break;
                }
                case 136: {
                    contact.setJobTitle(entry.getDecodedValue());
                    break;
                }
                case 137: {
                    contact.setProfession(entry.getDecodedValue());
                    break;
                }
                case 138: {
                    contact.setProfession(entry.getDecodedValue());
                    break;
                }
                case 141: {
                    Url url = new Url();
                    url.setHref(entry.getDecodedValue());
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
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
                case 132: {
                    String value = entry.getDecodedValue();

                    // Unescapes the encoded sequences in the notes text.
                    value =
                            StringHelper.replace(
                                    StringHelper.replace(
                                            StringHelper.replace(
                                                    StringHelper.replace(
                                                            StringHelper.replace(
                                                                    StringHelper.replace(
                                                                            value, StringDecoder.decodeString(new byte[]{}),
                                                                            StringHelper.EMPTY),
                                                                    StringDecoder.decodeString(
                                                                            new byte[]{}),
                                                                    Environment.getNewLine()),
                                                            StringDecoder.decodeString(new byte[]{}),
                                                            "."),
                                                    StringDecoder.decodeString(new byte[]{}), ","),
                                            StringDecoder.decodeString(new byte[]{}), ":"),
                                    StringDecoder.decodeString(new byte[]{}), ";");

                    contact.setNotes(value);
                    break;
                }
                case 133:
                case 134: {
                    contact.setHobbies(entry.getDecodedValue());
                    break;
                }
                case 140: {
                    contact.setGender(StringHelper.areEqual(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                            (short) 5) ? 2 : 1);
                    break;
                }
                case 160: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 156:
                case 157:
                case 158:
                case 159: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 152:
                case 153:
                case 154:
                case 155: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 148:
                case 149:
                case 150:
                case 151: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 161: {
                    // The assistant is stored as an embedded vCard.
                    if (entry.getValueType() == 0) {
                        String value =
                                StringHelper.replace(
                                        StringHelper.replace(
                                                entry.getDecodedValue(), "\n", StringDecoder.decodeString(new byte[]{})),
                                        StringDecoder.decodeString(new byte[]{}), ";");
                        MemoryStream stream = new MemoryStream(Encoding.getASCII().encode(value));
                        VCardLoadOptions loadOptions = new VCardLoadOptions();
                        loadOptions.setEncoding(Encoding.getASCII());
                        MapiPropertyList assistantList = VCardIO.loadCard(stream, loadOptions);
                        if (assistantList.containsProperty("")) {
                            AssociatedPerson associatedPerson = new AssociatedPerson();
                            associatedPerson.setName(
                                    assistantList.getProperty("")
                                            .getDecodedValue());
                            associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(associatedPerson);
                        }

                        if (assistantList.containsProperty(
                                StringDecoder.decodeString(new byte[]{}))) {
                            PhoneNumber phone = new PhoneNumber();
                            phone.setNumber(
                                    assistantList
                                            .getProperty(
                                                    StringDecoder.decodeString(new byte[]{}))
                                            .getDecodedValue());
                            phone.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phone);
                        }
                    }

                    break;
                }
                case 162:
                case 163: {
                    InstantMessengerAddress address = new InstantMessengerAddress();
                    address.setAddress(entry.getDecodedValue());
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 176: {
                                address.setCategory(InstantMessengerCategory.getMSN());
                                break;
                            }
                            case 172: {
                                address.setCategory(InstantMessengerCategory.getAIM());
                                break;
                            }
                            case 179: {
                                address.setCategory(InstantMessengerCategory.getYahoo());
                                break;
                            }
                            case 178: {
                                address.setCategory(InstantMessengerCategory.getSkype());
                                break;
                            }
                            case 177: {
                                address.setCategory(InstantMessengerCategory.getQQ());
                                break;
                            }
                            case 173: {
                                address.setCategory(InstantMessengerCategory.getGoogleTalk());
                                break;
                            }
                            case 174: {
                                address.setCategory(InstantMessengerCategory.getICQ());
                                break;
                            }
                            case 175: {
                                address.setCategory(InstantMessengerCategory.getJabber());
                                break;
                            }
                            case 169: {
                                address.setCategory(InstantMessengerCategory.getImAddress1());
                                break;
                            }
                            case 170: {
                                address.setCategory(InstantMessengerCategory.getImAddress2());
                                break;
                            }
                            case 171: {
                                address.setCategory(InstantMessengerCategory.getImAddress3());
                                break;
                            }
                            default: {
                                address.setCategory(
                                        new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, param));
                                break;
                            }
                        }
                    }

                    contact.getInstantMessengers().add(address);
                    break;
                }
                case 139: {
                    VCardPhoto photo = new VCardPhoto(entry);
                    MapiContactPhoto mapiPhoto = MapiContactPhoto.fromVCardPhoto(photo);
                    contact.setPhoto(mapiPhoto);
                    break;
                }
                case 131: {
                    contact.setFileAs(entry.getDecodedValue());
                    break;
                }
                case 142: {
                    contact.setLanguage(entry.getDecodedValue());
                    break;
                }
            }
        }

        return contact;
    }

    protected final Contact readContactFromSource(ContactSourceEntry entry) {
        ContactMapper2 mapper2 = new ContactMapper2(entry);
        return mapper2.createContact();
    }

}
