/*
 * Builds a Contact from a parsed vCard property list by looking up each property's normalized name
 * in a shared string-to-index map and switching on the result. Multi-part values are split into
 * components that fill name, organization and postal fields by position. Category parameters of
 * URL, messenger, address, e-mail and phone properties go through the same map to pick a category
 * object. One property kind carries an embedded vCard, which is re-read into its own property list
 * to recover an assistant's name and phone. Properties whose names miss every case are skipped.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.Charsets;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.state.ConverterState;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Holds only the conversion logic; parseContact reads nothing from the index or state fields, so
 * results depend on the property list and the static lookup map alone.
 */
class ContactConverter {
    protected int index;
    private ConverterState state;
    /**
     * One lookup shared by property names and category names; in the shown switches, property
     * cases use indexes 128 to 166 and category cases use 167 to 193, so both kinds of name live
     * in one index space.
     */
    private static final StringSwitchMap propertyIds;

    /**
     * Walks the properties once, in list order, mutating a fresh Contact; single-valued setters
     * keep the last matching property, while URLs, events, associated persons, addresses, e-mails,
     * messengers and phones are appended, so repeats yield several entries.
     */
    protected final Contact parseContact(VCardPropertyList properties) {
        Contact contact = new Contact();
        for (VCardProperty property : (Iterable<VCardProperty>) properties) {
            // Names are normalized before lookup so that spelling variants reach the same case; a
            // name the map does not hold matches no case and the property is ignored.
            switch (propertyIds.indexOf(StringUtils.normalize(property.getName()))) {
                case 128:
                    contact.setDisplayName(property.getValue());
                    break;
                case 129:
                    // The components fill surname, given, middle, prefix and suffix by position,
                    // and each length check stops short components from throwing; for example a
                    // value split into two parts sets only surname and given name.
                    String[] values = VCardProperty.splitValues(property.getValue());
                    if (values.length > 0) {
                        contact.setSurname(values[0]);
                    }
                    if (values.length > 1) {
                        contact.setGivenName(values[1]);
                    }
                    if (values.length > 2) {
                        contact.setMiddleName(values[2]);
                    }
                    if (values.length > 3) {
                        contact.setPrefix(values[3]);
                    }
                    if (values.length > 4) {
                        contact.setSuffix(values[4]);
                    }
                    break;
                case 130:
                    contact.setNickname(property.getValue());
                    break;
                case 131:
                    contact.setFileAs(property.getValue());
                    break;
                case 132:
                    // Six replacements run in a fixed order: the first removes a sequence, and the
                    // next five turn encoded sequences into a newline, period, comma, colon and
                    // semicolon; running them in this order keeps an earlier replacement from
                    // being undone or re-matched by a later one.
                    contact.setNotes(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(property.getValue(), XorStringDecoder.decode(new byte[]{}), StringUtils.EMPTY), XorStringDecoder.decode(new byte[]{}), Charsets.newLine()), XorStringDecoder.decode(new byte[]{}), "."), XorStringDecoder.decode(new byte[]{}), ","), XorStringDecoder.decode(new byte[]{}), ":"), XorStringDecoder.decode(new byte[]{}), ";"));
                    break;
                case 133:
                // Two different property names both feed the hobbies field, so whichever appears
                // later in the list wins.
                case 134:
                    contact.setHobbies(property.getValue());
                    break;
                case 135:
                    // Only the first two components are used, as company and department; a
                    // one-part value leaves the department unset.
                    String[] values2 = VCardProperty.splitValues(property.getValue());
                    if (values2.length > 0) {
                        contact.setCompanyName(values2[0]);
                    }
                    if (values2.length > 1) {
                        contact.setDepartmentName(values2[1]);
                    }
                    break;
                case 136:
                    contact.setJobTitle(property.getValue());
                    break;
                case 137:
                case 138:
                    contact.setProfession(property.getValue());
                    break;
                case 139:
                    // The raw property is wrapped as a vCard photo and converted, so decoding of
                    // the image data happens inside those types.
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                    break;
                case 140:
                    // Gender becomes 2 when the value matches the decoded string under comparison
                    // mode 5, and 1 for any other value, including an empty one.
                    contact.setGender(StringUtils.equals(property.getValue(), XorStringDecoder.decode(new byte[]{}), (short) 5) ? 2 : 1);
                    break;
                case 141:
                    Url url = new Url();
                    url.setHref(property.getValue());
                    // Each recognized category overwrites the URL category, so the last work or
                    // home tag in the list decides; other categories leave it unset.
                    List<String> categoryNames = VCardCategoryParser.parseCategories(property);
                    for (String categoryName : categoryNames) {
                        switch (propertyIds.indexOf(StringUtils.normalize(categoryName))) {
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
                    contact.setLanguage(property.getValue());
                    break;
                case 143:
                    DateTime birthday = new DateTime();
                    DateTime[] dateTimeArr = {birthday};
                    // tryParse writes its result into the array slot, because Java has no out
                    // parameters; the boolean records whether the general parse succeeded.
                    boolean parseFailed = !DateTime.tryParse(property.getValue(), dateTimeArr);
                    // The parsed value is copied back into birthday so that the fallback below and
                    // the event both read the same instance.
                    dateTimeArr[0].CloneTo(birthday);
                    // fall back to the exact format when the general parse fails
                    if (parseFailed) {
                        dateTimeArr[0] = birthday;
                        DateTime.tryParseExact(property.getValue(), XorStringDecoder.decode(new byte[]{}), null, 0, dateTimeArr);
                        dateTimeArr[0].CloneTo(birthday);
                    }
                    // The birthday event is added whether or not either parse succeeded, carrying
                    // whatever value birthday holds at this point.
                    CustomerEvent customerEvent = new CustomerEvent();
                    customerEvent.setDateTime(birthday.Clone());
                    customerEvent.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(customerEvent);
                    break;
                case 144:
                case 145:
                case 146:
                case 147:
                    DateTime anniversary = new DateTime();
                    DateTime[] dateTimeArr2 = {anniversary};
                    // Same two-step parse as the birthday case: the general parse first, then the
                    // exact format with a null provider and style 0 only when it fails.
                    boolean parseFailed2 = !DateTime.tryParse(property.getValue(), dateTimeArr2);
                    dateTimeArr2[0].CloneTo(anniversary);
                    if (parseFailed2) {
                        dateTimeArr2[0] = anniversary;
                        DateTime.tryParseExact(property.getValue(), XorStringDecoder.decode(new byte[]{}), null, 0, dateTimeArr2);
                        dateTimeArr2[0].CloneTo(anniversary);
                    }
                    // As with the birthday, the anniversary event is appended unconditionally,
                    // with a clone of the parsed value.
                    CustomerEvent customerEvent2 = new CustomerEvent();
                    customerEvent2.setDateTime(anniversary.Clone());
                    customerEvent2.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(customerEvent2);
                    break;
                case 148:
                case 149:
                case 150:
                case 151:
                    // Four property names map to an assistant entry; the raw value becomes the
                    // person's name with no splitting.
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(property.getValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                case 152:
                case 153:
                case 154:
                case 155:
                    // Four property names produce a manager entry, built like the assistant entry
                    // above.
                    AssociatedPerson associatedPerson2 = new AssociatedPerson();
                    associatedPerson2.setName(property.getValue());
                    associatedPerson2.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(associatedPerson2);
                    break;
                case 156:
                case 157:
                case 158:
                case 159:
                    // Four property names produce a spouse entry, again using the whole value as
                    // the name.
                    AssociatedPerson associatedPerson3 = new AssociatedPerson();
                    associatedPerson3.setName(property.getValue());
                    associatedPerson3.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(associatedPerson3);
                    break;
                case 160:
                    // A single property name produces a child entry; several such properties add
                    // several children.
                    AssociatedPerson associatedPerson4 = new AssociatedPerson();
                    associatedPerson4.setName(property.getValue());
                    associatedPerson4.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(associatedPerson4);
                    break;
                case 161:
                    // the value holds an embedded vCard, read it as a property list of its own
                    if (property.getValueType() == 0) {
                        // Newlines in the embedded value are first replaced by one decoded string,
                        // and then a decoded string is turned into semicolons, before the text is
                        // encoded with the shared encoding and read as a vCard stream.
                        MemoryStream memoryStream = new MemoryStream(com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(StringUtils.replace(StringUtils.replace(property.getValue(), "\n", XorStringDecoder.decode(new byte[]{})), XorStringDecoder.decode(new byte[]{}), ";")));
                        VCardPropertyList properties2 = VCardFile.read(memoryStream, com.aspose.email.internal.text.EncodingHelper.getEncoding());
                        // The inner list is only probed by name; missing names simply skip the
                        // assistant entry or phone, so a sparse embedded card adds nothing.
                        if (properties2.containsName("")) {
                            AssociatedPerson associatedPerson5 = new AssociatedPerson();
                            associatedPerson5.setName(properties2.getByName("").getValue());
                            associatedPerson5.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(associatedPerson5);
                        }
                        // A hit here adds a phone number tagged as the assistant's, taking the
                        // inner property's value unchanged.
                        if (properties2.containsName(XorStringDecoder.decode(new byte[]{}))) {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(properties2.getByName(XorStringDecoder.decode(new byte[]{})).getValue());
                            phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phoneNumber);
                        }
                    }
                    break;
                case 162:
                case 163:
                    InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
                    instantMessengerAddress.setAddress(property.getValue());
                    // Every category is checked and each assignment overwrites the previous one,
                    // so with categories naming two services the later one becomes the messenger
                    // category.
                    List<String> categoryNames2 = VCardCategoryParser.parseCategories(property);
                    for (String categoryName2 : categoryNames2) {
                        switch (propertyIds.indexOf(StringUtils.normalize(categoryName2))) {
                            case 169:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
                                break;
                            case 170:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress2());
                                break;
                            case 171:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress3());
                                break;
                            case 172:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getAIM());
                                break;
                            case 173:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                                break;
                            case 174:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getICQ());
                                break;
                            case 175:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getJabber());
                                break;
                            case 176:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getMSN());
                                break;
                            case 177:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getQQ());
                                break;
                            case 178:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getSkype());
                                break;
                            case 179:
                                instantMessengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                                break;
                            default:
                                // A category the map does not list becomes a custom category
                                // carrying the raw category text, and still overwrites any earlier
                                // match.
                                instantMessengerAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, categoryName2));
                                break;
                        }
                    }
                    contact.getInstantMessengers().add(instantMessengerAddress);
                    break;
                case 164:
                    PostalAddress postalAddress = new PostalAddress();
                    // Components go to post office box, street, city, state or province, postal
                    // code and country from positions 0 and 2 through 6; each is set only when the
                    // split produced enough parts.
                    String[] values3 = VCardProperty.splitValues(property.getValue());
                    if (values3.length > 0) {
                        postalAddress.setPostOfficeBox(values3[0]);
                    }
                    if (values3.length > 2) {
                        postalAddress.setStreet(values3[2]);
                    }
                    if (values3.length > 3) {
                        postalAddress.setCity(values3[3]);
                    }
                    if (values3.length > 4) {
                        postalAddress.setStateOrProvince(values3[4]);
                    }
                    if (values3.length > 5) {
                        postalAddress.setPostalCode(values3[5]);
                    }
                    if (values3.length > 6) {
                        postalAddress.setCountry(values3[6]);
                    }
                    List<String> categoryNames3 = VCardCategoryParser.parseCategories(property);
                    for (String categoryName3 : categoryNames3) {
                        switch (propertyIds.indexOf(StringUtils.normalize(categoryName3))) {
                            case 167:
                                postalAddress.setCategory(PostalAddressCategory.getWork());
                                break;
                            case 168:
                                postalAddress.setCategory(PostalAddressCategory.getHome());
                                break;
                            // The preferred flag is independent of the category, so a work address
                            // can also be marked preferred in the same loop.
                            case 180:
                                postalAddress.setPrefered(true);
                                break;
                        }
                    }
                    contact.getPhysicalAddresses().add(postalAddress);
                    break;
                case 165:
                    EmailAddress emailAddress = new EmailAddress();
                    emailAddress.setAddress(property.getValue());
                    // Work, home and numbered categories overwrite one another in order, and
                    // anything else becomes custom, so the last category listed always determines
                    // the result.
                    List<String> categoryNames4 = VCardCategoryParser.parseCategories(property);
                    for (String categoryName4 : categoryNames4) {
                        switch (propertyIds.indexOf(StringUtils.normalize(categoryName4))) {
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
                                emailAddress.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, categoryName4));
                                break;
                        }
                    }
                    contact.getEmailAddresses().add(emailAddress);
                    break;
                case 166:
                    // Holds a copy of the parsed categories for the second pass, after the first
                    // pass has set the fax, home and work flags.
                    List<String> phoneNumberCategories = new List<>();
                    boolean isFax = false;
                    boolean isHomeTag = false;
                    boolean isWorkTag = false;
                    PhoneNumber phoneNumber2 = new PhoneNumber();
                    phoneNumber2.setNumber(property.getValue());
                    List<String> categoryNames5 = VCardCategoryParser.parseCategories(property);
                    // first pass collects the flags that decide between fax and home/work categories
                    for (String categoryName5 : categoryNames5) {
                        // A null category is turned into an empty string before normalizing, so it
                        // simply matches no case.
                        switch (propertyIds.indexOf(StringUtils.normalize(categoryName5 == null ? "" : categoryName5))) {
                            case 167:
                                isWorkTag = true;
                                break;
                            case 168:
                                isHomeTag = true;
                                break;
                            case 184:
                                isFax = true;
                                break;
                            default:
                                // Continue only advances to the next category; the flags are all
                                // this pass records.
                                continue;
                        }
                    }
                    // addRange copies the category names, so the second pass iterates a separate
                    // list from the one the first pass read.
                    phoneNumberCategories.addRange(categoryNames5);
                    for (String phoneCategory : phoneNumberCategories) {
                        switch (propertyIds.indexOf(StringUtils.normalize(phoneCategory))) {
                            case 167:
                                // When the fax flag is set, the work tag is skipped here because
                                // the fax case already combines work with fax; this keeps the
                                // category order from mattering.
                                if (!isFax) {
                                    phoneNumber2.setCategory(PhoneNumberCategory.getWork());
                                    break;
                                } else {
                                    break;
                                }
                            case 168:
                                if (!isFax) {
                                    phoneNumber2.setCategory(PhoneNumberCategory.getHome());
                                    break;
                                } else {
                                    break;
                                }
                            case 180:
                                // Primary overwrites whatever was set earlier, and a later
                                // category can overwrite it in turn.
                                phoneNumber2.setCategory(PhoneNumberCategory.getPrimary());
                                break;
                            case 184:
                                // Home wins over work when both tags occur with fax; for example
                                // categories fax and work give work fax, fax with home and work
                                // gives home fax, and fax alone gives plain fax.
                                if (!isHomeTag) {
                                    if (!isWorkTag) {
                                        phoneNumber2.setCategory(PhoneNumberCategory.getFax());
                                        break;
                                    } else {
                                        phoneNumber2.setCategory(PhoneNumberCategory.getWorkFax());
                                        break;
                                    }
                                } else {
                                    phoneNumber2.setCategory(PhoneNumberCategory.getHomeFax());
                                    break;
                                }
                            case 185:
                                phoneNumber2.setCategory(PhoneNumberCategory.getMobile());
                                break;
                            case 186:
                                phoneNumber2.setCategory(PhoneNumberCategory.getCar());
                                break;
                            case 187:
                                phoneNumber2.setCategory(PhoneNumberCategory.getIsdn());
                                break;
                            case 188:
                                phoneNumber2.setCategory(PhoneNumberCategory.getPager());
                                break;
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                                // Five recognized category indexes keep their raw text as a custom
                                // category instead of a predefined one; categories with no case
                                // leave the phone's category unchanged.
                                phoneNumber2.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, phoneCategory));
                                break;
                        }
                    }
                    // The phone is added even when no category matched, leaving its category at
                    // the PhoneNumber default.
                    contact.getPhoneNumbers().add(phoneNumber2);
                    break;
            }
        }
        // The returned contact is always a new instance; an empty property list yields a Contact
        // with no fields set.
        return contact;
    }
}
