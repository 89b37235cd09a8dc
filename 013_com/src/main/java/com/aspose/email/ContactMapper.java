/*
 * Builds a Contact from one JSON resource read through a JsonReader, copying name parts,
 * organization, notes, addresses, phone numbers, links, events, messenger handles, related people
 * and a photo reference. buildContact first derives the contact's id from two string fields of the
 * source, then runs the fill methods in a fixed order. Each fill method looks up one array in the
 * source and returns early when that array is missing or empty. Single-valued sections read only
 * the first array element, while list sections append one entry per element and map a type string
 * to a category by comparing it with decoded constants. fillPhoto must run after the id is
 * assigned, because it copies the contact's id into the photo.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.DateTime;
import java.util.Iterator;

/**
 * Holds no state besides the reader, so each fill method can be called on its own against any
 * Contact; nothing is cached between calls and every key is decoded where it is used.
 */
class ContactMapper {

    /**
     * The JSON object for one contact; every top-level array and both id fields are read from it,
     * and it is never reassigned after construction.
     */
    private final JsonReader source;

    /**
     * The reader is stored as given; a null reader is not rejected here and would fail only when a
     * fill method or buildContact first reads from it.
     */
    public ContactMapper(JsonReader source) {
        this.source = source;
    }

    /**
     * Copies up to six name parts (prefix, given, surname, middle, display, suffix) from the first
     * element of a names array. Each part is tested with isNullOrEmpty before its setter, so a
     * null or empty source value leaves whatever the contact already held for that part.
     */
    void fillName(Contact contact) {
        PropertyList names = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        // A missing array and an empty array are treated alike: the method returns before touching
        // the contact.
        if (names == null || names.getCount() == 0) {
            return;
        }
        // Only the first entry is used; any further name entries in the array are ignored.
        JsonReader nameResource = names.get(0);
        if (!StringExtensions.isNullOrEmpty(nameResource.getString(
                ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setPrefix(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (!StringExtensions.isNullOrEmpty(nameResource.getString(
                ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setGivenName(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (!StringExtensions.isNullOrEmpty(
                nameResource.getString(ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setSurname(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (!StringExtensions
                .isNullOrEmpty(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setMiddleName(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (!StringExtensions.isNullOrEmpty(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setDisplayName(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (!StringExtensions.isNullOrEmpty(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})))) {
            contact.setSuffix(nameResource.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
    }

    /**
     * Copies job title, department, company and profession from the first organization entry, each
     * only when its string is non-null and non-empty. Comparing isNullOrEmpty with false is the
     * same test fillName writes with '!'.
     */
    void fillOrganization(Contact contact) {
        PropertyList organizations = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (organizations == null || organizations.getCount() == 0) {
            return;
        }

        // Later organization entries are ignored, so a source listing several organizations yields
        // only the first one's values.
        JsonReader organization = organizations.get(0);
        if (StringExtensions.isNullOrEmpty(organization.getString(ResourceStringDecoder.decode(new byte[]{}))) == false) {
            contact.setJobTitle(organization.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (StringExtensions
                .isNullOrEmpty(organization.getString(ResourceStringDecoder.decode(new byte[]{})))
                == false) {
            contact.setDepartmentName(
                    organization.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (StringExtensions
                .isNullOrEmpty(organization.getString(ResourceStringDecoder.decode(new byte[]{})))
                == false) {
            contact.setCompanyName(
                    organization.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (StringExtensions
                .isNullOrEmpty(organization.getString(ResourceStringDecoder.decode(new byte[]{})))
                == false) {
            contact.setProfession(organization.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
    }

    /**
     * Sets the notes text and a numeric notes format from the first biography entry. The format is
     * chosen independently of whether notes text was present, so it is set even when the notes
     * setter was skipped.
     */
    void fillNotes(Contact contact) {
        PropertyList biographies = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (biographies == null || biographies.getCount() == 0) {
            return;
        }
        JsonReader biography = biographies.get(0);
        if (StringExtensions.isNullOrEmpty(biography.getString(ResourceStringDecoder.decode(new byte[]{})))
                == false) {
            contact.setNotes(biography.getString(ResourceStringDecoder.decode(new byte[]{})));
        }

        // Unlike the notes text, the format string is read without an emptiness check and then
        // upper-cased, so source values that differ only in letter case lead to the same format.
        String format = biography.getString(ResourceStringDecoder.decode(new byte[]{}));
        format = format.toUpperCase();
        // Only an exact match with the decoded constant after upper-casing selects format 1; every
        // other value selects 0.
        if (ResourceStringDecoder.decode(new byte[]{}).equals(format))
        {
            contact.setNotesFormat(1);
        } else
        {
            contact.setNotesFormat(0);
        }
    }

    /**
     * Adds one EmailAddress per array element, in source order, appending to whatever list
     * getEmailAddresses returns without clearing it first.
     */
    void fillEmailAddresses(Contact contact) {
        PropertyList emailAddresses = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (emailAddresses == null || emailAddresses.getCount() == 0) {
            return;
        }

        // The double cast through raw Iterable lets the list be walked as JsonReader elements; it
        // is unchecked, so an element of another type would surface as a ClassCastException at the
        // assignment from next().
        Iterator<JsonReader> emailReaderIterator = ((Iterable<JsonReader>) (Iterable) emailAddresses).iterator();

        while (emailReaderIterator.hasNext()) {
            JsonReader emailReader = emailReaderIterator.next();

            // Both strings go straight into the EmailAddress constructor with no emptiness check,
            // so a missing field reaches it as whatever getString returns for that key.
            String emailAddressName = emailReader.getString(ResourceStringDecoder.decode(new byte[]{}));
            String emailAddressValue = emailReader.getString(ResourceStringDecoder.decode(new byte[]{}));
            EmailAddress emailAddress = new EmailAddress(emailAddressName, emailAddressValue);

            // The type string picks the category: the first constant that equals it wins, and
            // because the constant is the receiver of equals, a null type falls through to the
            // custom category instead of throwing.
            String strName = emailReader.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                emailAddress.setCategory(EmailAddressCategory.getWork());
            } else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                emailAddress.setCategory(EmailAddressCategory.getHome());
            } else
            {
                emailAddress.setCategory(EmailAddressCategory.getCustom());
            }

            // The preferred flag sits in a nested object; both the object's presence and a true
            // boolean are needed, otherwise setPrefered is never called and the new object keeps
            // its own default.
            JsonReader fieldReader = emailReader.getObject(ResourceStringDecoder.decode(new byte[]{}));
            if ((fieldReader != null) && (fieldReader.getBoolean(ResourceStringDecoder.decode(new byte[]{}))))
            {
                emailAddress.setPrefered(true);
            }
            contact.getEmailAddresses().add(emailAddress);
        }
    }

    /**
     * Adds one PostalAddress per array element: the category comes from a type string as for
     * email, then up to seven text fields are copied, each only when non-null and non-empty.
     */
    void fillPhysicalAddresses(Contact contact) {
        PropertyList addresses = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (addresses == null || addresses.getCount() == 0) {
            return;
        }

        // Same unchecked raw-Iterable cast as in fillEmailAddresses.
        Iterator<JsonReader> addressReaderIterator = ((Iterable<JsonReader>) (Iterable) addresses).iterator();
        while (addressReaderIterator.hasNext()) {
            JsonReader addressResource = addressReaderIterator.next();

            // A new object per element means fields skipped below stay at PostalAddress's own
            // defaults rather than carrying over from the previous address.
            PostalAddress address = new PostalAddress();

            // Work, then home, then custom for anything else, null included, since the constant is
            // always the receiver of equals.
            String strName = addressResource.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                address.setCategory(PostalAddressCategory.getWork());
            } else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                address.setCategory(PostalAddressCategory.getHome());
            } else
            {
                address.setCategory(PostalAddressCategory.getCustom());
            }

            // Street, post office box, city, state or province, postal code, country and a full
            // address text all follow the same guard; a blank source value leaves that setter
            // uncalled.
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setStreet(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setPostOfficeBox(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setCity(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setStateOrProvince(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setPostalCode(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setCountry(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }
            if (StringExtensions.isNullOrEmpty(addressResource.getString(ResourceStringDecoder.decode(new byte[]{}))) == false)
            {
                address.setAddress(addressResource.getString(ResourceStringDecoder.decode(new byte[]{})));
            }

            // Preferred only when the nested object exists and its boolean is true, as for email
            // addresses.
            JsonReader fieldResource = addressResource.getObject(ResourceStringDecoder.decode(new byte[]{}));
            if ((fieldResource != null) && fieldResource.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
            {
                address.setPrefered(true);
            }

            contact.getPhysicalAddresses().add(address);
        }
    }

    /**
     * Adds one PhoneNumber per element; unlike the name and address fields, the number itself is
     * set without an emptiness check.
     */
    void fillPhoneNumbers(Contact contact) {
        PropertyList phoneNumbers = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (phoneNumbers == null || phoneNumbers.getCount() == 0) {
            return;
        }

        Iterator<JsonReader> phoneReaderIterator = ((Iterable<JsonReader>) (Iterable) phoneNumbers).iterator();

        while (phoneReaderIterator.hasNext()) {
            JsonReader phoneReader = phoneReaderIterator.next();

            PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setNumber(phoneReader.getString(ResourceStringDecoder.decode(new byte[]{})));

            // Seven constants are tried in order (fax, work fax, home fax, home, mobile, pager,
            // work) and the first equal one wins; a null or unrecognised type becomes custom. For
            // example, a type equal to the fourth constant yields the home category after three
            // failed comparisons.
            String strName = phoneReader.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getFax());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getHome());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getMobile());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getPager());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(strName))
            {
                phoneNumber.setCategory(PhoneNumberCategory.getWork());
            }
            else
            {
                phoneNumber.setCategory(PhoneNumberCategory.getCustom());
            }

            JsonReader fieldReader = phoneReader.getObject(ResourceStringDecoder.decode(new byte[]{}));
            if ((fieldReader != null) && (fieldReader.getBoolean(ResourceStringDecoder.decode(new byte[]{}))))
            {
                phoneNumber.setPrefered(true);
            }
            contact.getPhoneNumbers().add(phoneNumber);
        }
    }

    /**
     * Adds one Url per element with the href copied as read; the type string is tested against six
     * named categories in order: blog, ftp, home, work, home page, profile.
     */
    void fillUrls(Contact contact) {
        PropertyList urls = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (urls == null || urls.getCount() == 0) {
            return;
        }

        Iterator<JsonReader> urlReaderIterator = ((Iterable<JsonReader>) (Iterable) urls).iterator();

        while (urlReaderIterator.hasNext()) {
            JsonReader urlResource = urlReaderIterator.next();

            Url url = new Url();
            url.setHref(urlResource.getString(ResourceStringDecoder.decode(new byte[]{})));

            String value = urlResource.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getBlog());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getFtp());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getHome());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getWork());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getHomePage());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                url.setCategory(UrlCategory.getProfile());
            }
            else {
                // Unlike email, address and phone, an unrecognised type is kept: a new UrlCategory
                // is built from the raw value, null included, instead of using a shared custom
                // constant.
                url.setCategory(new UrlCategory(value));
            }

            JsonReader fieldResource = urlResource.getObject(ResourceStringDecoder.decode(new byte[]{}));
            if ((fieldResource != null) && fieldResource.getBoolean(ResourceStringDecoder.decode(new byte[]{}))) {
                url.setPrefered(true);
            }
            contact.getUrls().add(url);
        }
    }

    /**
     * Adds one CustomerEvent per element; a date is set only when the element has a nested date
     * object, and the category is either anniversary or a new EventCategory built from the raw
     * type.
     */
    void fillEvents(Contact contact) {
        PropertyList events = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (events == null || events.getCount() == 0) {
            return;
        }

        Iterator<JsonReader> eventReaderIterator = ((Iterable<JsonReader>) (Iterable) events).iterator();

        while (eventReaderIterator.hasNext())
        {
            JsonReader eventReader = eventReaderIterator.next();

            CustomerEvent event = new CustomerEvent();
            // getObject is called twice, once as the presence test and once to fetch; without a
            // date object the event's DateTime is left as CustomerEvent sets it.
            if (eventReader.getObject(ResourceStringDecoder.decode(new byte[]{})) != null) {
                JsonReader dateResource = eventReader.getObject(ResourceStringDecoder.decode(new byte[]{}));
                // Three integer fields of the date object build the DateTime, each read with 0
                // passed as getInt's fallback, so an absent part reaches the constructor as 0.
                event.setDateTime(new DateTime(
                        dateResource.getInt(ResourceStringDecoder.decode(new byte[]{}), 0),
                        dateResource.getInt(ResourceStringDecoder.decode(new byte[]{}), 0),
                        dateResource.getInt(ResourceStringDecoder.decode(new byte[]{}), 0)));
            }
            String value = eventReader.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                event.setCategory(EventCategory.getAnniversary());
            }
            else {
                // The second constructor argument is always StringExtensions.EMPTY, so only the
                // raw type string distinguishes one non-anniversary event category from another.
                event.setCategory(new EventCategory(value, StringExtensions.EMPTY));
            }
            contact.getEvents().add(event);
        }
    }

    /**
     * Adds one InstantMessengerAddress per element, with the address copied as read and the
     * protocol string mapped to one of eight named categories; any other value is kept as a new
     * category.
     */
    void fillInstantMessengers(Contact contact) {
        PropertyList instantMessengers =
                this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));

        if (instantMessengers == null || instantMessengers.getCount() == 0) {
            return;
        }

        Iterator<JsonReader> instantMessengerReaderIterator = ((Iterable<JsonReader>) (Iterable) instantMessengers).iterator();
        while (instantMessengerReaderIterator.hasNext()) {
            JsonReader messengerResource = instantMessengerReaderIterator.next();

            InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
            instantMessengerAddress.setAddress(messengerResource.getString(ResourceStringDecoder.decode(new byte[]{})));

            String value = messengerResource.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getAIM());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getICQ());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getJabber());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getMSN());
            }
            else if ("qq".equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getQQ());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getSkype());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                instantMessengerAddress.setCategory(InstantMessengerCategory.getYahoo());
            }
            else {
                // Unmatched values, null included, become a new InstantMessengerCategory from the
                // raw string, as fillUrls does for links.
                instantMessengerAddress.setCategory(new InstantMessengerCategory(value));
            }
            contact.getInstantMessengers().add(instantMessengerAddress);
        }
    }

    /**
     * Adds one AssociatedPerson per relation element: the name is copied as read and the relation
     * type is tested against fourteen constants in order, the first equal one deciding the
     * category.
     */
    void fillAssociatedPersons(Contact contact) {
        PropertyList relations = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if (relations == null || relations.getCount() == 0) {
            return;
        }

        Iterator<JsonReader> relationReaderIterator = ((Iterable<JsonReader>) (Iterable) relations).iterator();
        while (relationReaderIterator.hasNext()) {
            JsonReader relationResource = relationReaderIterator.next();

            AssociatedPerson associatedPerson = new AssociatedPerson();

            associatedPerson.setName(relationResource.getString(ResourceStringDecoder.decode(new byte[]{})));

            String value = relationResource.getString(ResourceStringDecoder.decode(new byte[]{}));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getBrother());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getChild());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getDomesticPartner());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getFather());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getFriend());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getManager());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getMother());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getParent());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getPartner());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getReferredBy());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getRelative());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getSister());
            }
            else if (ResourceStringDecoder.decode(new byte[]{}).equals(value)) {
                associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
            }
            else {
                // Unmatched types, null included, become a new AssociatedPersonCategory from the
                // raw string rather than a shared constant.
                associatedPerson.setCategory(new AssociatedPersonCategory(value));
            }
            contact.getAssociatedPersons().add(associatedPerson);
        }
    }

    /**
     * Records a photo reference from the first photo entry without loading any image data: only
     * the path string and the contact's id are stored in the photo's id.
     */
    void fillPhoto(Contact contact) {
        PropertyList photos = this.source.getArray(ResourceStringDecoder.decode(new byte[]{}));
        if ((photos == null || photos.getCount() == 0)) {
            return;
        }

        JsonReader photoReader = photos.get(0);
        String path = photoReader.getString(ResourceStringDecoder.decode(new byte[]{}));

        ContactPhoto photo = new ContactPhoto();
        // Reads the contact's id, so this must run after buildContact has assigned it; on a
        // contact whose id was never set, the photo receives whatever getGoogleId returns at that
        // point.
        photo.getId().assignGoogleId(contact.getId().getGoogleId());
        // The path is stored in the photo's id under a decoded key, next to the id copied on the
        // previous line.
        photo.getId().put(ResourceStringDecoder.decode(new byte[]{}), path);
        // The format is set to -1 without inspecting any image bytes.
        photo.setPhotoImageFormat(-1);
        contact.setPhoto(photo);
    }

    /**
     * Creates and returns a new Contact filled from the source. The id is built first because
     * fillPhoto reads it; the other fill methods write separate parts of the contact and each
     * returns early when its array is absent.
     */
    public Contact buildContact() {
        Contact contact = new Contact();

        // The id string must contain at least one '/' with text after it: split drops trailing
        // empty strings, so "x/" yields one element and idValues[1] throws. For "a/b/c" the second
        // segment "b" is used.
        String idValue = this.source.getString(ResourceStringDecoder.decode(new byte[]{}));
        String[] idValues = idValue.split("/");
        // The chosen segment is paired with a second string field of the source and formatted by
        // LengthPrefixedValue.formatValue into the single string stored as the contact id.
        LengthPrefixedValue lengthPrefixedValue =
                new LengthPrefixedValue(
                        idValues[1],
                        this.source.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getId().assignGoogleId(LengthPrefixedValue.formatValue(lengthPrefixedValue));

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
        // Last in the sequence, after the id assignment above that it depends on.
        fillPhoto(contact);

        return contact;
    }
}
