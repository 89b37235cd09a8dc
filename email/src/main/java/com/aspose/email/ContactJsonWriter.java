/*
 * Builds a JSON document from one Contact's fields and returns it as bytes in the default
 * encoding. toJsonBytes creates an empty root DataNode and may store an id value in it. It then
 * calls the ten write methods in a fixed sequence, and each one reads the shared contact and
 * attaches at most one key to that root, holding a JsonArray of objects. Sections with nothing to
 * write are left out, so a contact whose fields are all empty produces a root with few or no keys.
 * Category values become type strings either through chains of op_Equality tests or through their
 * positions in the static CODE_MAP.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.EncodingProvider;

/**
 * Serializes {@code Contact} objects as JSON.
 */
class ContactJsonWriter {
    /**
     * The contact being serialized. The methods here only read it through getters, and it cannot
     * be replaced after construction, so one writer always describes the same contact. Because the
     * contact is read at call time, a later call still reflects any changes made to it in between.
     */
    private final Contact contact;

    /**
     * Creates a new {@code ContactJsonWriter} for the specified
     * {@code Contact} instance.
     *
     * @param contact The {@code Contact} instance to serialize.
     */
    public ContactJsonWriter(Contact contact) {
        // Callers must pass a non-null contact. Nothing checks it here, so a null value only shows
        // up later as a NullPointerException at the first getter call inside toJsonBytes or any
        // write method.
        this.contact = contact;
    }

    /**
     * Writes the personal name parts as a one-element array that holds a single object. Each of
     * the six parts gets its own key only when it is non-null and non-empty, so absent parts leave
     * no key at all rather than an empty value.
     */
    void writeNames(DataNode json) {
        // The outer test repeats the six inner checks, so the array is attached only when at least
        // one part will be written. For example, a contact with only a surname yields an array
        // with one object containing one key, while a contact with all six parts empty adds
        // nothing to json.
        if (!StringHelper.isNullOrEmpty(this.contact.getPrefix())
                || !StringHelper.isNullOrEmpty(this.contact.getGivenName())
                || !StringHelper.isNullOrEmpty(this.contact.getSurname())
                || !StringHelper.isNullOrEmpty(this.contact.getMiddleName())
                || !StringHelper.isNullOrEmpty(this.contact.getDisplayName())
                || !StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
            DataNode nameJson = new DataNode();
            if (!StringHelper.isNullOrEmpty(this.contact.getPrefix())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getPrefix());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getGivenName())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getGivenName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSurname())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getSurname());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getMiddleName())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getMiddleName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDisplayName())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getDisplayName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
                nameJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getSuffix());
            }
            // Only one name object is built per contact, so this array always has exactly one
            // element.
            JsonArray namesJson = new JsonArray();
            namesJson.add(nameJson);
            json.put(StringDecoder.decode(new byte[]{}), namesJson);
        }
    }

    /**
     * Follows the same pattern as writeNames for job title, department, company and profession.
     * The result is a single-object array, and it is attached only when at least one of the four
     * fields is non-empty.
     */
    void writeOrganization(DataNode json) {
        if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle())
                || !StringHelper.isNullOrEmpty(this.contact.getDepartmentName())
                || !StringHelper.isNullOrEmpty(this.contact.getCompanyName())
                || !StringHelper.isNullOrEmpty(this.contact.getProfession())) {
            // Fields that are empty are skipped one by one. For example, a contact with only a
            // company name produces one object with one key.
            DataNode orgJson = new DataNode();
            if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle())) {
                orgJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getJobTitle());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDepartmentName())) {
                orgJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getDepartmentName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getCompanyName())) {
                orgJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getCompanyName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getProfession())) {
                orgJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getProfession());
            }
            // As with names, exactly one organization object is wrapped in an array.
            JsonArray orgsJson = new JsonArray();
            orgsJson.add(orgJson);
            json.put(StringDecoder.decode(new byte[]{}), orgsJson);
        }
    }

    /**
     * Writes the notes as a one-element array. Its object holds the note text plus a second key
     * naming the text format. Nothing is written when the notes are null or empty, whatever the
     * format says.
     */
    void writeNotes(DataNode json) {
        if (!StringHelper.isNullOrEmpty(this.contact.getNotes())) {
            DataNode notesJson = new DataNode();
            notesJson.put(StringDecoder.decode(new byte[]{}), (Object) this.contact.getNotes());
            // getNotesFormat is compared with the TextFormat constants. Text and Html each write
            // their own format value, and any other format falls to the default branch, so the
            // format key is present whenever the notes are.
            switch (this.contact.getNotesFormat()) {
                case TextFormat.Text:
                    notesJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                case TextFormat.Html:
                    notesJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    notesJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
            }
            // The single notes object is wrapped in an array to match the shape the other sections
            // use.
            JsonArray nots = new JsonArray();
            nots.add(notesJson);
            json.put(StringDecoder.decode(new byte[]{}), nots);
        }
    }

    /**
     * Each email address becomes one object, in the collection's iteration order. Unlike addresses
     * and phones, no entry is skipped for empty content.
     */
    void writeEmails(DataNode json) {
        // The size check means an empty collection leaves json without the emails key, rather than
        // adding an empty array.
        if (this.contact.getEmailAddresses().size() > 0) {
            JsonArray emailsJson = new JsonArray();
            for (EmailAddress email : this.contact.getEmailAddresses()) {
                DataNode emailJson = new DataNode();
                // Work is tested first, then Home. The final else catches every other category, so
                // each email object receives a type key.
                if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getWork())) {
                    emailJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getHome())) {
                    emailJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    emailJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // The display name and the address are put unconditionally, even when they are
                // empty.
                emailJson.put(StringDecoder.decode(new byte[]{}), (Object) email.getDisplayName());
                emailJson.put(StringDecoder.decode(new byte[]{}), (Object) email.getAddress());
                // Preferred status is written as a nested object holding a boolean true, not as a
                // flag on the email object itself. Entries that are not preferred get no such key.
                if (email.getPrefered()) {
                    DataNode metaJson = new DataNode();
                    metaJson.putValue(StringDecoder.decode(new byte[]{}), true);
                    emailJson.put(StringDecoder.decode(new byte[]{}), metaJson);
                }
                emailsJson.add(emailJson);
            }
            json.put(StringDecoder.decode(new byte[]{}), emailsJson);
        }
    }

    /**
     * Writes the postal addresses. Each address gets a type from its category, and then only its
     * non-empty fields.
     */
    void writeAddresses(DataNode json) {
        if (this.contact.getPhysicalAddresses().size() > 0) {
            JsonArray addressesJson = new JsonArray();
            // The double cast through raw Iterable lets the loop treat the elements as
            // PostalAddress. An element of another class would throw ClassCastException during
            // iteration.
            for (PostalAddress address : (Iterable<PostalAddress>) (Iterable) this.contact.getPhysicalAddresses()) {
                DataNode addressJson = new DataNode();
                // The type key is set before the field checks. An address that is dropped later
                // still had this key, but it is discarded along with addressJson.
                if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // only addresses with at least one filled field are written
                boolean hasData = false;
                // Each of the seven checks both writes its field and sets hasData. For example, an
                // address with only a city and a country gets two field keys and is kept, while
                // one with all seven fields empty is not added.
                if (!StringHelper.isNullOrEmpty(address.getAddress())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getAddress());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStreet())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getStreet());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getPostOfficeBox());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCity())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getCity());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStateOrProvince())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getStateOrProvince());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostalCode())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getPostalCode());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCountry())) {
                    addressJson.put(StringDecoder.decode(new byte[]{}), (Object) address.getCountry());
                    hasData = true;
                }
                // The preferred marker is attached only to addresses that are kept. It uses the
                // same nested-object shape as the emails.
                if (hasData) {
                    if (address.getPrefered()) {
                        DataNode metaJson = new DataNode();
                        metaJson.putValue(StringDecoder.decode(new byte[]{}), true);
                        addressJson.put(StringDecoder.decode(new byte[]{}), metaJson);
                    }
                    addressesJson.add(addressJson);
                }
            }
            // The array is attached whenever the collection is non-empty. If every address is
            // dropped, the key still appears, holding an empty array.
            json.put(StringDecoder.decode(new byte[]{}), addressesJson);
        }
    }

    /**
     * Writes the phone numbers. Each phone gets a type from a long chain of category tests, and it
     * is kept only when its number is non-empty.
     */
    void writePhones(DataNode json) {
        if (this.contact.getPhoneNumbers().size() > 0) {
            JsonArray phonesJson = new JsonArray();
            // The same raw Iterable cast as in writeAddresses. An element that is not a
            // PhoneNumber would throw ClassCastException.
            for (PhoneNumber phone : (Iterable<PhoneNumber>) (Iterable) this.contact.getPhoneNumbers()) {
                DataNode phoneJson = new DataNode();
                // The chain stops at the first matching category, so the order of tests only
                // matters where two of them can both be true, which happens only for Custom.
                if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getFax())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWorkFax())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHomeFax())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getAssistant())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCallback())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCar())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCompany())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom()) && phone.getPrefered()) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHome())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getIsdn())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getMobile())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPager())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getRadio())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTelex())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWork())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // Phones without a number are not added to the array, and the type key already put
                // on phoneJson is discarded with it.
                if (!StringHelper.isNullOrEmpty(phone.getNumber())) {
                    phoneJson.put(StringDecoder.decode(new byte[]{}), (Object) phone.getNumber());

                    // A preferred custom phone therefore records its preference twice: once in its
                    // type value and once in this nested object.
                    if (phone.getPrefered()) {
                        DataNode metaJson = new DataNode();
                        metaJson.putValue(StringDecoder.decode(new byte[]{}), true);
                        phoneJson.put(StringDecoder.decode(new byte[]{}), metaJson);
                    }
                    phonesJson.add(phoneJson);
                }
            }
            // As in writeAddresses, the key is attached even when every phone was dropped, and the
            // array is then empty.
            json.put(StringDecoder.decode(new byte[]{}), phonesJson);
        }
    }

    /**
     * Writes the URLs. The type comes from the position of the category's value in CODE_MAP, and
     * the href follows it.
     */
    void writeUrls(DataNode json) {
        if (this.contact.getUrls().size() > 0) {
            JsonArray urlsJson = new JsonArray();
            for (Url url : this.contact.getUrls()) {
                DataNode urlJson = new DataNode();
                // CODE_MAP.indexOf turns the category value into a position. Positions 0 and 2
                // through 6 have their own type values, while position 1 and any other result take
                // the default branch. For example, a category whose value is found at position 3
                // writes the case 3 type.
                switch (CODE_MAP.indexOf(url.getCategory().getValue())) {
                    case 0:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    case 5:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    case 6:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        urlJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                }
                // The href is written without any emptiness check, and every URL is added to the
                // array.
                urlJson.put(StringDecoder.decode(new byte[]{}), (Object) url.getHref());
                urlsJson.add(urlJson);
            }
            json.put(StringDecoder.decode(new byte[]{}), urlsJson);
        }
    }

    /**
     * Writes the events. Each one gets a type and a nested date object built from its year, month
     * and day.
     */
    void writeEvents(DataNode json) {
        if (this.contact.getEvents().size() > 0) {
            JsonArray eventsJson = new JsonArray();
            for (CustomerEvent event : this.contact.getEvents()) {
                DataNode eventJson = new DataNode();
                // Only position 7 of CODE_MAP has its own type here, and every other position
                // takes the default. CODE_MAP is shared with writeUrls, so reordering its entries
                // would shift the meaning of the numeric cases in both switches.
                switch (CODE_MAP.indexOf(event.getCategory().getValue())) {
                    case 7:
                        eventJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        eventJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                }

                // The date is stored as three separate numeric fields read from getDateTime().
                // Only year, month and day are written, so any time-of-day part is not included.
                DataNode dateJson = new DataNode();
                dateJson.putValue(StringDecoder.decode(new byte[]{}), event.getDateTime().getYear());
                dateJson.putValue(StringDecoder.decode(new byte[]{}), event.getDateTime().getMonth());
                dateJson.putValue(StringDecoder.decode(new byte[]{}), event.getDateTime().getDay());

                // The date object is nested under its own key. Events are kept in collection
                // order, with no filtering.
                eventJson.put(StringDecoder.decode(new byte[]{}), dateJson);
                eventsJson.add(eventJson);
            }
            json.put(StringDecoder.decode(new byte[]{}), eventsJson);
        }
    }

    /**
     * Writes the instant messenger entries. Each entry gets a fixed first pair and its address,
     * and a protocol key only when the category is one of the eight tested.
     */
    void writeInstantMessengers(DataNode json) {
        if (this.contact.getInstantMessengers().size() > 0) {
            JsonArray imsJson = new JsonArray();
            for (InstantMessengerAddress im : (Iterable<InstantMessengerAddress>) (Iterable) this.contact.getInstantMessengers()) {
                DataNode imJson = new DataNode();
                // This first pair is the same for every entry and does not depend on the
                // messenger's category.
                imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                imJson.put(StringDecoder.decode(new byte[]{}), (Object) im.getAddress());
                // There is no final else. An unmatched category leaves the entry with only its
                // first two keys, and it is still added to the array.
                if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getAIM())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getICQ())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getJabber())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getMSN())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getQQ())) {
                    // The QQ branch uses a plain literal, while the other branches use values from
                    // StringDecoder.
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) "qq");
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getSkype())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getYahoo())) {
                    imJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                imsJson.add(imJson);
            }
            json.put(StringDecoder.decode(new byte[]{}), imsJson);
        }
    }

    /**
     * Writes the associated persons. Each one gets a relation type from a fourteen-way chain,
     * followed by the person's name.
     */
    void writeAssociatedPersons(DataNode json) {
        if (this.contact.getAssociatedPersons().size() > 0) {
            JsonArray personsJson = new JsonArray();
            for (AssociatedPerson person : (Iterable<AssociatedPerson>) (Iterable) this.contact.getAssociatedPersons()) {
                DataNode personJson = new DataNode();
                // The chain has no final else, so a person whose category matches none of the
                // fourteen tests gets no type key. That person is still added with a name.
                if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse())) {
                    personJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // The name is put unconditionally, even when it is empty, and every person is
                // added to the array.
                personJson.put(StringDecoder.decode(new byte[]{}), (Object) person.getName());
                personsJson.add(personJson);
            }
            json.put(StringDecoder.decode(new byte[]{}), personsJson);
        }
    }

    /**
     * Serializes the whole contact. Each call builds a new document from the contact's current
     * state and encodes it as bytes.
     */
    public byte[] toJsonBytes() {
        // A fresh root on each call means repeated calls never accumulate keys from earlier runs.
        DataNode root = new DataNode();
        // getId() must return non-null here. The id key is written only when the Google id string
        // is non-empty. That string is passed to PrefixedPair.create, and only the value of the
        // resulting pair is stored.
        if (!StringHelper.isNullOrEmpty(this.contact.getId().getGoogleId())) {
            PrefixedPair parts = PrefixedPair.create(this.contact.getId().getGoogleId());
            root.put(StringDecoder.decode(new byte[]{}), (Object) parts.getValue());
        }
        // The ten calls run after the id and share the same root. Each one adds at most one key,
        // and sections with no data add none.
        this.writeNames(root);
        this.writeOrganization(root);
        this.writeNotes(root);
        this.writeEmails(root);
        this.writeAddresses(root);
        this.writePhones(root);
        this.writeUrls(root);
        this.writeEvents(root);
        this.writeInstantMessengers(root);
        this.writeAssociatedPersons(root);
        // root.toString() renders the document as text, and the bytes follow the encoding that
        // EncodingProvider.getDefault() returns. A reader must decode them with that same
        // encoding.
        return EncodingProvider.getDefault()
                .getBytes(root.toString());
    }

    // Maps category values to the indices used by the switches above.
    private static final CodeMap CODE_MAP = new CodeMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
