/*
 * Builds a Contact from one parsed JSON contact record, a ContactSourceEntry held in a final
 * field. createContact first derives the contact's identifier from two string members of the
 * record. It then runs the map methods in a fixed order. Each of them reads one array member of
 * the record and writes onto the same Contact. Names, organization, notes and photo use only the
 * first array element, while e-mails, postal addresses, phones, URLs, events, messengers and
 * associated persons append one item per element. Type strings pick a category by comparison with
 * decoded constants, falling back to a custom or newly built category.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.DateTime;

/**
 * Keeps no state besides the record, so every call to createContact builds a fresh Contact from
 * the same unchanged input.
 */
class ContactMapper2 {

    /**
     * Source record for every lookup in this class; all values are read through it or through
     * objects reached from it.
     */
    private final ContactSourceEntry entry;

    /**
     * The reference is stored as given; a null entry fails at the first lookup because every
     * method dereferences it.
     */
    public ContactMapper2(ContactSourceEntry entry) {
        this.entry = entry;
    }

    /**
     * Copies up to six name parts from the first element of one array member onto the contact,
     * calling each setter only when the value is non-empty.
     */
    void mapNameFields(Contact contact) {
        JsonArray fields = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        // A missing array (null) or a zero-length one leaves the contact untouched; this guard is
        // repeated in every map method.
        if (fields == null || fields.size() == 0) {
            return;
        }

        // Only index 0 is read; any further elements in this array are ignored.
        ContactSourceEntry contactEntry = fields.get(0);
        // Each key is looked up twice, once for the null-or-empty test and once for the setter. A
        // blank or absent part therefore never overwrites what the contact already holds. Example:
        // an element with only two non-empty name parts triggers just those two setters.
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setPrefix(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setGivenName(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setSurname(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setMiddleName(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setDisplayName(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setSuffix(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
    }

    /**
     * Same first-element pattern as mapNameFields, covering four organization fields: job title,
     * department, company and profession.
     */
    void mapOrganization(Contact contact) {
        JsonArray fields = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (fields == null || fields.size() == 0) {
            return;
        }

        ContactSourceEntry contactEntry = fields.get(0);
        // Each field is set only when its string is non-null and non-empty, so absent keys keep
        // the Contact's existing values.
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setJobTitle(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }

        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setDepartmentName(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }

        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setCompanyName(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }

        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setProfession(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }
    }

    /**
     * Reads the first element of one array member; notes text is copied only when non-empty.
     */
    void mapNotes(Contact contact) {
        JsonArray fields = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (fields == null || fields.size() == 0) {
            return;
        }
        ContactSourceEntry contactEntry = fields.get(0);
        if (!StringHelper.isNullOrEmpty(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})))) {
            contact.setNotes(contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})));
        }

        // The record's type string is upper-cased before comparison, so the decoded constant is
        // matched against the upper-case form of whatever case the record used.
        String textType = contactEntry.getString(ResourceStringReader.decodeString(new byte[]{})).toUpperCase();
        // The constant is the receiver of equals, so the chosen format is either Html on a match
        // or Text for every other value. Once the array is non-empty the format is set even when
        // no notes text was copied.
        if (ResourceStringReader.decodeString(new byte[]{}).equals(textType)) {
            contact.setNotesFormat(TextFormat.Html);
        } else {
            contact.setNotesFormat(TextFormat.Text);
        }
    }

    /**
     * Creates one EmailAddress per array element and appends it, so the contact's list grows by
     * the element count.
     */
    void mapEmailAddresses(Contact contact) {
        JsonArray emails = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (emails == null || emails.size() == 0) {
            return;
        }

        // The raw Iterable cast lets the untyped JsonArray be walked as ContactSourceEntry
        // elements; each element is cast when assigned to the loop variable.
        for (ContactSourceEntry email : (Iterable<ContactSourceEntry>) (Iterable) emails) {
            // Two string members of the element go straight into the EmailAddress constructor
            // without an emptiness check.
            EmailAddress address = new EmailAddress(email.getString(ResourceStringReader.decodeString(new byte[]{})), email.getString(ResourceStringReader.decodeString(new byte[]{})));

            String emailType = email.getString(ResourceStringReader.decodeString(new byte[]{}));
            // The decoded constants are the receivers of equals, so a null type is safe here and
            // falls through to the custom category. Example: a type matching neither constant
            // yields getCustom().
            if (ResourceStringReader.decodeString(new byte[]{}).equals(emailType)) {
                address.setCategory(EmailAddressCategory.getWork());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(emailType)) {
                    address.setCategory(EmailAddressCategory.getHome());
                } else {
                    address.setCategory(EmailAddressCategory.getCustom());
                }
            }

            // The preferred flag is only ever switched on. It needs both a nested object and a
            // true boolean inside it, and otherwise stays at its default.
            ContactSourceEntry meta = email.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (meta != null && meta.getBoolean(ResourceStringReader.decodeString(new byte[]{}))) {
                address.setPrefered(true);
            }

            // Appends to the contact's existing collection, so calling this method twice on one
            // contact duplicates every address.
            contact.getEmailAddresses().add(address);
        }
    }

    /**
     * Maps each array element to a PostalAddress: category first, then up to seven text parts,
     * then the preferred flag, then the append.
     */
    void mapPhysicalAddresses(Contact contact) {
        JsonArray addresses = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (addresses == null || addresses.size() == 0) {
            return;
        }

        for (ContactSourceEntry addr : (Iterable<ContactSourceEntry>) (Iterable) addresses) {
            PostalAddress address = new PostalAddress();

            // Type matching mirrors the e-mail case: one constant gives work, another gives home,
            // anything else, null included, gives custom.
            String addressType = addr.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(addressType)) {
                address.setCategory(PostalAddressCategory.getWork());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(addressType)) {
                    address.setCategory(PostalAddressCategory.getHome());
                } else {
                    address.setCategory(PostalAddressCategory.getCustom());
                }
            }

            // Each of the seven parts is copied only when non-null and non-empty, so missing parts
            // keep PostalAddress defaults. Example: an element with only a city and a postal code
            // sets just those two.
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setStreet(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setPostOfficeBox(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setCity(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setStateOrProvince(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setPostalCode(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setCountry(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(addr.getString(ResourceStringReader.decodeString(new byte[]{})))) {
                address.setAddress(addr.getString(ResourceStringReader.decodeString(new byte[]{})));
            }

            // Preferred is set only when the nested object exists and its boolean is true.
            ContactSourceEntry meta = addr.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (meta != null && meta.getBoolean(ResourceStringReader.decodeString(new byte[]{}))) {
                address.setPrefered(true);
            }

            // Added after all fields are filled, so each list entry is complete when appended.
            contact.getPhysicalAddresses().add(address);
        }

    }

    /**
     * One PhoneNumber per element; the number is copied unconditionally, so a missing value is
     * passed to setNumber as returned by the lookup.
     */
    void mapPhoneNumbers(Contact contact) {
        JsonArray phones = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (phones == null || phones.size() == 0) {
            return;
        }

        for (ContactSourceEntry number : (Iterable<ContactSourceEntry>) (Iterable) phones) {
            PhoneNumber n = new PhoneNumber();
            n.setNumber(number.getString(ResourceStringReader.decodeString(new byte[]{})));

            // Seven constants are tested in order and the first equal one wins: fax, work fax,
            // home fax, home, mobile, pager, work.
            String phoneType = number.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                n.setCategory(PhoneNumberCategory.getFax());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                    n.setCategory(PhoneNumberCategory.getWorkFax());
                } else {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                        n.setCategory(PhoneNumberCategory.getHomeFax());
                    } else {
                        if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                            n.setCategory(PhoneNumberCategory.getHome());
                        } else {
                            if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                                n.setCategory(PhoneNumberCategory.getMobile());
                            } else {
                                if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                                    n.setCategory(PhoneNumberCategory.getPager());
                                } else {
                                    if (ResourceStringReader.decodeString(new byte[]{}).equals(phoneType)) {
                                        n.setCategory(PhoneNumberCategory.getWork());
                                    } else {
                                        // Any unmatched or null type ends here as the custom phone
                                        // category.
                                        n.setCategory(PhoneNumberCategory.getCustom());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Same nested-object boolean rule as for e-mails and addresses; the flag is never
            // cleared.
            ContactSourceEntry meta = number.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (meta != null && meta.getBoolean(ResourceStringReader.decodeString(new byte[]{}))) {
                n.setPrefered(true);
            }

            contact.getPhoneNumbers().add(n);
        }
    }

    /**
     * Maps each element to a Url, copying the href without any emptiness check.
     */
    void mapUrls(Contact contact) {
        JsonArray urls = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (urls == null || urls.size() == 0) {
            return;
        }

        for (ContactSourceEntry web : (Iterable<ContactSourceEntry>) (Iterable) urls) {
            Url u = new Url();
            u.setHref(web.getString(ResourceStringReader.decodeString(new byte[]{})));

            // Six constants are tried in order, from blog to profile.
            String webType = web.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                u.setCategory(UrlCategory.getBlog());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                    u.setCategory(UrlCategory.getFtp());
                } else {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                        u.setCategory(UrlCategory.getHome());
                    } else {
                        if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                            u.setCategory(UrlCategory.getWork());
                        } else {
                            if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                                u.setCategory(UrlCategory.getHomePage());
                            } else {
                                if (ResourceStringReader.decodeString(new byte[]{}).equals(webType)) {
                                    u.setCategory(UrlCategory.getProfile());
                                } else {
                                    // An unrecognised type keeps its raw text by building a new
                                    // UrlCategory from it, instead of collapsing to a shared
                                    // custom constant as addresses and phones do.
                                    u.setCategory(new UrlCategory(webType));
                                }
                            }
                        }
                    }
                }
            }

            // Preferred is set only when the nested object exists and its boolean is true.
            ContactSourceEntry meta = web.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (meta != null && meta.getBoolean(ResourceStringReader.decodeString(new byte[]{}))) {
                u.setPrefered(true);
            }

            contact.getUrls().add(u);
        }
    }

    /**
     * Maps each element to a CustomerEvent with an optional date and a category; events carry no
     * preferred flag.
     */
    void mapEvents(Contact contact) {
        JsonArray events = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (events == null || events.size() == 0) {
            return;
        }

        for (ContactSourceEntry event : (Iterable<ContactSourceEntry>) (Iterable) events) {
            CustomerEvent e = new CustomerEvent();

            // The date object is looked up twice; the second lookup is only reached after the null
            // check passes, so DateTime is built only when the object exists.
            if (event.getObject(ResourceStringReader.decodeString(new byte[]{})) != null) {
                ContactSourceEntry date = event.getObject(ResourceStringReader.decodeString(new byte[]{}));
                // Three integer members feed the DateTime constructor, each defaulting to 0 when
                // the key is absent. Argument order follows the three lookups from left to right.
                DateTime dt = new DateTime(date.getInt(ResourceStringReader.decodeString(new byte[]{}), 0), date.getInt(ResourceStringReader.decodeString(new byte[]{}), 0), date.getInt(ResourceStringReader.decodeString(new byte[]{}), 0));
                e.setDateTime(dt);
            }

            // One constant maps to the anniversary category. Every other value, null included,
            // becomes a new EventCategory carrying the raw string and an empty second argument.
            String eventTypeStr = event.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(eventTypeStr)) {
                e.setCategory(EventCategory.getAnniversary());
            } else {
                e.setCategory(new EventCategory(eventTypeStr, StringHelper.Empty));
            }

            // Appended even when no date was found, so dateless events still appear in the list.
            contact.getEvents().add(e);
        }
    }

    /**
     * Maps each element to an InstantMessengerAddress; the address string is copied
     * unconditionally.
     */
    void mapInstantMessengers(Contact contact) {
        JsonArray events = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (events == null || events.size() == 0) {
            return;
        }

        for (ContactSourceEntry ima : (Iterable<ContactSourceEntry>) (Iterable) events) {
            InstantMessengerAddress m = new InstantMessengerAddress();
            m.setAddress(ima.getString(ResourceStringReader.decodeString(new byte[]{})));

            // Eight categories are tried in order, first match winning.
            String imStr = ima.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                m.setCategory(InstantMessengerCategory.getAIM());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                    m.setCategory(InstantMessengerCategory.getGoogleTalk());
                } else {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                        m.setCategory(InstantMessengerCategory.getICQ());
                    } else {
                        if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                            m.setCategory(InstantMessengerCategory.getJabber());
                        } else {
                            if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                                m.setCategory(InstantMessengerCategory.getMSN());
                            } else {
                                // This test compares against the literal "qq" rather than a
                                // decoded constant, so only that exact lower-case value selects
                                // the QQ category.
                                if ("qq".equals(imStr)) {
                                    m.setCategory(InstantMessengerCategory.getQQ());
                                } else {
                                    if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                                        m.setCategory(InstantMessengerCategory.getSkype());
                                    } else {
                                        if (ResourceStringReader.decodeString(new byte[]{}).equals(imStr)) {
                                            m.setCategory(InstantMessengerCategory.getYahoo());
                                        } else {
                                            // Unknown services keep their raw text in a new
                                            // InstantMessengerCategory; no preferred flag is read
                                            // for messengers.
                                            m.setCategory(new InstantMessengerCategory(imStr));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Appended to the existing collection in array order.
            contact.getInstantMessengers().add(m);
        }
    }

    /**
     * Maps each element to an AssociatedPerson, copying the name unconditionally and choosing a
     * category from the type string.
     */
    void mapAssociatedPersons(Contact contact) {
        JsonArray events = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (events == null || events.size() == 0) {
            return;
        }

        for (ContactSourceEntry assoc : (Iterable<ContactSourceEntry>) (Iterable) events) {
            AssociatedPerson person = new AssociatedPerson();
            person.setName(assoc.getString(ResourceStringReader.decodeString(new byte[]{})));

            // Fourteen constants are compared in order, from assistant through spouse, and the
            // first match wins; the decoded constant is always the receiver, so a null type
            // reaches the fallback.
            String assocStr = assoc.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                person.setCategory(AssociatedPersonCategory.getAssistant());
            } else {
                if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                    person.setCategory(AssociatedPersonCategory.getBrother());
                } else {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                        person.setCategory(AssociatedPersonCategory.getChild());
                    } else {
                        if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                            person.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        } else {
                            if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                person.setCategory(AssociatedPersonCategory.getFather());
                            } else {
                                if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                    person.setCategory(AssociatedPersonCategory.getFriend());
                                } else {
                                    if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                        person.setCategory(AssociatedPersonCategory.getManager());
                                    } else {
                                        if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                            person.setCategory(AssociatedPersonCategory.getMother());
                                        } else {
                                            if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                person.setCategory(AssociatedPersonCategory.getParent());
                                            } else {
                                                if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                    person.setCategory(AssociatedPersonCategory.getPartner());
                                                } else {
                                                    if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                        person.setCategory(AssociatedPersonCategory.getReferredBy());
                                                    } else {
                                                        if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                            person.setCategory(AssociatedPersonCategory.getRelative());
                                                        } else {
                                                            if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                                person.setCategory(AssociatedPersonCategory.getSister());
                                                            } else {
                                                                if (ResourceStringReader.decodeString(new byte[]{}).equals(assocStr)) {
                                                                    person.setCategory(AssociatedPersonCategory.getSpouse());
                                                                } else {
                                                                    // Unmatched relations become a new
                                                                    // AssociatedPersonCategory built from the raw
                                                                    // string, preserving the record's own label.
                                                                    person.setCategory(new AssociatedPersonCategory(assocStr));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // No preferred flag is read for associated persons; each is appended in array order.
            contact.getAssociatedPersons().add(person);
        }
    }

    /**
     * Builds at most one ContactPhoto from the first array element and replaces any photo already
     * on the contact.
     */
    void mapPhoto(Contact contact) {
        JsonArray photos = entry.getArray(ResourceStringReader.decodeString(new byte[]{}));
        if (photos == null || photos.size() == 0) {
            return;
        }

        ContactPhoto photo = new ContactPhoto();
        // Copies the contact's identifier into the photo's id. It reads a value set in
        // createContact, so this method must run after that assignment.
        photo.getId().setGoogleId((contact.getId().getGoogleId()));
        // The photo id value is keyed by a decoded constant and taken from a string member of the
        // first element; remaining elements are ignored.
        photo.getId().setValue(ResourceStringReader.decodeString(new byte[]{}),
                photos.<ContactSourceEntry>get(0).getString(ResourceStringReader.decodeString(new byte[]{})));
        // The image format is not read from the record; the fixed value -1 is assigned.
        photo.setPhotoImageFormat(-1);
        contact.setPhoto(photo);
    }

    /**
     * Entry point: returns a new Contact with its identifier set first, then every mapped group
     * filled from the record.
     */
    public Contact createContact() {
        Contact contact = new Contact();

        String href = entry.getString(ResourceStringReader.decodeString(new byte[]{}));
        // The href is split on "/" and the part at index 1 becomes the domain. Example: "/b/c"
        // splits into "", "b", "c", giving "b"; "a/b/c" also gives "b".
        String[] hrefParts = href.split("/");
        String domain = hrefParts[1];
        String contactId = entry.getString(ResourceStringReader.decodeString(new byte[]{}));

        // The domain and a second string member of the record form the id, whose describe string
        // is stored on the contact.
        GoogleContactId gId = new GoogleContactId(domain, contactId);
        contact.getId().setGoogleId((GoogleContactId.describe(gId)));

        // The map methods write to the same contact in sequence. mapPhoto depends on the
        // identifier assigned above, so that assignment must stay ahead of this call chain.
        mapNameFields(contact);
        mapOrganization(contact);
        mapNotes(contact);
        mapEmailAddresses(contact);
        mapPhysicalAddresses(contact);
        mapPhoneNumbers(contact);
        mapUrls(contact);
        mapEvents(contact);
        mapInstantMessengers(contact);

        mapAssociatedPersons(contact);
        mapPhoto(contact);

        // The caller receives the contact with every populated group.
        return contact;
    }
}
