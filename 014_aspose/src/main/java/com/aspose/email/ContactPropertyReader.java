/*
 * Builds a Contact from a sequence of string triples. readContactProperties walks the triples
 * once. For each triple it normalizes the category and property names and looks them up in
 * categoryCodes. The two integer codes that come back pick the Contact setter, collection or
 * extended property that receives the triple's HTML-unescaped value. Work, home and other postal
 * addresses are created on the first field that targets them and reused by later fields. An
 * address-type value seen during the walk is applied only after the loop, to flag one address as
 * the mailing address, and codes the switches do not list are passed over silently.
 */
package com.aspose.email;

import com.aspose.email.internal.storage.ContactStore;
import com.aspose.email.internal.text.Formatter;
import com.aspose.email.internal.text.HexParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * readContactProperties reads only the static categoryCodes table and its own locals. Nothing it
 * builds is kept on the instance, so each call starts from an empty Contact.
 */
class ContactPropertyReader {
    protected int count;

    private ContactStore mapper;

    /**
     * Lookup table shared by all instances that turns a normalized category or property name into
     * the integer code the switch statements in readContactProperties branch on. A name it maps to
     * a code no case lists is ignored.
     */
    private static final DayNameTable categoryCodes;

    /**
     * Reads the properties from the specified collection of string triples and
     * returns a new contact holding their values.
     *
     * @param iterable A collection of string triples from which to read
     *                 property values.
     */
    protected final Contact readContactProperties(Iterable<StringTriple2> iterable) {
        // Every setter and collection call below writes into this one object, which is returned
        // unchanged in identity at the end; a call that throws part-way leaves the caller with
        // nothing.
        Contact contact = new Contact();
        // One slot per address kind. Each stays null until the first triple for that kind creates
        // a PostalAddress and registers it on the contact. Later triples for the same kind then
        // write into that same object, so the order in which address fields arrive does not
        // matter.
        PostalAddress workAddress = null;
        PostalAddress homeAddress = null;
        PostalAddress otherAddress = null;

        // Holds the address-type code from the most recent case 311 triple; a later one overwrites
        // an earlier one. It stays 0 when no such triple appears, and 0 matches no case in the
        // switch after the loop, so no address is then flagged as mailing.
        int addrType = 0;

        // Triples are handled strictly in iteration order. For fields stored through a single
        // setter the last matching triple wins, while fields stored through add or addItem
        // accumulate one entry per triple.
        for (StringTriple2 triple : iterable) {
            // The payload comes from getType and is HTML-unescaped once here. Every case uses this
            // unescaped copy, except the check under case 245, which compares the normalized raw
            // getType instead.
            final String value = HttpUtility.unescapeHtml(triple.getType());
            // getValue carries the category name and getName the property name. Both are
            // normalized before lookup, so two spellings that normalize to the same string reach
            // the same case.
            switch (categoryCodes.lookup(StringHelper.normalize(triple.getValue()))) {
                case 241:
                    // Inside category 241 only two property codes are acted on; any other property
                    // code in this category falls out of the inner switch and the triple is
                    // skipped.
                    switch (categoryCodes.lookup(StringHelper.normalize(triple.getName()))) {
                        case 244:
                            contact.getId().setValue(value);
                            break;
                        // The exception thrown below is not caught anywhere in this method, so a
                        // single rejected triple aborts the whole read and the partly filled
                        // contact is discarded.
                        case 245:
                            // only the accepted values pass, anything else is rejected
                            if (!StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalize(triple.getType()))
                                    && !StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalize(triple.getType())))
                                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                            break;
                    }
                    break;

                case 242:
                    // Category 242 only handles the notes property; every other property code in
                    // it is skipped.
                    switch (categoryCodes.lookup(StringHelper.normalize(triple.getName()))) {
                        case 246:
                            contact.setNotes(value);
                            break;
                    }
                    break;

                case 243: {
                    // One DateTime is created per category-243 triple and serves as the copy
                    // target for the date cases. Both date cases write into it before handing it
                    // to the contact, so the events object receives a fresh instance for each
                    // triple.
                    DateTime dateValue = new DateTime();
                    switch (categoryCodes.lookup(StringHelper.normalize(triple.getName()))) {
                        case 230:
                            contact.getAssociatedPersons().setManager(value);
                            break;
                        case 235:
                            contact.getAssociatedPersons().setReferredBy(value);
                            break;
                        case 251: // FileAsMapping
                            // tryParseInt reports success through its return value and writes the
                            // parsed number into byRefType1[0]; result is set to 1 exactly when
                            // parsing failed.
                            int result = 0;
                            int[] byRefType1 = new int[1];
                            result = (!Formatter.tryParseInt(value, byRefType1)) ? 1 : 0;
                            int stateCode = byRefType1[0];
                            // continue jumps straight to the next triple. When the value does not
                            // parse as an integer, FileAsMapping is left as it was, either unset
                            // or set by an earlier triple.
                            if (0 != result)
                                continue;
                            long fileAs;
                            // The parsed integer selects a fixed long. A parsed 3 stores 14870 and
                            // a parsed 5 stores 32792, while 0, 6, negative numbers and every
                            // other value take the default branch.
                            switch (stateCode) {
                                case 1: {
                                    fileAs = 32791;
                                    break;
                                }
                                case 2: {
                                    fileAs = 32823;
                                    break;
                                }
                                case 3: {
                                    fileAs = 14870;
                                    break;
                                }
                                case 4: {
                                    fileAs = 32793;
                                    break;
                                }
                                case 5: {
                                    fileAs = 32792;
                                    break;
                                }
                                default: {
                                    // Default for any parsed integer outside 1 to 5; 4294967295 is
                                    // 2^32 - 1, so the long suffix is needed for it to fit.
                                    fileAs = 4294967295l;
                                    break;
                                }
                            }
                            contact.setFileAsMapping(fileAs);
                            break;
                        case 250:
                            contact.setFileAs(value);
                            break;
                        case 252:
                            contact.setAccount(value);
                            break;
                        case 253:
                            contact.getUrls().setBusinessHomePage(value);
                            break;
                        case 254:
                            contact.setDisplayName(value);
                            break;
                        case 256:
                            contact.setDepartmentName(value);
                            break;
                        case 257:
                            contact.getUrls().setFtp(value);
                            break;
                        case 258:
                            // When the value equals the decoded string, gender becomes 0 without
                            // parsing. Any other value goes through HexParser.parseInt, and
                            // anything that call throws leaves this method uncaught.
                            contact.setGender(StringDecoder.decodeString(new byte[]{}).equals(value) ? 0 : HexParser.parseInt(value));
                            break;
                        case 259:
                            contact.setGivenName(value);
                            break;
                        case 260:
                            contact.setGovernmentIdNumber(value);
                            break;
                        case 261:
                            contact.setHobbies(value);
                            break;
                        case 269:
                            contact.setCompanyName(value);
                            break;
                        case 262:
                            contact.setInitials(value);
                            break;
                        case 263:
                            contact.setLanguage(value);
                            break;
                        case 264:
                            contact.setLocation(value);
                            break;
                        case 265:
                            contact.getUrls().setProfile(value);
                            break;
                        case 266:
                            contact.setMiddleName(value);
                            break;
                        case 267:
                            contact.setSuffix(value);
                            break;
                        case 268:
                            contact.setNickname(value);
                            break;
                        case 270:
                            contact.getUrls().setHomePage(value);
                            break;
                        case 271:
                            contact.setPrefix(value);
                            break;
                        case 272:
                            contact.setProfession(value);
                            break;
                        case 273:
                            contact.setOfficeLocation(value);
                            break;
                        case 274:
                            contact.getAssociatedPersons().setAssistant(value);
                            break;
                        case 275:
                            contact.setSurname(value);
                            break;
                        case 276:
                            contact.getAssociatedPersons().setSpouse(value);
                            break;
                        case 277:
                            contact.setJobTitle(value);
                            break;
                        case 255:
                            contact.setCustomerId(value);
                            break;
                        case 247:
                        case 248:
                        case 249:
                            // The three email property codes share this branch. Which slot is
                            // written is decided below from the raw property name, not from which
                            // of the three codes matched.
                            MailAddressCollection emails = new MailAddressCollection();
                            // addFromString may yield several addresses from one value, but only
                            // the first one is kept.
                            emails.addFromString(value);
                            // A value that yields no address skips the triple through continue,
                            // leaving any earlier email in that slot in place.
                            if (emails.size() == 0)
                                continue;

                            MailAddress item = emails.get_Item(0);
                            EmailAddress emailAddress = new EmailAddress(item.getAddress(), item.getDisplayName());

                            // The slot is chosen from the character at index 5 of the raw,
                            // un-normalized property name. A name shorter than six characters
                            // throws StringIndexOutOfBoundsException, and a character other than
                            // '1', '2' or '3' matches no case, so the parsed address is dropped.
                            switch (triple.getName().charAt(5)) {
                                case '1':
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress);
                                    break;

                                case '2':
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress);
                                    break;

                                case '3':
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress);
                                    break;
                            }
                            break;
                        // datetime properties
                        case 278:
                            // DateTime.tryParse writes its result into byRefPrimaryDate[0] and
                            // reports success through its return value. On success the parsed date
                            // is converted to universal time and copied into dateValue before
                            // being stored. On failure the primary date is set to null, which also
                            // clears a value set by an earlier triple.
                            DateTime primaryDate = new DateTime();
                            DateTime[] byRefPrimaryDate = {primaryDate};
                            if (DateTime.tryParse(value, byRefPrimaryDate)) {
                                primaryDate = byRefPrimaryDate[0];
                                // CloneTo copies the converted value into dateValue instead of
                                // storing the conversion result directly, so the contact receives
                                // the per-triple dateValue instance.
                                primaryDate.toUniversalTime().CloneTo(dateValue);
                                contact.getEvents().setPrimaryDate(dateValue);
                            } else
                                contact.getEvents().setPrimaryDate((DateTime) null);
                            break;

                        // datetime properties
                        case 279:
                            // Same parse, convert and copy sequence as the primary date. It also
                            // shares dateValue, and an unparsable value again resets the
                            // alternative date to null.
                            DateTime alternativeDate = new DateTime();
                            DateTime[] byRefAlternativeDate = {alternativeDate};

                            if (DateTime.tryParse(value, byRefAlternativeDate)) {
                                alternativeDate = byRefAlternativeDate[0];
                                alternativeDate.toUniversalTime().CloneTo(dateValue);
                                contact.getEvents().setAlternativeDate(dateValue);
                            } else
                                contact.getEvents().setAlternativeDate(null);
                            break;
                                                // Every work-address case repeats the same pattern:
                                                // create and register the PostalAddress only when
                                                // workAddress is still null, then set one field on
                                                // it. Registering before the first field is written
                                                // means the contact already holds the object that
                                                // later fields update.
                                                case 280: // wk address
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            // workAddress is non-null here on every path, either from this triple
                            // or from an earlier work-address triple in the same call.
                            workAddress.setAddress(value);
                        }
                        break;
                        case 284: // wk address postal code
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setPostalCode(value);
                        }
                        break;
                        case 283: // wk address city
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setCity(value);
                        }
                        break;
                        case 286: // wk address state
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setStateOrProvince(value);
                        }

                        break;
                        case 287: // wk address street
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setStreet(value);
                        }
                        break;
                        case 285: // wk address post office box
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setPostOfficeBox(value);
                        }
                            break;
                        case 282: // wk address country
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setCountry(value);
                        }
                        break;
                        case 281: // wk address country code
                        {
                            PostalAddress addr = null;
                            if (workAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(addr);
                                workAddress = addr;
                            }
                            workAddress.setCountryCode(value);
                        }
                        break;
                        // Home address
                        case 290: // home address
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setAddress(value);
                        }
                        break;
                        case 291: // home address postal code
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setPostalCode(value);
                        }
                        break;
                        case 288: // home address city
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setCity(value);
                        }
                        break;
                        case 293: // home address state
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setStateOrProvince(value);
                        }

                        break;
                        case 294: // home address street
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setStreet(value);
                        }
                        break;
                        case 292: // home address post office box
                        {
                            PostalAddress addr = null;
                            if (homeAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(addr);
                                homeAddress = addr;
                            }
                            homeAddress.setPostOfficeBox(value);
                        }
                        break;
                        case 289: // home address country
                        {
                            {
                                PostalAddress addr = null;
                                if (homeAddress == null) {
                                    addr = new PostalAddress();
                                    contact.getPhysicalAddresses().setHomeAddress(addr);
                                    homeAddress = addr;
                                }
                                homeAddress.setCountry(value);
                            }
                        }
                        break;
                        // Other address
                        case 296: // other address city
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setCity(value);
                        }
                        break;
                        case 298: // other address
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setAddress(value);
                        }
                        break;
                        case 301: // other address state
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setStateOrProvince(value);
                        }

                        break;
                        case 302: // other address street
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setStreet(value);
                        }
                        break;
                        case 300: // other address post office box
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setPostOfficeBox(value);
                        }
                        break;
                        case 297: // other address country
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setCountry(value);
                        }
                        break;
                        case 295: // other address country code
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setCountryCode(value);
                        }

                        break;
                        case 299: // other address postal code
                        {
                            PostalAddress addr = null;
                            if (otherAddress == null) {
                                addr = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(addr);
                                otherAddress = addr;
                            }
                            otherAddress.setPostalCode(value);
                        }
                        break;
                        // Phone numbers.
                        case 333: // home number 1
                            // Phone cases come in two kinds. A dedicated setter such as setHome
                            // keeps only the last value, while building a PhoneNumber and calling
                            // add appends a new entry for every triple, so repeated triples
                            // produce duplicate entries.
                            contact.getPhoneNumbers().setHome(value);
                            break;

                        case 334: // home number 2
                        {
                            // A second home number cannot go through setHome without replacing the
                            // first, so it is appended as a separate Home-category entry
                            // explicitly marked as not preferred.
                            PhoneNumber number = new PhoneNumber();
                            number.setNumber(value);
                            number.setCategory(PhoneNumberCategory.getHome());
                            number.setPrefered(false);
                            contact.getPhoneNumbers().add(number);
                        }
                        break;

                        case 331: // work fax
                            contact.getPhoneNumbers().setWorkFax(value);
                            break;

                        case 332: // home fax
                            contact.getPhoneNumbers().setHomeFax(value);
                            break;

                        case 336: // mobile number 1
                            contact.getPhoneNumbers().setMobile(value);
                            break;
                        case 337: // office number
                        {
                            // The plain office number does not call setPrefered, so its preferred
                            // flag is whatever a new PhoneNumber starts with. Case 338 below
                            // builds the same entry but forces the flag to true.
                            PhoneNumber number = new PhoneNumber();
                            number.setNumber(value);
                            number.setCategory(PhoneNumberCategory.getOffice());
                            contact.getPhoneNumbers().add(number);
                        }
                        break;
                        case 340: // fax
                            contact.getPhoneNumbers().setFax(value);
                            break;
                        case 341: // car
                            contact.getPhoneNumbers().setCar(value);
                            break;

                        case 339: // company number
                            contact.getPhoneNumbers().setCompany(value);
                            break;

                        case 335: // isdn
                            contact.getPhoneNumbers().setIsdn(value);
                            break;

                        case 338: // preferred office number
                        {
                            PhoneNumber number = new PhoneNumber();
                            number.setNumber(value);
                            number.setCategory(PhoneNumberCategory.getOffice());
                            number.setPrefered(true);
                            contact.getPhoneNumbers().add(number);
                        }
                        break;
                        case 330: // callback
                            contact.getPhoneNumbers().setCallback(value);
                            break;

                        case 345: // work number 1
                            contact.getPhoneNumbers().setWork(value);
                            break;

                        case 346: // work number 2
                        {
                            // Additional work number, appended under the Work category and kept
                            // apart from the single value stored by setWork in case 345.
                            PhoneNumber number = new PhoneNumber();
                            number.setCategory(PhoneNumberCategory.getWork());
                            number.setNumber(value);
                            contact.getPhoneNumbers().add(number);
                        }
                        break;

                        case 344: // assistant
                        {
                            contact.getPhoneNumbers().setAssistant(value);
                        }
                        break;
                        case 342: // pager number 2
                        {
                            // Additional pager number, appended under the Pager category while
                            // case 343 fills the single pager slot.
                            PhoneNumber number = new PhoneNumber();
                            number.setCategory(PhoneNumberCategory.getPager());
                            number.setNumber(value);
                            contact.getPhoneNumbers().add(number);
                        }
                        break;
                        case 343: // pager number 1
                            contact.getPhoneNumbers().setPager(value);
                            break;
                        case 303: // custom number
                        {
                            // Custom number goes into its dedicated slot, so a later custom-number
                            // triple replaces it.
                            contact.getPhoneNumbers().setCustom(value);
                        }
                        break;

                        case 348: // tty/tdd
                            contact.getPhoneNumbers().setTtyTdd(value);
                            break;

                        case 347: // telex
                            contact.getPhoneNumbers().setTelex(value);
                            break;

                        case 304:
                            // These cases do not use typed setters. Each stores the raw value in
                            // the contact's property bag under a KnownPropertyList key, adding one
                            // item per triple.
                            contact.getProperties().addItem(KnownPropertyList.LOCALITY, value);
                            break;
                        case 305:
                            contact.getProperties().addItem(KnownPropertyList.COUNTRY, value);
                            break;

                        case 306:
                            contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            break;

                        case 307:
                            contact.getProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                            break;

                        case 308:
                            contact.getProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            break;

                        case 309:
                            contact.getProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            break;

                        case 310:
                            contact.getProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            break;
                        case 311: {

                            // The parsed address-type code is kept for the post-loop step that
                            // flags the mailing address. Any exception from HexParser.parseInt
                            // propagates out of this method.
                            addrType = HexParser.parseInt(value);

                            // Besides driving the mailing-address step, the parsed code is stored
                            // as an extended property, converted through TypeHelper.fromInt rather
                            // than kept as the raw string.
                            contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeHelper.fromInt(addrType));
                            break;
                        }
                        case 312:
                            contact.getProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            break;

                        case 313: {
                            contact.getProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            break;
                        }
                        case 314:
                            contact.getProperties().addItem(KnownPropertyList.BILLING, value);
                            break;

                        case 315:
                            contact.getProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            break;

                        case 316:
                            // The organizational ID is written twice, once to the typed field and
                            // once to the property bag, so both views hold the same string.
                            contact.setOrganizationalIdNumber(value);
                            contact.getProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            break;

                        case 317: {
                            long latitudeVal = 0;
                            long[] byRefType2 = new long[1];
                            // tryParseLong follows the same out-array convention as tryParseInt.
                            // byRefType2[0] is read unconditionally, but it is only used when
                            // isValid is true.
                            boolean isValid = NumberFormatter.tryParseLong(value, byRefType2);
                            latitudeVal = byRefType2[0];
                            // A value that does not parse as a long adds nothing, so no property
                            // entry is created for that triple.
                            if (isValid) {
                                contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeHelper.fromLong(latitudeVal));
                            }
                            break;
                        }
                        case 318: {
                            long longitudeVal = 0;
                            long[] byRefType3 = new long[1];
                            // Same parse-then-guard sequence as case 317. An unparsable value is
                            // dropped without error.
                            boolean isValid = NumberFormatter.tryParseLong(value, byRefType3);
                            longitudeVal = byRefType3[0];
                            if (isValid) {
                                contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeHelper.fromLong(longitudeVal));
                            }
                            break;
                        }
                        case 326:

                            // The certificate value is stored as the unescaped string itself, with
                            // no decoding or validation here.
                            contact.getProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            break;
                    }
                    break;
                }
            }
        }

        // Runs only after every triple is consumed, so the address objects and the final addrType
        // are both settled regardless of the order in which their triples arrived.
        PostalAddress addressInner = null;
        // set mailing address
        switch (addrType) {
            // addrType 1 picks home, 2 picks work and 3 picks other. For example, a case 311 value
            // that parses to 2 ends with the work address flagged as the mailing address.
            case 1: // Home address
                addressInner = contact.getPhysicalAddresses().getHomeAddress();
                break;
            case 2: // Office/work address
                addressInner = contact.getPhysicalAddresses().getWorkAddress();
                break;
            case 3: // Other address
                addressInner = contact.getPhysicalAddresses().getOtherAddress();
                break;
        }
        // The null check covers addrType values outside 1 to 3, and any case where the chosen
        // getter returns null because no triple of that address kind created it.
        if (addressInner != null) {
            addressInner.setMailingAddress(true);
        }

        // At most one address is flagged as mailing by this method, and only through the addrType
        // step above.
        return contact;
    }
}
