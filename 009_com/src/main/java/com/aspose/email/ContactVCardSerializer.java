/*
 * Turns one Contact into a byte array: serialize creates a fresh c, hands it in turn to ten add
 * methods that each read one group of Contact properties and, when their guard passes, attach a
 * nested c or an a_2 of c elements under a key from zbno.a, then passes the finished object's
 * toString() to l.r().c for the returned bytes. The only state kept between calls is the final
 * contact reference and the static categoryMapper, which addUrls and addEvents share. Because
 * every serialize call builds its tree from scratch, calling it twice reads the contact twice and
 * shares nothing between results.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.c.a.e.i.hv.a_2;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

/**
 * Package-private, so it is created and used only from code in the same package; each instance
 * serves exactly one Contact.
 */
class ContactVCardSerializer {
    /**
     * Read by every add method and by serialize and never reassigned; the constructor does not
     * check it, so a null contact fails with a NullPointerException at the first getter call,
     * which in serialize is getId().
     */
    private final Contact contact;

    /**
     * Only stores the reference; no property is read until serialize or an add method runs, so
     * later changes to the contact show up in the next serialize call.
     */
    public ContactVCardSerializer(Contact contact) {
        this.contact = contact;
    }

    /**
     * Adds at most one entry to tags: a one-element a_2 wrapping a nested c that gets one d call
     * per name part for which r.a returns false, in the order prefix, given name, surname, middle
     * name, display name, suffix.
     */
    void addNameFields(c tags) {
        // The six r.a tests here repeat the per-part tests below; when r.a is true for all six,
        // tags gets no name entry at all rather than one wrapping a nested object with no parts.
        if (!r.a(contact.getPrefix()) || !r.a(contact.getGivenName()) || !r.a(contact.getSurname()) ||
            !r.a(contact.getMiddleName()) || !r.a(contact.getDisplayName()) || !r.a(contact.getSuffix())) {
            // Each part is tested on its own, so a contact with only surname and suffix set yields
            // a nested object with exactly two d calls, surname first.
            c nestedTags = new c();

            if (!r.a(contact.getPrefix())) {
                nestedTags.d(zbno.a(new byte[]{}),
                        contact.getPrefix());
            }
            if (!r.a(contact.getGivenName())) {
                nestedTags.d(zbno.a(new byte[]{}), contact.getGivenName());
            }
            if (!r.a(contact.getSurname())) {
                nestedTags.d(zbno.a(new byte[]{}), contact.getSurname());
            }
            if (!r.a(contact.getMiddleName())) {
                nestedTags.d(zbno.a(new byte[]{}), contact.getMiddleName());
            }
            if (!r.a(contact.getDisplayName())) {
                nestedTags.d(zbno.a(new byte[]{}), contact.getDisplayName());
            }
            if (!r.a(contact.getSuffix())) {
                nestedTags.d(zbno.a(new byte[]{}),
                        contact.getSuffix());
            }

            // The nested object is wrapped as the single element of an a_2 through aJ before being
            // attached, the same one-element wrapping that addOrganizationFields and addNotes use.
            a_2 ncList = new a_2();
            ncList.aJ(nestedTags);

            // Attached under one key, so a call adds exactly one key to tags when the guard passes
            // and none otherwise.
            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Same shape as addNameFields for four properties, job title, department, company and
     * profession, added in that order, each only when r.a returns false for it.
     */
    void addOrganizationFields(c tags) {
        if (!r.a(contact.getJobTitle()) || !r.a(contact.getDepartmentName()) || !r.a(contact.getCompanyName()) ||
            !r.a(contact.getProfession())) {
            c ncTags = new c();
            if (!r.a(contact.getJobTitle())) {
                ncTags.d(zbno.a(new byte[]{}), contact.getJobTitle());
            }
            if (!r.a(contact.getDepartmentName())) {
                ncTags.d(zbno.a(new byte[]{}), contact.getDepartmentName());
            }
            if (!r.a(contact.getCompanyName())) {
                ncTags.d(zbno.a(new byte[]{}), contact.getCompanyName());
            }
            if (!r.a(contact.getProfession())) {
                ncTags.d(zbno.a(new byte[]{}),
                        contact.getProfession());
            }
            // One-element a_2, matching the name group; tags gains no key when all four tests
            // fail.
            a_2 ncList = new a_2();
            ncList.aJ(ncTags);

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Gated on the notes text alone: when r.a is true for getNotes(), the format is never read and
     * no key is added.
     */
    void addNotes(c tags) {
        if (!r.a(contact.getNotes())) {
            c ncTags = new c();
            // The notes text is added before the format entry, so every nested object built here
            // holds exactly two d calls.
            ncTags.d(zbno.a(new byte[]{}), contact.getNotes());
            // getNotesFormat() picks the second value: 0 and 1 each have their own branch, and any
            // other int, for example 2 or -1, falls to default, so an unexpected format still
            // produces a format entry instead of leaving it out.
            switch (contact.getNotesFormat()) {
                case 0: {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                    break;
                }
                case 1: {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                    break;
                }
                default: {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                    break;
                }
            }

            // Wrapped as a one-element a_2 like the name and organization groups.
            a_2 ncList = new a_2();
            ncList.aJ(ncTags);

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * The size() > 0 guard means an empty email list adds no key to tags; otherwise each address
     * becomes one c element of ncList, in the list's iteration order.
     */
    void addEmailAddresses(c tags) {
        if (contact.getEmailAddresses().size() > 0) {
            a_2 ncList = new a_2();

            for (EmailAddress emailAddress : contact.getEmailAddresses()) {
                c ncTags = new c();

                // Categories are compared with op_Equality against work and then home; any other
                // category takes the else branch, so every element gets exactly one category
                // entry.
                if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getWork())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getHome())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                }

                // Display name and address are added without an r.a test, unlike the name fields,
                // so whatever the getters return is passed to d as is.
                ncTags.d(zbno.a(new byte[]{}), emailAddress.getDisplayName());
                ncTags.d(zbno.a(new byte[]{}), emailAddress.getAddress());

                // A preferred address gets a further nested c, holding one H call with true, under
                // its own key; non-preferred addresses simply lack that entry.
                if (emailAddress.getPrefered()) {
                    c ncVTags = new c();
                    ncVTags.H(zbno.a(new byte[]{}), true);
                    ncTags.d(zbno.a(new byte[]{}), ncVTags);
                }

                // Every address is appended, so ncList always has as many elements as the email
                // list; the postal and phone methods, by contrast, can drop elements.
                ncList.aJ(ncTags);
            }

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * The outer guard only checks size() > 0; each PostalAddress becomes a c that is appended only
     * if at least one of its seven text fields passes its r.a test.
     */
    void addPostalAddresses(c tags) {
        if (contact.getPhysicalAddresses().size() > 0) {
            a_2 ncList = new a_2();

            for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
                c ncTags = new c();

                // Same three-way category choice as for email addresses: work, home, or the else
                // branch for anything else.
                if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getWork())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getHome())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                }

                // Records whether any of the seven field tests below succeeded; the category entry
                // added above does not count toward it.
                boolean hasValue = false;
                // The fields are tested and added in the order full address, street, post office
                // box, city, state or province, postal code, country, and each one that passes
                // sets hasValue.
                if (!r.a(postalAddress.getAddress())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getAddress());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getStreet())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getStreet());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getPostOfficeBox())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getPostOfficeBox());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getCity())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getCity());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getStateOrProvince())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getStateOrProvince());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getPostalCode())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getPostalCode());
                    hasValue = true;
                }
                if (!r.a(postalAddress.getCountry())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            postalAddress.getCountry());
                    hasValue = true;
                }

                // An element whose seven fields all fail is not appended and its preferred flag is
                // never read. For example, a home address with only city set gives a category
                // entry plus a city entry and is appended, while one with no field set is dropped
                // along with its category entry.
                if (hasValue) {
                    if (postalAddress.getPrefered()) {
                        c ncVTags = new c();
                        ncVTags.H(zbno.a(new byte[]{}), true);
                        ncTags.d(zbno.a(new byte[]{}), ncVTags);
                    }
                    ncList.aJ(ncTags);
                }
            }

            // ncList is attached even when every element was dropped, because the only check was
            // size() > 0, so tags can receive an a_2 with no elements.
            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Each PhoneNumber becomes a c with a category entry and, when r.a is false for its number, a
     * number entry; elements whose number fails the test are not appended.
     */
    void addPhoneNumbers(c tags) {
        if (contact.getPhoneNumbers().size() > 0) {
            a_2 ncList = new a_2();

            for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
                c ncTags = new c();

                // The chain tests sixteen named categories in order, fax, work fax, home fax,
                // assistant, callback, car, company, custom, home, ISDN, mobile, pager, radio,
                // telex, TTY/TDD, work, and the first match wins; any other category takes the
                // final else, so each element gets exactly one category entry.
                if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getFax())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWorkFax())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHomeFax())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getAssistant())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCallback())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCar())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCompany())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCustom())) {
                    // For the custom category the value stored depends on getPrefered(), so the
                    // preferred flag affects this element twice: here, and again in the nested
                    // entry added after the number.
                    if (phoneNumber.getPrefered()) {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                    } else {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                    }
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHome())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getIsdn())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getMobile())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getPager())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getRadio())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTelex())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWork())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                }

                // The number test decides whether the element survives at all: a phone with a
                // category but a number that fails r.a is dropped, category entry included, and
                // its preferred flag adds nothing.
                if (!r.a(phoneNumber.getNumber())) {
                    ncTags.d(zbno.a(new byte[]{}), phoneNumber.getNumber());
                    if (phoneNumber.getPrefered()) {
                        c ncVTags = new c();
                        ncVTags.H(zbno.a(new byte[]{}), true);
                        ncTags.d(zbno.a(new byte[]{}), ncVTags);
                    }
                    ncList.aJ(ncTags);
                }
            }

            // As with postal addresses, ncList is attached whenever the input list was non-empty,
            // even if every element was dropped.
            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Each Url becomes one c with a category entry followed by its href, and every url is
     * appended, so element count matches the input list.
     */
    void addUrls(c tags) {
        if (contact.getUrls().size() > 0) {
            a_2 ncList = new a_2();
            for (Url url : contact.getUrls()) {
                c ncTags = new c();
                // The category's getValue() is passed to categoryMapper.a, and the returned int
                // picks the branch: 0, 2, 3, 4, 5 and 6 each have their own value, while 1 and
                // every other result fall to default.
                switch (categoryMapper.a(url.getCategory().getValue())) {
                    case 0: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    case 2: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    case 3: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    case 4: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    case 5: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    case 6: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    default: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                }
                // The href is added after the category without an r.a test, so it is passed to d
                // as the getter returns it.
                ncTags.d(zbno.a(new byte[]{}), url.getHref());
                ncList.aJ(ncTags);
            }

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Each CustomerEvent becomes one c holding a category entry and a nested date object, and
     * every event is appended.
     */
    void addEvents(c tags) {
        if (contact.getEvents().size() > 0) {
            a_2 ncList = new a_2();
            for (CustomerEvent customerEvent : contact.getEvents()) {
                c ncTags = new c();
                // Uses the same categoryMapper as addUrls, but here only a result of 7 has its own
                // branch; every other result, including 0 to 6, takes default.
                switch (categoryMapper.a(customerEvent.getCategory().getValue())) {
                    case 7: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                    default: {
                        ncTags.d(zbno.a(new byte[]{}),
                                zbno.a(new byte[]{}));
                        break;
                    }
                }
                // The value from customerEvent.a() is read three times, for getYear, getMonth and
                // getDay, and each part is stored with ao under its own key in a separate c, which
                // is then nested into the element under one key.
                c dtTag = new c();
                dtTag.ao(zbno.a(new byte[]{}), customerEvent.a().getYear());
                dtTag.ao(zbno.a(new byte[]{}), customerEvent.a().getMonth());
                dtTag.ao(zbno.a(new byte[]{}), customerEvent.a().getDay());
                ncTags.d(zbno.a(new byte[]{}), dtTag);
                ncList.aJ(ncTags);
            }

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Each InstantMessengerAddress becomes one c and every one is appended, whether or not its
     * category matches a branch below.
     */
    void addInstantMessengers(c tags) {
        if (contact.getInstantMessengers().size() > 0) {
            a_2 ncList = new a_2();
            for (InstantMessengerAddress instantMessengerAddress : contact.getInstantMessengers()) {
                c ncTags = new c();
                // This first pair is built only from zbno.a values, so it is the same for every
                // element; the address follows it without an r.a test.
                ncTags.d(zbno.a(new byte[]{}),
                        zbno.a(new byte[]{}));
                ncTags.d(zbno.a(new byte[]{}),
                        instantMessengerAddress.getAddress());

                // Eight named categories are tested in order, AIM, Google Talk, ICQ, Jabber, MSN,
                // QQ, Skype and Yahoo; there is no else branch, so an address with any other
                // category is still appended but carries no category entry.
                if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getAIM())) {
                    ncTags.d(zbno.a(new byte[]{}), zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getGoogleTalk())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getICQ())) {
                    ncTags.d(zbno.a(new byte[]{}), zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getJabber())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getMSN())) {
                    ncTags.d(zbno.a(new byte[]{}), zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getQQ())) {
                    // Unlike the other branches, the QQ value is the string literal "qq" rather
                    // than a zbno.a result.
                    ncTags.d(zbno.a(new byte[]{}), "qq");
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getSkype())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(),
                        InstantMessengerCategory.getYahoo())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                }

                ncList.aJ(ncTags);
            }

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Each AssociatedPerson becomes one c holding at most one category entry and then its name,
     * and every person is appended.
     */
    void addAssociatedPersons(c tags) {
        if (contact.getAssociatedPersons().size() > 0) {
            a_2 ncList = new a_2();
            for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
                c ncTags = new c();
                // Fourteen named categories are tested in order from assistant to spouse, and the
                // first match wins; with no else branch, a person in any other category gets only
                // the name entry.
                if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getBrother())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getChild())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getDomesticPartner())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getFather())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getFriend())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getManager())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getMother())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getParent())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getPartner())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getReferredBy())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getRelative())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getSister())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(),
                        AssociatedPersonCategory.getSpouse())) {
                    ncTags.d(zbno.a(new byte[]{}),
                            zbno.a(new byte[]{}));
                }

                // The name is added after the category without an r.a test, so it is passed to d
                // as getName() returns it.
                ncTags.d(zbno.a(new byte[]{}), associatedPerson.getName());
                ncList.aJ(ncTags);
            }

            tags.d(zbno.a(new byte[]{}), ncList);
        }
    }

    /**
     * Builds a new tree on each call, so repeated calls reflect the contact's current values, and
     * nothing is cached between them.
     */
    public byte[] serialize() {
        c tags = new c();
        // The id entry is added only when r.a is false for getGoogleId(); that string is passed
        // through zyi.c, and the b() result of the returned object is what gets stored.
        if (!r.a(contact.getId().getGoogleId()))
        {
            zyi val = zyi.c(contact.getId().getGoogleId());
            tags.d(zbno.a(new byte[]{}), val.b());
        }

        // Each add method only reads contact and adds to tags, and none uses another's result; the
        // sequence fixes only the order of d calls on tags, with the id entry, when present,
        // always first.
        this.addNameFields(tags);
        this.addOrganizationFields(tags);
        this.addNotes(tags);
        this.addEmailAddresses(tags);
        this.addPostalAddresses(tags);
        this.addPhoneNumbers(tags);
        this.addUrls(tags);
        this.addEvents(tags);
        this.addInstantMessengers(tags);
        this.addAssociatedPersons(tags);


        // The whole tree is turned into a String by toString() and then into the returned byte
        // array by l.r().c; tags is not kept after the call.
        return l.r().c(tags.toString());
    }

    /**
     * Created once when the class is loaded, from nine zbno.a values, and shared by every
     * instance; addUrls and addEvents switch on the ints its a method returns for a category
     * value.
     */
    private static final e categoryMapper = new e(
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{})
    );
}
