/*
 * Converts contacts to and from vCard form in both directions. toVCard writes the contact's
 * single-valued fields first, then one or more entries for each email, phone, postal address, URL,
 * associated person, event and messenger address. parseContact walks the entries of a parsed vCard
 * and fills a new Contact, and readContact feeds it the result of amo.a on a stream. Both
 * directions share only the static vCardKeywords table: every case label in their switches is a
 * position in that table. The two methods pair up, so what toVCard writes in one form, such as a
 * yyyyMMdd date or a fixed address slot, is what parseContact expects.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.l;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactVCardConverter {

    /**
     * The case labels in both methods are positions in this list, as the trailing numbers show, so
     * inserting, removing or reordering an entry shifts every later label. Positions 0 to 27 hold
     * category values from the contact model, and positions 28 onward hold vCard keywords and
     * parameter words. Home (0) and HOME (68) are therefore separate entries, and a category value
     * and a TYPE word land on different labels.
     */
    private static final com.aspose.email.internal.dw.e vCardKeywords = new com.aspose.email.internal.dw.e(
            "Home", // 0
            "Work", // 1
            "Fax", // 2
            "HomeFax", // 3
            "WorkFax", // 4
            "Isdn", // 5
            "Mobile", // 6
            "Pager", // 7
            "Car", // 8
            "Assistant", // 9
            "Callback", // 10 
            "Company", // 11
            "Radio", // 12
            "Telex", // 13
            "TtyTdd", // 14 
            "Spouse", // 15
            "Manager", // 16
            "Child", // 17

            "Brother", // 18
            "DomesticPartner", // 19
            "Friend", // 20
            "Mother", // 21
            "Parent", // 22
            "ReferredBy", // 23
            "Relative", // 24
            "Sister", // 25

            "Anniversary",// 26
            "Birthday",// 27          
            "FN",// 28
            "N",// 29
            "NICKNAME",// 30
            "X-EVOLUTION-FILE-AS",// 31
            "NOTE",// 32
            "X-INTERESTS",// 33
            "X-MS-INTERESTS",// 34
            "ORG",// 35
            "TITLE",// 36
            "X-KADDRESSBOOK-X-Profession",// 37
            "ROLE",// 38
            "PHOTO",// 39
            "X-GENDER",// 40
            "URL",// 41
            "LANG",// 42
            "BDAY",// 43
            "X-KADDRESSBOOK-X-Anniversary",// 44
            "X-EVOLUTION-ANNIVERSARY",// 45
            "X-MS-ANNIVERSARY",// 46
            "X-ANNIVERSARY",// 47
            "X-ASSISTANT",// 48
            "X-MS-ASSISTANT",// 49
            "X-EVOLUTION-ASSISTANT",// 50
            "X-KADDRESSBOOK-X-AssistantsName",// 51
            "X-MANAGER",// 52
            "X-MS-MANAGER",// 53
            "X-EVOLUTION-MANAGER",// 54
            "X-KADDRESSBOOK-X-ManagersName",// 55
            "X-SPOUSE",// 56
            "X-MS-SPOUSE",// 57
            "X-EVOLUTION-SPOUSE",// 58
            "X-KADDRESSBOOK-X-SpouseName",// 59
            "X-MS-CHILD",// 60
            "AGENT",// 61
            "X-KADDRESSBOOK-X-IMAddress",// 62
            "X-MS-IMADDRESS",// 63            
            "ADR",// 64
            "EMAIL",// 65
            "TEL",// 66
            "WORK",// 67
            "HOME",// 68
            "PREF",// 69
            "FAX",// 70
            "CELL",// 71
            "CAR",// 72
            "ISDN",// 73
            "PAGER",// 74
            "MSG",// 75
            "VOICE",// 76
            "VIDEO",// 77
            "BBC",// 78
            "MODEM" // 79
            );

    /**
     * Builds the vCard in a fixed order: N, the optional text fields, the photo, then the
     * list-valued fields. The result keeps the order of the contact's lists, one entry per item;
     * each postal address adds two entries.
     */
    amw toVCard(Contact contact) {
        amw vCard = new amw();
        amv property = new amv();

        // The N components run surname, given, middle, prefix, suffix; parseContact's N case reads
        // them back by these same positions.
        String[] surName = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};

        // N is written even when every name component is empty; every other single field below is
        // skipped when empty.
        property.a("N");
        property.c(amv.b(surName));
        vCard.a(property.a(), property);

        if (!com.aspose.email.internal.b.ao.a(contact.getDisplayName())) {
            property = new amv();
            property.a("FN");
            property.c(contact.getDisplayName());
            vCard.a(property.a(), property);
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getNickname())) {
            property = new amv();
            property.a("NICKNAME");
            property.c(contact.getNickname());
            vCard.a(property.a(), property);
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getNotes())) {
            property = new amv();
            property.a("NOTE");

            // Notes are passed through ao.a with s.b() and the literal backslash-n, the
            // counterpart of the unescaping chain in parseContact's NOTE case.
            property.c(com.aspose.email.internal.b.ao.a(contact.getNotes(), com.aspose.email.internal.b.s.b(), "\\n"));
            vCard.a(property.a(), property);
        }

        // Company and department are joined as "company;department", so an empty department leaves
        // a value such as "Acme;".
        String org = com.aspose.email.internal.b.ao.a("{0};{1}", new Object[]{contact.getCompanyName(), contact.getDepartmentName()});
        // The pattern ";+$" matches the run of semicolons at the end, so the "Acme;" case is
        // handled before the emptiness test below decides whether ORG is written.
        org = com.aspose.email.internal.ad.f.a(org, ";+$", com.aspose.email.internal.b.ao.a);

        if (!com.aspose.email.internal.b.ao.a(org)) {
            property = new amv();
            property.a("ORG");
            property.c(org);
            vCard.a(property.a(), property);
        }

        if (!com.aspose.email.internal.b.ao.a(contact.getJobTitle())) {
            property = new amv();
            property.a("TITLE");
            property.c(contact.getJobTitle());
            vCard.addItem(property);
        }

        if (contact.getPhoto() != null) {
            VCardPhoto vPhoto = new VCardPhoto();
            // The photo type comes from the contact photo's image format through
            // MapiContactPhoto.c; parseContact goes the other way with MapiContactPhoto.a on a
            // VCardPhoto.
            vPhoto.setPhotoType(MapiContactPhoto.c(contact.getPhoto().getPhotoImageFormat()));
            vPhoto.setValueLocation(0);
            vPhoto.setData(com.aspose.email.internal.dw.b.c(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            vCard.addItem(vPhoto.a("PHOTO"));
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getHobbies())) {
            property = new amv();
            property.a("X-MS-INTERESTS");
            property.c(contact.getHobbies());
            vCard.addItem(property);
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getLanguage())) {
            property = new amv();
            property.a("LANG");
            property.c(contact.getLanguage());
            vCard.addItem(property);
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getProfession())) {
            property = new amv();
            property.a("ROLE");
            property.c(contact.getProfession());
            vCard.addItem(property);
        }
        if (!com.aspose.email.internal.b.ao.a(contact.getFileAs())) {
            property = new amv();
            property.a("X-EVOLUTION-FILE-AS");
            property.c(contact.getFileAs());
            vCard.addItem(property);
        }

        // the switches below use the indices of vCardKeywords
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress email = contact.getEmailAddresses().get_Item(i);
            List<String> types = new List<String>();
            // Only the Home and Work categories add a TYPE parameter; an email in any other
            // category is written without one.
            switch (vCardKeywords.a(email.getCategory().getValue())) {
                case 0: // Home
                    types.addItem("TYPE=HOME");
                    break;
                case 1: // Work
                    types.addItem("TYPE=WORK");
                    break;
            }

            if (email.getPrefered()) {
                // The preference marker carries the 1-based list position, so a preferred address
                // at index 1 gets PREF=2.
                types.addItem(com.aspose.email.internal.b.ao.a(new String[]{"PREF=", com.aspose.email.internal.b.ab.a(i + 1)}));
            }

            property = new amv();
            property.a("EMAIL");
            property.a((String[]) types.toArray(new String[0]));
            property.c(email.getAddress());
            vCard.addItem(property);
        }
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
            PhoneNumber phone = contact.getPhoneNumbers().get_Item(i);
            List<String> types = new List<String>();
            String phoneType = "TEL";
            // Categories 0 to 8 stay on the standard TEL name, while Assistant through TtyTdd (9
            // to 14) switch to X-MS-TEL. A category outside 0 to 14 keeps TEL with no TYPE
            // parameter.
            switch (vCardKeywords.a(phone.getCategory().getValue())) {
                case 0: // Home
                    phoneType = "TEL";
                    types.addItem("TYPE=HOME");
                    break;
                case 1: // Work
                    phoneType = "TEL";
                    types.addItem("TYPE=WORK");
                    break;
                case 2: // Fax
                    phoneType = "TEL";
                    types.addItem("TYPE=FAX");
                    break;
                case 3: // HomeFax
                    phoneType = "TEL";
                    // HomeFax and WorkFax are written as a two-value TYPE list; parseContact's TEL
                    // case splits it on the comma and combines the HOME or WORK flag with FAX.
                    types.addItem("TYPE=HOME,FAX");
                    break;
                case 4: // WorkFax
                    phoneType = "TEL";
                    types.addItem("TYPE=WORK,FAX");
                    break;
                case 5: // Isdn
                    phoneType = "TEL";
                    types.addItem("TYPE=ISDN");
                    break;
                case 6: // Mobile
                    phoneType = "TEL";
                    types.addItem("TYPE=CELL");
                    break;
                case 7: // Pager
                    phoneType = "TEL";
                    types.addItem("TYPE=PAGER");
                    break;
                case 8: // Car
                    phoneType = "TEL";
                    types.addItem("TYPE=CAR");
                    break;
                case 9: // Assistant
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=ASSISTANT");
                    break;
                case 10: // Callback
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=CALLBACK");
                    break;
                case 11: // Company
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=COMPANY");
                    break;
                case 12: // Radio
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=RADIO");
                    break;
                case 13: // Telex
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=TELEX");
                    break;
                case 14: // TtyTdd
                    phoneType = "X-MS-TEL";
                    types.addItem("TYPE=TTY/TDD");
                    break;
            }

            if (phone.getPrefered()) {
                types.addItem("TYPE=PREF");
            }

            property = new amv();
            property.a(phoneType);
            property.a((String[]) types.toArray(new String[0]));
            property.c(phone.getNumber());
            vCard.addItem(property);
        }
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++) {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);

            // The second component is the fixed value ao.a rather than an address field, which is
            // why parseContact's ADR case reads positions 0 and 2 to 6 and skips position 1.
            String addressString = amv.b(new String[]{
                        address.getPostOfficeBox(),
                        com.aspose.email.internal.b.ao.a,
                        address.getStreet(),
                        address.getCity(),
                        address.getStateOrProvince(),
                        address.getPostalCode(),
                        address.getCountry()});

            List<String> types = new List<String>();
            switch (vCardKeywords.a(address.getCategory().getValue())) {
                case 0: // Home
                    types.addItem("TYPE=HOME");
                    break;
                case 1: // Work
                    types.addItem("TYPE=WORK");
                    break;
                // Unlike emails and URLs, an address outside Home and Work still gets a TYPE,
                // namely TYPE=POSTAL.
                default:
                    types.addItem("TYPE=POSTAL");
                    break;
            }
            if (address.getPrefered()) {
                types.addItem("TYPE=PREF");
            }
            property = new amv();
            property.a("ADR");
            property.c(addressString);
            property.a((String[]) types.toArray(new String[0]));
            vCard.addItem(property);

            // A LABEL entry is built from the finished ADR property through amv.a and added after
            // it, so each address contributes two entries.
            amv vLabel = amv.a(property);
            vLabel.a("LABEL");
            vCard.addItem(vLabel);
        }
        for (int i = 0; i < contact.getUrls().size(); i++) {
            Url url = contact.getUrls().get_Item(i);
            List<String> types = new List<String>();
            switch (vCardKeywords.a(url.getCategory().getValue())) {
                case 0: // Home
                    types.addItem("TYPE=HOME");
                    break;
                case 1: // Work
                    types.addItem("TYPE=WORK");
                    break;
            }

            property = new amv();
            property.a("URL");
            property.a((String[]) types.toArray(new String[0]));
            property.c(url.getHref());
            vCard.addItem(property);
        }

        for (int i = 0; i < contact.getAssociatedPersons().size(); i++) {
            String fieldName = null;
            AssociatedPerson associatedPerson = contact.getAssociatedPersons().get_Item(i);
            List<String> types = new List<String>();
            // Only Assistant, Spouse, Manager and Child are mapped to a field name; persons of any
            // other category leave fieldName null. The types list here is never filled or read.
            switch (vCardKeywords.a(associatedPerson.getCategory().getValue())) {
                case 9: // Assistant
                    fieldName = "X-MS-ASSISTANT";
                    break;
                case 15: // Spouse
                    fieldName = "X-MS-SPOUSE";
                    break;
                case 16: // Manager
                    fieldName = "X-MS-MANAGER";
                    break;
                case 17: // Child
                    fieldName = "X-MS-CHILD";
                    break;
            }

            if (!com.aspose.email.internal.b.ao.a(fieldName)) {
                property = new amv();
                property.a(fieldName);
                property.c(associatedPerson.getName());
                vCard.addItem(property);
            }
        }

        for (int i = 0; i < contact.getEvents().size(); i++) {
            String fieldName = null;
            CustomerEvent customerEvent = contact.getEvents().get_Item(i);
            List<String> types = new List<String>();
            // Only Anniversary and Birthday are written, as X-MS-ANNIVERSARY and BDAY.
            switch (vCardKeywords.a(customerEvent.getCategory().getValue())) {
                case 26: // Anniversary
                    fieldName = "X-MS-ANNIVERSARY";
                    break;
                case 27: // Birthday
                    fieldName = "BDAY";
                    break;
            }

            if (!com.aspose.email.internal.b.ao.a(fieldName)) {
                property = new amv();
                property.a(fieldName);
                // Dates use yyyyMMdd, so 15 January 1980 becomes 19800115; parseContact falls back
                // to exactly this pattern when the general parse fails.
                property.c(customerEvent.a().toString("yyyyMMdd"));
                vCard.addItem(property);
            }
        }

        // Every messenger address is written as X-MS-IMADDRESS whatever its category, and
        // parseContact reads each one back as Custom.
        for (int i = 0; i < contact.getInstantMessengers().size(); i++) {
            InstantMessengerAddress imAddress = contact.getInstantMessengers().get_Item(i);
            property = new amv();
            property.a("X-MS-IMADDRESS");
            property.c(imAddress.getAddress());
            vCard.addItem(property);
        }

        return vCard;
    }

    /**
     * Reads the vCard from src with amo.a and returns the Contact built by parseContact.
     */
    Contact readContact(Stream src) {
        return parseContact(amo.a(src));
    }

    /**
     * Returns a new Contact filled from each entry of vCard in turn. Entries whose keyword has no
     * case here are skipped. For single-valued fields such as FN, a later entry overwrites an
     * earlier one. List-valued fields (URL, ADR, EMAIL, TEL, events, persons, messenger addresses)
     * append one item per entry.
     */
    Contact parseContact(amw vCard) {
        Contact contact = new Contact();
        for (amv vProp : (Iterable<amv>) vCard) {
            // the cases are indices of vCardKeywords
            switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(vProp.a()))) {
                case 28: // FN
                    contact.setDisplayName(vProp.f());
                    break;
                case 29: // N
                    // Components are taken by position only while they exist, so if amv.d yields
                    // two parts only the surname and given name are set, and the rest keep their
                    // defaults.
                    String[] surName = amv.d(vProp.f());
                    if (surName.length > 0) {
                        contact.setSurname(surName[0]);
                    }
                    if (surName.length > 1) {
                        contact.setGivenName(surName[1]);
                    }
                    if (surName.length > 2) {
                        contact.setMiddleName(surName[2]);
                    }
                    if (surName.length > 3) {
                        contact.setPrefix(surName[3]);
                    }
                    if (surName.length > 4) {
                        contact.setSuffix(surName[4]);
                    }
                    break;
                case 30: // NICKNAME
                    contact.setNickname(vProp.f());
                    break;
                case 31: // X-EVOLUTION-FILE-AS
                    contact.setFileAs(vProp.f());
                    break;
                case 32: // NOTE
                    String note;
                    note = vProp.f();
                    // Each escape is handled in its own pass in the order shown, turning the vCard
                    // sequences for carriage return, newline, period, comma, colon and semicolon
                    // back into text. Newlines become the value from s.b(), the reverse of
                    // toVCard's NOTE step.
                    note = com.aspose.email.internal.b.ao.a(note, "\\r", com.aspose.email.internal.b.ao.a);
                    note = com.aspose.email.internal.b.ao.a(note, "\\n", com.aspose.email.internal.b.s.b());
                    note = com.aspose.email.internal.b.ao.a(note, "\\.", ".");
                    note = com.aspose.email.internal.b.ao.a(note, "\\,", ",");
                    note = com.aspose.email.internal.b.ao.a(note, "\\:", ":");
                    note = com.aspose.email.internal.b.ao.a(note, "\\;", ";");
                    contact.setNotes(note);
                    break;
                case 33: // X-INTERESTS
                case 34: // X-MS-INTERESTS
                    contact.setHobbies(vProp.f());
                    break;
                case 35: // ORG
                    // Only the first two ORG components are used, company then department,
                    // matching the "company;department" form toVCard writes; further components
                    // are ignored.
                    String[] org = amv.d(vProp.f());
                    if (org.length > 0) {
                        contact.setCompanyName(org[0]);
                    }
                    if (org.length > 1) {
                        contact.setDepartmentName(org[1]);
                    }
                    break;
                case 36: // TITLE
                    contact.setJobTitle(vProp.f());
                    break;
                case 37: // X-KADDRESSBOOK-X-Profession
                case 38: // ROLE
                    contact.setProfession(vProp.f());
                    break;
                case 39: // PHOTO
                    contact.setPhoto(MapiContactPhoto.a(new VCardPhoto(vProp)));
                    break;
                case 41: // URL
                    Url url = new Url();
                    url.setHref(vProp.f());
                    // The URL's category is set from its parameters; with several matching values
                    // the last one wins, and a URL with no WORK or HOME value keeps the default
                    // category of a new Url.
                    if (vProp.e() != null) {
                        for (String propProperty : vProp.e()) {
                            if (com.aspose.email.internal.b.ao.a(propProperty)) {
                                continue;
                            }
                            // A TYPE parameter such as TYPE=WORK,HOME is split into WORK and HOME
                            // after the '=' sign; any other parameter, such as a bare WORK, is
                            // taken whole as a single value.
                            String[] values = com.aspose.email.internal.b.ao.a(propProperty, "TYPE", (short) 5) ? com.aspose.email.internal.b.ao.a(com.aspose.email.internal.b.ao.a(propProperty, com.aspose.email.internal.b.ao.h(propProperty, "=") + 1), ',') : new String[]{propProperty};
                            for (String value : values) {
                                switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(value))) {
                                    case 67: // WORK
                                        url.setCategory(UrlCategory.getWork());
                                        break;
                                    case 68: // HOME
                                        url.setCategory(UrlCategory.getHomePage());
                                        break;
                                }
                            }
                        }
                    }
                    contact.getUrls().add(url);
                    break;
                case 42: // LANG
                    contact.setLanguage(vProp.f());
                    break;
                case 43: // BDAY
                    // The one-element array carries the parsed value back out of tryParse and
                    // tryParseExact, and CloneTo copies it into date after each call. If the
                    // general parse fails, the exact pattern yyyyMMdd is tried, the form toVCard
                    // writes. If both fail, the event is still added with whatever date holds.
                    DateTime date = DateTime.MinValue.Clone();
                    DateTime[] tmpDate = {date};
                    boolean result = !DateTime.tryParse(vProp.f(), tmpDate);
                    tmpDate[0].CloneTo(date);
                    if (result) {
                        tmpDate[0] = date;
                        DateTime.tryParseExact(vProp.f(), "yyyyMMdd", null, 0, tmpDate);
                        tmpDate[0].CloneTo(date);
                    }
                    CustomerEvent event = new CustomerEvent();
                    event.a(date.Clone());
                    event.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(event);
                    break;
                case 44: // X-KADDRESSBOOK-X-Anniversary
                case 45: // X-EVOLUTION-ANNIVERSARY
                case 46: // X-MS-ANNIVERSARY
                case 47: // X-ANNIVERSARY
                    // These variables were declared in the BDAY case; Java gives a switch block
                    // one scope, so this case assigns them instead of redeclaring them.
                    date = DateTime.MinValue.Clone();
                    tmpDate = new DateTime[]{date};
                    result = !DateTime.tryParse(vProp.f(), tmpDate);
                    tmpDate[0].CloneTo(date);
                    if (result) {
                        tmpDate[0] = date;
                        DateTime.tryParseExact(vProp.f(), "yyyyMMdd", null, 0, tmpDate);
                        tmpDate[0].CloneTo(date);
                    }
                    event = new CustomerEvent();
                    event.a(date.Clone());
                    event.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(event);
                    break;
                case 48: // X-ASSISTANT
                case 49: // X-MS-ASSISTANT
                case 50: // X-EVOLUTION-ASSISTANT
                case 51: // X-KADDRESSBOOK-X-AssistantsName
                    // Four vendor spellings of the assistant name map to the same Assistant
                    // person, and each entry adds its own person, so duplicates across spellings
                    // are kept.
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(vProp.f());
                    associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                case 52: // X-MANAGER
                case 53: // X-MS-MANAGER
                case 54: // X-EVOLUTION-MANAGER
                case 55: // X-KADDRESSBOOK-X-ManagersName
                    associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(vProp.f());
                    associatedPerson.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                case 56: // X-SPOUSE
                case 57: // X-MS-SPOUSE
                case 58: // X-EVOLUTION-SPOUSE
                case 59: // X-KADDRESSBOOK-X-SpouseName
                    associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(vProp.f());
                    associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                case 60: // X-MS-CHILD
                    associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(vProp.f());
                    associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                case 61: // AGENT
                    // The nested card is handled only when g() returns 0. Its text has bare "\n"
                    // line breaks turned into "\r\n" and "\;" into ";". It is then parsed by amo.a
                    // from bytes produced through l.o(), and its FN and TEL entries become an
                    // Assistant person and an Assistant phone number.
                    if (vProp.g() == 0) {
                        String agentVCard = com.aspose.email.internal.b.ao.a(com.aspose.email.internal.b.ao.a(vProp.f(), "\n", "\r\n"), "\\;", ";");
                        amw agent = amo.a(new MemoryStream(l.o().c(agentVCard)), l.o());
                        if (agent.contains("FN")) {
                            associatedPerson = new AssociatedPerson();
                            associatedPerson.setName(agent.a("FN").f());
                            associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(associatedPerson);
                        }
                        if (agent.contains("TEL")) {
                            PhoneNumber phone = new PhoneNumber();
                            phone.setNumber(agent.a("TEL").f());
                            phone.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phone);
                        }
                    }
                    break;
                case 62: // X-KADDRESSBOOK-X-IMAddress
                case 63: // X-MS-IMADDRESS
                    InstantMessengerAddress imAddress = new InstantMessengerAddress();
                    imAddress.setAddress(vProp.f());
                    imAddress.setCategory(InstantMessengerCategory.getCustom());
                    contact.getInstantMessengers().add(imAddress);
                    break;
                case 64: // ADR
                    PostalAddress address = new PostalAddress();
                    // Position 1 is skipped to match the fixed second slot that toVCard writes, so
                    // "box;x;street;city;state;zip;country" maps box, then street through country.
                    String[] addressParts = amv.d(vProp.f());
                    if (addressParts.length > 0) {
                        address.setPostOfficeBox(addressParts[0]);
                    }
                    if (addressParts.length > 2) {
                        address.setStreet(addressParts[2]);
                    }
                    if (addressParts.length > 3) {
                        address.setCity(addressParts[3]);
                    }
                    if (addressParts.length > 4) {
                        address.setStateOrProvince(addressParts[4]);
                    }
                    if (addressParts.length > 5) {
                        address.setPostalCode(addressParts[5]);
                    }
                    if (addressParts.length > 6) {
                        address.setCountry(addressParts[6]);
                    }
                    if (vProp.e() != null) {
                        for (String propProperty : vProp.e()) {
                            if (com.aspose.email.internal.b.ao.a(propProperty)) {
                                continue;
                            }
                            // Parameters are split the same way as in the URL case. WORK and HOME
                            // set the category, with the last one winning, and PREF sets the
                            // preferred flag. The TYPE=POSTAL that toVCard writes matches no case,
                            // so that address keeps the default category.
                            String[] values = com.aspose.email.internal.b.ao.a(propProperty, "TYPE", (short) 5) ? com.aspose.email.internal.b.ao.a(com.aspose.email.internal.b.ao.a(propProperty, com.aspose.email.internal.b.ao.h(propProperty, "=") + 1), ',') : new String[]{propProperty};
                            for (String value : values) {
                                switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(value))) {
                                    case 67: // WORK
                                        address.setCategory(PostalAddressCategory.getWork());
                                        break;
                                    case 68: // HOME
                                        address.setCategory(PostalAddressCategory.getHome());
                                        break;
                                    case 69: // PREF
                                        address.setPrefered(true);
                                        break;
                                }
                            }
                        }
                    }
                    contact.getPhysicalAddresses().add(address);
                    break;
                case 65: // EMAIL
                    // Parameters are not consulted here: every EMAIL entry becomes a Custom
                    // address, so the TYPE and PREF values written by toVCard are not read back.
                    EmailAddress emailAddress = new EmailAddress();
                    emailAddress.setAddress(vProp.f());
                    emailAddress.setCategory(EmailAddressCategory.getCustom());
                    contact.getEmailAddresses().add(emailAddress);
                    break;
                case 66: // TEL
                    // TEL is read in two passes. The first records whether WORK, HOME or FAX
                    // appear anywhere and gathers every parameter value. The second sets the
                    // category, because FAX must know about HOME or WORK whatever order they came
                    // in.
                    boolean faxKeyFound = false;
                    boolean homeKeyFound = false;
                    boolean workKeyFound = false;
                    List<String> attributes = new List<String>();
                    PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(vProp.f());
                    if (vProp.e() != null) {
                        for (String propProperty : vProp.e()) {
                            if (com.aspose.email.internal.b.ao.a(propProperty)) {
                                continue;
                            }

                            if (com.aspose.email.internal.b.ao.a(propProperty, "TYPE", (short) 5)) {
                                String[] values = com.aspose.email.internal.b.ao.a(com.aspose.email.internal.b.ao.a(propProperty, com.aspose.email.internal.b.ao.h(propProperty, "=") + 1), ',');
                                for (String value : values) {
                                    // The null guard feeds ao.h an empty string instead of a null
                                    // value; an empty string matches no case label.
                                    switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(value != null ? value : ""))) {
                                        case 67: // WORK
                                            workKeyFound = true;
                                            break;
                                        case 68: // HOME
                                            homeKeyFound = true;
                                            break;
                                        case 70: // FAX
                                            faxKeyFound = true;
                                            break;
                                    }
                                }
                                // The split values are kept individually, so TYPE=HOME,FAX
                                // contributes HOME and FAX to the second pass, not the whole
                                // parameter.
                                attributes.addRange(Array.toGenericList(values));
                            } else {
                                switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(propProperty != null ? propProperty : ""))) {
                                    case 67: // WORK
                                        workKeyFound = true;
                                        break;
                                    case 68: // HOME
                                        homeKeyFound = true;
                                        break;
                                    case 70: // FAX
                                        faxKeyFound = true;
                                        break;
                                }
                                attributes.addItem(propProperty);
                            }
                        }
                    }
                    // Each matching attribute overwrites the category, so the last match decides,
                    // with one exception: WORK and HOME are ignored once any FAX was seen.
                    // Example: TYPE=WORK,FAX sets workKeyFound and faxKeyFound; WORK is then
                    // passed over and FAX yields WorkFax. PREF sets Custom as well as the
                    // preferred flag, so a PREF after HOME leaves the category Custom.
                    for (String attribute : attributes) {
                        switch (vCardKeywords.a(com.aspose.email.internal.b.ao.h(attribute))) {
                            case 67: // WORK
                                if (!faxKeyFound) {
                                    phone.setCategory(PhoneNumberCategory.getWork());
                                }
                                break;
                            case 68: // HOME
                                if (!faxKeyFound) {
                                    phone.setCategory(PhoneNumberCategory.getHome());
                                }
                                break;
                            case 70: // FAX
                                if (homeKeyFound) {
                                    phone.setCategory(PhoneNumberCategory.getHomeFax());
                                } else if (workKeyFound) {
                                    phone.setCategory(PhoneNumberCategory.getWorkFax());
                                } else {
                                    phone.setCategory(PhoneNumberCategory.getFax());
                                }
                                break;
                            case 69: // PREF
                                phone.setCategory(PhoneNumberCategory.getCustom());
                                phone.setPrefered(true);
                                break;
                            case 71: // CELL
                                phone.setCategory(PhoneNumberCategory.getMobile());
                                break;
                            case 73: // ISDN
                                phone.setCategory(PhoneNumberCategory.getIsdn());
                                break;
                            case 72: // CAR
                                phone.setCategory(PhoneNumberCategory.getCar());
                                break;
                            case 74: // PAGER
                                phone.setCategory(PhoneNumberCategory.getPager());
                                break;
                            case 75: // MSG
                            case 76: // VOICE
                            case 77: // VIDEO
                            case 78: // BBC
                            case 79: // MODEM
                                // These types have no fixed category, so a new PhoneNumberCategory
                                // is made from the attribute text as it appeared, e.g. VOICE.
                                phone.setCategory(new PhoneNumberCategory(attribute));
                                break;
                        }
                    }
                    // Every TEL entry adds a phone, even one whose parameters matched nothing,
                    // which keeps the default category of a new PhoneNumber.
                    contact.getPhoneNumbers().add(phone);
                    break;
            }
        }
        return contact;
    }
}
