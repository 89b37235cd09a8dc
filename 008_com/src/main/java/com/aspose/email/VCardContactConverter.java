/*
 * Builds a Contact from a parsed list of vCard properties. Each property name is normalized and
 * looked up in one shared string-to-code table, and the code picks which Contact field or
 * collection gets the value. Parameter values such as type tags go through the same table to pick
 * categories for URLs, addresses, emails, messenger addresses and phone numbers. Properties whose
 * code matches no case are skipped, and the method keeps no state between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.charset.CharsetInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * Maps vCard properties onto a Contact. All work happens in toContact, which reads only its
 * argument and the shared categoryCodes table.
 */
class VCardContactConverter {

        protected int addressType;

        private CharsetInfo charset;

        /**
         * One table for both property names (codes 128 to 166 in toContact) and parameter values
         * (codes 167 to 193), so a code from one range can't be mistaken for the other.
         */
        private static final StringSwitchMap categoryCodes;

        /**
         * Creates a contact from a vCard property list.
         */
        protected final Contact toContact(VCardPropertyList properties) {
            // Properties are handled in list order. Single-valued setters such as display name
            // keep the last occurrence, while URLs, events, persons, messengers, addresses, emails
            // and phones add to their collections.
            Contact contact = new Contact();        
            for (final VCardProperty property : properties) {
                // The name is normalized before lookup so that differently written forms of a name
                // reach the same case. A code with no case here leaves the contact unchanged.
                switch (categoryCodes.getCode(StringHelper.normalizeCase(property.getName()))) {
				case 128:
                    contact.setDisplayName(property.getValue());
                    break;
				case 129: {
                    // Structured name components go by position: surname, given, middle, prefix,
                    // suffix. Missing trailing parts stay unset, so a value split into three parts
                    // sets only surname, given and middle names.
                    final String[] values = VCardProperty.splitSemicolon(property.getValue());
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
                }
				case 130:
                    contact.setNickname(property.getValue());
                    break;
				case 131:
                    contact.setFileAs(property.getValue());
                    break;
				case 132:
                    // Six replacements run from the innermost call outward: the first removes its
                    // sequence, and the rest turn encoded sequences into the platform newline,
                    // '.', ',', ':' and ';' in that order. Each step sees the output of the one
                    // before, so reordering them can change the result.
                    contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(property.getValue(), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY), StringDecoder.decode(new byte[] {}), com.aspose.email.internal.lang.Environment.getNewLine()), StringDecoder.decode(new byte[] {}), "."), StringDecoder.decode(new byte[] {}), ","), StringDecoder.decode(new byte[] {}), ":"), StringDecoder.decode(new byte[] {}), ";"));
                    break;
				// Two property codes both feed the hobbies field, and the later one in the list
				// wins.
				case 134:
				case 133:
                    contact.setHobbies(property.getValue());
                    break;
				case 135: {
                    // The first part becomes the company name and the second the department.
                    // Further parts are ignored.
                    final String[] values2 = VCardProperty.splitSemicolon(property.getValue());
                    if (values2.length > 0) {
                        contact.setCompanyName(values2[0]);
                    }
                    if (values2.length > 1) {
                        contact.setDepartmentName(values2[1]);
                    }
                    break;
                }
				case 136:
                    contact.setJobTitle(property.getValue());
                    break;
				// Two property codes both map to profession.
				case 138:
				case 137:
                    contact.setProfession(property.getValue());
                    break;
				case 139:
                    // The whole property, not only its value, is passed on so that the photo can
                    // use the property's parameters as well as its data.
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                    
                    break;
				case 140: 
                    // Gender is 2 when the value equals the decoded string under the comparison
                    // option given, and 1 for any other value, including one that can't be
                    // matched.
                    contact.setGender(StringHelper.stringEquals(property.getValue(), StringDecoder.decode(new byte[] {}), (short)5) ? 2 : 1);
                    break;
				case 141: {
                    // The whole property value becomes the link. Each parameter value is then
                    // checked, and the last work or home match sets the category. With no matching
                    // parameter the category stays unset.
                    final Url url = new Url();
                    url.setHref(property.getValue());
                    final List<String> values3 = VCardPropertyValues.getValues(property);
                    final Iterator<String> iterator2 = values3.iterator();            
                    while (iterator2.hasNext()) {
                        final String value = iterator2.next();
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value))) {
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
                }
				case 142: {
                    contact.setLanguage(property.getValue());
                    break;
                }
				case 143: {
                    // The parse methods write their result into times[0], as an out parameter. The
                    // value is copied back into dt after each try.
                    DateTime dt = new DateTime();
                    final DateTime[] times = { dt };
                    final boolean succeeded = DateTime.tryParse(property.getValue(), times);
                    times[0].CloneTo(dt);
                    // If the general parse fails, times[0] is reset to dt and an exact parse with
                    // a fixed format is tried. The birthday event is added even when both parses
                    // fail, holding whatever the last parse left.
                    if (!succeeded) {
                        times[0] = dt;
                        DateTime.tryParseExact(property.getValue(), StringDecoder.decode(new byte[] {}), null, 0, times);
                        times[0].CloneTo(dt);
                    }
                    final CustomerEvent birthdayEvent = new CustomerEvent();
                    // A clone is stored so that the event holds its own DateTime rather than the
                    // local dt.
                    birthdayEvent.setDateTime(dt.Clone());
                    birthdayEvent.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(birthdayEvent);
                    break;
                }
				case 147:
				case 146:
				case 145:
				// Four property codes share the same parse-then-fallback logic as the birthday
				// case, but they tag the event as an anniversary.
				case 144: {
                    DateTime dt = new DateTime();
                    final DateTime[] times = { dt };
                    final boolean succeeded = DateTime.tryParse(property.getValue(), times);
                    times[0].CloneTo(dt);
                    if (!succeeded) {
                        times[0] = dt;
                        DateTime.tryParseExact(property.getValue(), StringDecoder.decode(new byte[] {}), null, 0, times);
                        times[0].CloneTo(dt);
                    }
                    final CustomerEvent AnniversaryEvent = new CustomerEvent();
                    AnniversaryEvent.setDateTime(dt.Clone());
                    AnniversaryEvent.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(AnniversaryEvent);
                    break;
                }
				case 151:
				case 150:
				case 149:
				// Four property codes each add an assistant, and each occurrence adds another
				// AssociatedPerson.
				case 148: {
                    final AssociatedPerson assistant = new AssociatedPerson();
                    assistant.setName(property.getValue());
                    assistant.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(assistant);
                    break;
                }
				case 155:
				case 154:
				case 153:
				// Four property codes each add a manager entry.
				case 152: {
                    final AssociatedPerson manager = new AssociatedPerson();
                    manager.setName(property.getValue());
                    manager.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(manager);
                    break;
                }
				case 159:
				case 158:
				case 157:
				// Four property codes each add a spouse entry.
				case 156: {
                    final AssociatedPerson spouse = new AssociatedPerson();
                    spouse.setName(property.getValue());
                    spouse.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(spouse);
                    break;
                }
				case 160: {
                    // Only one property code adds a child entry, and repeated occurrences add more
                    // children.
                    final AssociatedPerson child = new AssociatedPerson();
                    child.setName(property.getValue());
                    child.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(child);
                    break;
                }
				case 161: {
                    // Only a value location of 0 is treated as an inline nested block. Any other
                    // location skips the property.
                    if (property.getValueLocation() != 0) {
                        break;
                    }
                    // The value holds a nested block of properties that is parsed on its own
                    String srcStr = StringHelper.replace(property.getValue(), "\n", StringDecoder.decode(new byte[] {}));
                    // The two replacements run in order, so newline sequences first become the
                    // decoded separator, and every instance of that separator then becomes ';'.
                    // The text is encoded and parsed again with the same encoding as a separate
                    // property list.
                    srcStr = StringHelper.replace(srcStr, StringDecoder.decode(new byte[] {}), ";");
                    final VCardPropertyList valueBlock = VCardFile.readStreamWith(new MemoryStream(EncodingProvider.getEncoding().getBytes(srcStr)), EncodingProvider.getEncoding());
                    // A name match in the nested block adds an assistant person from that
                    // property's value, and a second name adds a phone number in the assistant
                    // category. Either, both or neither may apply.
                    if (valueBlock.containsName("")) {
                        final AssociatedPerson ap = new AssociatedPerson();
                        ap.setName(valueBlock.getByName("").getValue());
                        ap.setCategory(AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(ap);
                    }
                    if (valueBlock.containsName(StringDecoder.decode(new byte[] {}))) {
                        final PhoneNumber pn = new PhoneNumber();
                        pn.setNumber(valueBlock.getByName(StringDecoder.decode(new byte[] {})).getValue());
                        pn.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(pn);
                    }
                    
                    break;
                }
				case 163:
				case 162: {
                    // The full value is the address. Each parameter value overwrites the category,
                    // so the last one wins, and an unknown parameter, through the default case,
                    // becomes a custom category holding that text. For example, parameters ending
                    // in an unrecognized tag replace an earlier known category with a custom one.
                    final InstantMessengerAddress im = new InstantMessengerAddress();
                    im.setAddress(property.getValue());
                    final List<String> values4 = VCardPropertyValues.getValues(property);
                    final Iterator<String> iterator3 = values4.iterator();                
                    while (iterator3.hasNext()) {
                        final String value2 = iterator3.next();
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value2))) {
						case 169:
                            im.setCategory(InstantMessengerCategory.getImAddress1());
                            break;
						case 170:
                            im.setCategory(InstantMessengerCategory.getImAddress2());
                            break;
						case 171:
                            im.setCategory(InstantMessengerCategory.getImAddress3());
                            break;
						case 172:
                            im.setCategory(InstantMessengerCategory.getAIM());
                            break;
						case 173:
                            im.setCategory(InstantMessengerCategory.getGoogleTalk());
                            break;
						case 174:
                            im.setCategory(InstantMessengerCategory.getICQ());
                            break;
						case 175:
                            im.setCategory(InstantMessengerCategory.getJabber());
                            break;
						case 176:
                            im.setCategory(InstantMessengerCategory.getMSN());
                            break;
						case 177:
                            im.setCategory(InstantMessengerCategory.getQQ());
                            break;
						case 178:
                            im.setCategory(InstantMessengerCategory.getSkype());
                            break;
						case 179:
                            im.setCategory(InstantMessengerCategory.getYahoo());
                            break;
						default:
                            im.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, value2));
                            break;
                        }
                    }
                    contact.getInstantMessengers().add(im);
                    break;
                }
				case 164: {
                    final PostalAddress address = new PostalAddress();
                    // The address parts are taken by position: 0 is the post office box, 2 the
                    // street, 3 the city, 4 the state or province, 5 the postal code and 6 the
                    // country. Index 1 is read by no line here, so for "A;B;C;D" the box is A, the
                    // street C and the city D, and B is dropped.
                    final String[] values5 = VCardProperty.splitSemicolon(property.getValue());
                    if (values5.length > 0) {
                        address.setPostOfficeBox(values5[0]);
                    }
                    if (values5.length > 2) {
                        address.setStreet(values5[2]);
                    }
                    if (values5.length > 3) {
                        address.setCity(values5[3]);
                    }
                    if (values5.length > 4) {
                        address.setStateOrProvince(values5[4]);
                    }
                    if (values5.length > 5) {
                        address.setPostalCode(values5[5]);
                    }
                    if (values5.length > 6) {
                        address.setCountry(values5[6]);
                    }
                    // Code 180 marks the address as preferred and doesn't change its category.
                    // Codes 167 and 168 set work and home, and the last of those wins.
                    final List<String> values6 = VCardPropertyValues.getValues(property);
                    final Iterator<String> iterator4 = values6.iterator();                
                    while (iterator4.hasNext()) {
                        final String value3 = iterator4.next();
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value3))) {
						case 180:
                            address.setPrefered(true);
                            break;
						case 167:
                            address.setCategory(PostalAddressCategory.getWork());
                            break;
						case 168:
                            address.setCategory(PostalAddressCategory.getHome());
                            break;
                        }
                    }
                    contact.getPhysicalAddresses().add(address);
                    break;
                }
				case 165: {
                    final EmailAddress email = new EmailAddress();
                    // Like messenger addresses, the last parameter decides the category, and any
                    // value matching no known code becomes a custom category carrying that text.
                    email.setAddress(property.getValue());
                    final List<String> values7 = VCardPropertyValues.getValues(property);
                    final Iterator<String> iterator5 = values7.iterator();                
                    while (iterator5.hasNext()) {
                        final String value4 = iterator5.next();
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value4))) {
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
                            email.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, value4));
                        }
                    }
                    contact.getEmailAddresses().add(email);
                    break;
                }
				case 166: {
                    final List<String> values9;
                    // values8 and values9 refer to one new list. It receives a copy of the
                    // parameter values before the second pass iterates over it.
                    final List<String> values8 = values9 = new List<String>();
                    boolean hasFax = false;
                    boolean hasHome = false;
                    boolean hasWork = false;
                    final PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(property.getValue());
                    final List<String> values10 = VCardPropertyValues.getValues(property);
                    final List<String> list;
                    final Iterator<String> iterator6 = (list = values10).iterator();                
                    // The first pass only records whether fax, home or work tags are present, so
                    // the second pass can combine them no matter what order they come in. A null
                    // parameter is treated as an empty string here before normalizing.
                    while (iterator6.hasNext()) {
                        String value5 = iterator6.next();
                        if (value5 == null) {
                            value5 = "";
                        }
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value5))) {
						case 184:
                            hasFax = true;
                            break;
						case 168:
                            hasHome = true;
                            break;
						case 167:
                            hasWork = true;
                            break;
                        }
                    }
                    values9.addRange(list);
                    // The second pass assigns categories, and later matches overwrite earlier
                    // ones. For example, with the parameters home and fax, the home tag is skipped
                    // because a fax is present, and the fax tag then gives HomeFax.
                    for (final String value6 : values8) {
                        switch (categoryCodes.getCode(StringHelper.normalizeCase(value6))) {
						case 184:
                            // When a fax tag is present, home wins over work, and with neither tag
                            // the number is a plain fax.
                            if (hasHome) {
                                phone.setCategory(PhoneNumberCategory.getHomeFax());
                            }
                            else if (hasWork) {
                                phone.setCategory(PhoneNumberCategory.getWorkFax());
                            }
                            else {
                                phone.setCategory(PhoneNumberCategory.getFax());
                            }
                            break;
						case 188:
                            // Code 188 gives pager, 180 primary and 185 mobile, each overwriting
                            // any category set earlier in the loop. So a fax tag followed by code
                            // 185 ends as Mobile.
                            phone.setCategory(PhoneNumberCategory.getPager());
                            break;
						case 180:
                            phone.setCategory(PhoneNumberCategory.getPrimary());
                            break;
						case 185:
                            phone.setCategory(PhoneNumberCategory.getMobile());
                            break;
						case 189:
						case 190:
						case 191:
						case 192:
						case 193:
                            // Five codes keep the raw parameter text as a custom category instead
                            // of a fixed one.
                            phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, value6));
                            break;
						case 167:
                            // Work and home only apply when no fax tag was seen, which keeps them
                            // from overwriting the combined fax category set by the fax case.
                            if (!hasFax) {
                                phone.setCategory(PhoneNumberCategory.getWork());
                            }
                            break;
						case 168:
                            if (!hasFax) {
                                phone.setCategory(PhoneNumberCategory.getHome());
                            }
                            break;
						case 186:
                            // Code 186 gives car and 187 ISDN. Parameters matching no code in this
                            // pass leave the category as it was.
                            phone.setCategory(PhoneNumberCategory.getCar());
                            break;
						case 187:
                            phone.setCategory(PhoneNumberCategory.getIsdn());
                            break;
                        }
                    }
                    contact.getPhoneNumbers().add(phone);
                    break;
                }
                }
            }
            // The contact is returned even if no property matched, in which case it holds only
            // what the Contact constructor sets.
            return contact;
        }
}
