/*
 * Converts one JSON contact object into a Contact. toContact creates a fresh Contact, sets its
 * Google id from two top-level strings of the source, then calls the fill methods in a fixed
 * order; each one reads an array under its own decoded key from the shared source object and
 * returns early when that array is missing or empty. Name, organization, notes and photo read only
 * the first array entry and set scalar properties, while the other fill methods turn every entry
 * into an item appended to one of the contact's lists, mapping a type string to a category.
 * fillPhoto copies the contact's Google id, so it depends on toContact having set that id first.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;

/**
 * Builds a {@link Contact} from a JSON contact object.
 */
class JsonContactReader {
    
    /**
     * The JSON object every fill method reads from; it is fixed at construction, so one reader
     * always converts the same object.
     */
    private final JsonObject source;
    
    /**
     * Only keeps the reference; nothing is parsed until toContact or a fill method runs.
     */
    public JsonContactReader(JsonObject source) {
        this.source = source;
    }
    
    /**
     * Copies name parts from the first entry of the name array. Each part is set only when its
     * string is neither null nor empty, so a missing part leaves whatever the contact already
     * held. Any further entries in the array are ignored.
     */
    void fillName(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;

        // Only the first entry is used; the size check above guarantees index 0 exists.
        final JsonObject jsonObject = jsonArray.get(0);
        // Each key is looked up twice, once for the emptiness test and once for the value passed
        // to the setter.
        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setPrefix(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setGivenName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setSurname(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setMiddleName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setDisplayName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setSuffix(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
    }
    
    /**
     * Fills job title, department, company and profession from the first organization entry,
     * skipping any value that is null or empty so existing contact values survive.
     */
    void fillOrganization(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;

        JsonObject jsonObject = jsonArray.get(0);
        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setJobTitle(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setDepartmentName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setCompanyName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
		// The profession is read from the same first entry as the three fields above.
		if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
			contact.setProfession(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
    }
    
    /**
     * Takes the notes text and its format from the first entry. The text is set only when
     * non-empty, but the format is assigned whenever the array has an entry, even if the text was
     * skipped.
     */
    void fillNotes(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;

        JsonObject jsonObject = jsonArray.get(0);
        if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
            contact.setNotes(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

        // The content type is upper-cased before the comparison below, so a value in any letter
        // case matches the decoded constant.
        String contentType = jsonObject.getString(ByteStringDecoder.decode(new byte[] {})).toUpperCase();
        if (ByteStringDecoder.decode(new byte[] {}).equals(contentType))
            contact.setNotesFormat(BodyContentType.Html);
        else
            contact.setNotesFormat(BodyContentType.PlainText);
    }
    
    /**
     * Appends one EmailAddress per array entry, in array order, so a contact that already has
     * addresses keeps them and gains the new ones after them.
     */
    void fillEmailAddresses(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;

        // The double cast through a raw Iterable lets the loop treat every array element as a
        // JsonObject; an element of another type would fail with a ClassCastException when it is
        // reached.
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            // The two strings are passed straight to the EmailAddress constructor without the
            // emptiness checks used for the name fields.
            final EmailAddress emailAddress = new EmailAddress(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})),
                    jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            // A type matching the first decoded constant gives Work, the second gives Home, and
            // any other value, including null, falls back to Custom.
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                emailAddress.setCategory(EmailAddressCategory.getWork());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                emailAddress.setCategory(EmailAddressCategory.getHome());
            else
                emailAddress.setCategory(EmailAddressCategory.getCustom());
            // The preferred mark is set only when a metadata object exists and its flag reads
            // true; otherwise the address keeps its default.
            final JsonObject metadata = jsonObject.getObject(ByteStringDecoder.decode(new byte[] {}));
            if (metadata != null && metadata.getBoolean(ByteStringDecoder.decode(new byte[] {})))
                emailAddress.setPrefered(true);
            contact.getEmailAddresses().add(emailAddress);
        }
    }
    
    /**
     * Builds one PostalAddress per entry, sets its category from the type string, copies each
     * non-empty address part, and appends it to the contact's physical addresses.
     */
    void fillPhysicalAddresses(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;

        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            PostalAddress address = new PostalAddress();
            // Same mapping as for email addresses: two recognised values, everything else becomes
            // Custom.
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                address.setCategory(PostalAddressCategory.getWork());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                address.setCategory(PostalAddressCategory.getHome());
            else
                address.setCategory(PostalAddressCategory.getCustom());
            // Each address part is optional; empty or null parts are skipped, so the new
            // PostalAddress keeps its default for them.
            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setStreet(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setPostOfficeBox(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setCity(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setStateOrProvince(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setPostalCode(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setCountry(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            if (!StringUtil.isNullOrEmpty(jsonObject.getString(ByteStringDecoder.decode(new byte[] {}))))
                address.setAddress(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));

            // The same metadata test as for email addresses decides the preferred mark.
            final JsonObject metadata = jsonObject.getObject(ByteStringDecoder.decode(new byte[] {}));
            if (metadata != null && metadata.getBoolean(ByteStringDecoder.decode(new byte[] {})))
                address.setPrefered(true);
            contact.getPhysicalAddresses().add(address);
        }
    }
    
    /**
     * Appends one PhoneNumber per entry. The number is copied without an emptiness check, and the
     * type string is mapped to one of seven named categories.
     */
    void fillPhoneNumbers(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
        
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setNumber(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            // The comparisons run in order and the first match wins. A type that matches none of
            // the decoded constants, null included, becomes Custom, and the original type text is
            // not kept.
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getFax());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getHome());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getMobile());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getPager());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                phoneNumber.setCategory(PhoneNumberCategory.getWork());
            else
                phoneNumber.setCategory(PhoneNumberCategory.getCustom());

            final JsonObject metadata = jsonObject.getObject(ByteStringDecoder.decode(new byte[] {}));
            if (metadata != null && metadata.getBoolean(ByteStringDecoder.decode(new byte[] {})))
                phoneNumber.setPrefered(true);
            contact.getPhoneNumbers().add(phoneNumber);
        }
    }

    /**
     * Appends one Url per entry with its href, a category and the preferred mark from metadata.
     */
    void fillUrls(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
                
        // Unlike phone numbers, an unrecognised type is not lost here: the else branch wraps the
        // raw type string in a new UrlCategory, so a value such as "portfolio" is stored as a
        // category of that name.
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final Url url = new Url();
            url.setHref(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getBlog());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getFtp());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getHome());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getWork());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getHomePage());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                url.setCategory(UrlCategory.getProfile());
            else
                url.setCategory(new UrlCategory(type));

            final JsonObject metadata = jsonObject.getObject(ByteStringDecoder.decode(new byte[] {}));
            if (metadata != null && metadata.getBoolean(ByteStringDecoder.decode(new byte[] {})))
                url.setPrefered(true);
            contact.getUrls().add(url);
        }
    }

    /**
     * Appends one CustomerEvent per entry, with a date taken from a nested object when one is
     * present and a category built from the type string.
     */
    void fillEvents(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
                
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final CustomerEvent event = new CustomerEvent();
            // Without the nested date object the event is still added, but no date is set on it.
            if (jsonObject.getObject(ByteStringDecoder.decode(new byte[] {})) != null) {
                JsonObject dataObject = jsonObject.getObject(ByteStringDecoder.decode(new byte[] {}));
                // Each of the three integer fields defaults to 0 when its key is absent, so a
                // partial date object still reaches the DateTime constructor; whether that
                // constructor accepts zeros is decided inside DateTime.
                event.setDateTime(new DateTime(dataObject.getInt(ByteStringDecoder.decode(new byte[] {}), 0),
                        dataObject.getInt(ByteStringDecoder.decode(new byte[] {}), 0),
                        dataObject.getInt(ByteStringDecoder.decode(new byte[] {}), 0)));
            }
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            // Only one type value maps to a named category; any other type becomes a new
            // EventCategory with that text and an empty second argument.
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                event.setCategory(EventCategory.getAnniversary());
            else
                event.setCategory(new EventCategory(type, StringUtil.EMPTY));
            contact.getEvents().add(event);
        }
    }
    
    /**
     * Appends one InstantMessengerAddress per entry, copying the address and mapping the service
     * type to a named category or, failing that, to a new category carrying the raw type string.
     */
    void fillInstantMessengers(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
                
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final InstantMessengerAddress imAddress = new InstantMessengerAddress();
            imAddress.setAddress(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            // The chain is checked top to bottom; the QQ case compares against the literal "qq",
            // so only that exact lower-case text selects it.
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getAIM());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getICQ());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getJabber());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getMSN());
            else if ("qq".equals(type))
                imAddress.setCategory(InstantMessengerCategory.getQQ());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getSkype());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                imAddress.setCategory(InstantMessengerCategory.getYahoo());
            else
                imAddress.setCategory(new InstantMessengerCategory(type));
            contact.getInstantMessengers().add(imAddress);
        }
    }

    /**
     * Appends one AssociatedPerson per entry with its name and a relationship category.
     */
    void fillAssociatedPersons(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
                
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final AssociatedPerson associatedPerson = new AssociatedPerson();
            associatedPerson.setName(jsonObject.getString(ByteStringDecoder.decode(new byte[] {})));
            String type = jsonObject.getString(ByteStringDecoder.decode(new byte[] {}));
            // Fourteen named relationships are tried in order; an unmatched type, null included,
            // is wrapped as a new AssociatedPersonCategory holding that value.
            if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getBrother());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getChild());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getDomesticPartner());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getFather());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getFriend());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getManager());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getMother());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getParent());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getPartner());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getReferredBy());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getRelative());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getSister());
            else if (ByteStringDecoder.decode(new byte[] {}).equals(type))
                associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
            else
                associatedPerson.setCategory(new AssociatedPersonCategory(type));
            contact.getAssociatedPersons().add(associatedPerson);
        }
    }

    
    /**
     * Creates a ContactPhoto from the first photo entry and replaces the contact's photo with it.
     * A missing or empty photo array leaves the photo untouched.
     */
    void fillPhoto(Contact contact) {
        final JsonArray jsonArray = this.source.getArray(ByteStringDecoder.decode(new byte[] {}));
        if (jsonArray == null || jsonArray.size() == 0)
            return;
        final ContactPhoto contactPhoto = new ContactPhoto();
        // Reads the contact's Google id, so this method gives a correct result only after
        // toContact has set that id.
        contactPhoto.getId().setGoogleId(contact.getId().getGoogleId());
        // getObjectAt(0) is safe here because the size check above rules out an empty array.
        contactPhoto.getId().setValue(ByteStringDecoder.decode(new byte[] {}), jsonArray.getObjectAt(0).getString(ByteStringDecoder.decode(new byte[] {})));
        contactPhoto.setPhotoImageFormat(-1);
        contact.setPhoto(contactPhoto);      
    }

    /**
     * Builds a new Contact on each call; the source object is only read, so repeated calls give
     * separate contacts with the same content.
     */
    public Contact toContact() {
        // The next statement takes index 1 of a split on '/': "x/abc" gives "abc" and "x/abc/def"
        // also gives "abc". A value with no '/' makes index 1 throw
        // ArrayIndexOutOfBoundsException, and a missing value throws NullPointerException.
        final Contact contact = new Contact();
        // the id is the part after the first '/' of the resource name
        PrefixedString id = new PrefixedString(this.source.getString(ByteStringDecoder.decode(new byte[] {})).split("/")[1], this.source.getString(ByteStringDecoder.decode(new byte[] {})));
        // The id segment and the second source string are combined by PrefixedString.format into
        // the stored Google id.
        contact.getId().setGoogleId(PrefixedString.format(id));
        // Scalar sections are filled first, then the list sections; each list fill appends to the
        // Contact's own lists.
        fillName(contact);
        fillOrganization(contact);
        fillNotes(contact);
        fillEmailAddresses(contact);
        fillPhysicalAddresses(contact);
        fillPhoneNumbers(contact);
        fillUrls(contact);
        fillEvents(contact);
        fillInstantMessengers(contact);
        fillAssociatedPersons(contact);
        // Photo comes last so that the Google id set above is already in place when it is copied.
        fillPhoto(contact);

        // Sections whose arrays are missing or empty leave the corresponding contact properties at
        // their defaults.
        return contact;
    }
}
