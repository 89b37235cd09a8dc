/*
 * Converts a MapiContact to and from a JSON property bag (JsonReader) and builds contact
 * collections from a JSON array of such bags. toPropertyBag writes names, personal, professional,
 * address, date, category, email and phone fields under keys from ResourceStringDecoder, guarding
 * lists, dates and emails with null and emptiness checks. fromPropertyBag reads the same groups
 * back in the same order and then applies any further MAPI properties that MapiPropertyParser
 * finds in the bag. readContactCollection runs fromPropertyBag on each array element and gives
 * each contact an encoded EntryIdentifier built from the parent identifier and a path. Addresses
 * in both directions go through PhysicalAddressConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

class ContactConverter3 extends ValueReader {
    /**
     * Builds a new JsonReader from the contact without changing it; scalar strings go through
     * putIfNotNull, while lists, dates and email entries are put only after explicit checks, so a
     * key absent from the result means the source value was null or empty.
     */
    static JsonReader toPropertyBag(MapiContact contact) {
        JsonReader json = new JsonReader();

        // Names
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getGeneration());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());

        // Personal
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getNotes());

        String[] children = contact.getPersonalInfo().getChildren();
        // A null or zero-length children array leaves the key out entirely rather than writing an
        // empty list; each child string is copied into a PropertyList in array order.
        if (children != null && children.length > 0) {
            PropertyList childList = new PropertyList();
            for(String child : children) {
                childList.add(child);
            }
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) childList);
        }

        // Professional
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getOfficeLocation());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());

        // Addresses.
        if (contact.getPhysicalAddresses().getWorkAddress() != null)
            json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getWorkAddress()));

        // Each address is converted only when present, so PhysicalAddressConverter.toPropertyBag
        // is never called with a null address; the work address above follows the same rule.
        if (contact.getPhysicalAddresses().getHomeAddress() != null)
            json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getHomeAddress()));

        if (contact.getPhysicalAddresses().getOtherAddress() != null)
            json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getOtherAddress()));

        // Dates
        MapiProperty property;
        // Dates are read from the raw MAPI property by tag rather than through a typed accessor; a
        // missing property or a null DateTime both omit the key, and present values are written as
        // strings by formatUniversal.
        property = contact.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (property != null) {
            DateTime time = property.getDateTime();
            if (time != null)
                json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) formatUniversal(time));
        }

        property = contact.getProperty(KnownPropertyList.CREATION_TIME);
        if (property != null) {
            DateTime time = property.getDateTime();
            if (time != null)
                json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) formatUniversal(time));
        }

        property = contact.getProperty(KnownPropertyList.BIRTHDAY);
        if (property != null) {
            DateTime time = property.getDateTime();
            if (time != null)
                json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) formatUniversal(time));
        }

        // Other
        String[] categories = contact.getCategories();
        // Categories follow the same rule as children: written as a list only when there is at
        // least one element.
        if (categories != null && categories.length > 0) {
            PropertyList categoryList = new PropertyList();
            for(String category : categories) {
                categoryList.add(category);
            }
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) categoryList);
        }

        // Contact information
        MapiContactElectronicAddress email1 = contact.getElectronicAddresses().getEmail1();
        MapiContactElectronicAddress email2 = contact.getElectronicAddresses().getEmail2();
        MapiContactElectronicAddress email3 = contact.getElectronicAddresses().getEmail3();
        // Email entries are appended in order Email1, Email2, Email3, but only for addresses that
        // are non-null and yield a non-empty entry, so the list closes up: with Email1 null and
        // Email2 set, Email2's entry sits at index 0.
        PropertyList emailList = new PropertyList();

        if (email1 != null) {
            JsonReader entry = new JsonReader();
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email1.getDisplayName());
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email1.getEmailAddress());
            if (!entry.isEmpty())
                emailList.add(entry);
        }

        if (email2 != null) {
            JsonReader entry = new JsonReader();
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email2.getDisplayName());
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email2.getEmailAddress());
            if (!entry.isEmpty())
                emailList.add(entry);
        }

        if (email3 != null) {
            JsonReader entry = new JsonReader();
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email3.getDisplayName());
            entry.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), email3.getEmailAddress());
            if (!entry.isEmpty())
                emailList.add(entry);
        }

        // The email key is written only when at least one entry survived the checks above.
        if (!emailList.isEmpty())
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) emailList);

        String[] businessNumbers = { contact.getTelephones().getBusinessTelephoneNumber(),
                contact.getTelephones().getBusiness2TelephoneNumber(),
                contact.getTelephones().getCompanyMainTelephoneNumber() };

        // At most two non-empty numbers are written
        PropertyList businessPhones = new PropertyList();
        // The size check means the third number is used only when one of the first two is null or
        // empty; for example business null, business2 "111" and company main "333" give ["111",
        // "333"], while three set numbers drop company main.
        for(String number : businessNumbers) {
            if (number != null && !number.isEmpty() && businessPhones.size() < 2)
                businessPhones.add(number);
        }
        if (!businessPhones.isEmpty())
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) businessPhones);

        String[] homeNumbers = { contact.getTelephones().getHomeTelephoneNumber(),
                contact.getTelephones().getHome2TelephoneNumber(),
                contact.getTelephones().getOtherTelephoneNumber() };
        PropertyList homePhones = new PropertyList();
        // Same two-slot rule for home, home2 and other numbers, in that order of preference.
        for(String number : homeNumbers) {
            if (number != null && !number.isEmpty() && homePhones.size() < 2)
                homePhones.add(number);
        }
        if (!homePhones.isEmpty())
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) homePhones);

        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
        json.putIfNotNull(ResourceStringDecoder.decode(new byte[]{}), contact.getSubject());

        return json;
    }

    /**
     * Fills a new MapiContact from the bag; scalar fields are set directly from json.getString, so
     * whatever it returns for a missing key is what the setter receives, whereas lists, addresses
     * and dates are applied only when present.
     */
    static MapiContact fromPropertyBag(JsonReader json) {
        MapiContact contact = new MapiContact();

        // Names
        contact.getNameInfo().setDisplayName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setInitials(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setGeneration(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setGivenName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setMiddleName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setNickname(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setSurname(json.getString(ResourceStringDecoder.decode(new byte[]{})));

        // Personal
        contact.getPersonalInfo().setBusinessHomePage(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getPersonalInfo().setSpouseName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getPersonalInfo().setNotes(json.getString(ResourceStringDecoder.decode(new byte[]{})));

        // A null or empty array leaves the contact's children as the new MapiContact has them;
        // only a non-empty array is set.
        String[] children = readStringArray(json, ResourceStringDecoder.decode(new byte[]{}));
        if (children != null && children.length > 0)
            contact.getPersonalInfo().setChildren(children);

        // Professional
        contact.getProfessionalInfo().setAssistant(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setCompanyName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setDepartmentName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setManagerName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setOfficeLocation(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setProfession(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setTitle(json.getString(ResourceStringDecoder.decode(new byte[]{})));

        // Addresses.
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getPhysicalAddresses().setWorkAddress(PhysicalAddressConverter.fromPropertyBag(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));

        // json.has guards each address, so PhysicalAddressConverter.fromPropertyBag is only given
        // an object that exists under its key; the work address above follows the same rule.
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getPhysicalAddresses().setHomeAddress(PhysicalAddressConverter.fromPropertyBag(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));

        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getPhysicalAddresses().setOtherAddress(PhysicalAddressConverter.fromPropertyBag(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));

        // Dates
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getProperties().add(new MapiProperty(KnownPropertyList.LAST_MODIFICATION_TIME, readUtcDate(json, ResourceStringDecoder.decode(new byte[]{}))));

        // Creation and modification times are added as new MapiProperty entries to the property
        // collection, while the birthday below goes through getEvents().setBirthdayDate; each date
        // is parsed by readUtcDate only when its key exists.
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getProperties().add(new MapiProperty(KnownPropertyList.CREATION_TIME, readUtcDate(json, ResourceStringDecoder.decode(new byte[]{}))));

        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            contact.getEvents().setBirthdayDate(readUtcDate(json, ResourceStringDecoder.decode(new byte[]{})));

        // Other
        String[] categories = readStringArray(json, ResourceStringDecoder.decode(new byte[]{}));
        if (categories != null && categories.length > 0)
            contact.setCategories(categories);

        // Contact information
        PropertyList emailList = json.getArray(ResourceStringDecoder.decode(new byte[]{}));
        // Entries are assigned by position, index 0 to Email1, 1 to Email2 and 2 to Email3; a
        // fourth or later element is still constructed but matches no case. Each element must be a
        // JsonReader or the loop cast throws ClassCastException, and the middle constructor
        // argument is a fixed decoded string, not a value read from the item.
        if (emailList != null) {
            int i = 0;
            for (JsonReader item : (Iterable<JsonReader>) (Iterable) emailList) {
                MapiContactElectronicAddress address = new MapiContactElectronicAddress(item.getString(ResourceStringDecoder.decode(new byte[]{})),
                        ResourceStringDecoder.decode(new byte[]{}), item.getString(ResourceStringDecoder.decode(new byte[]{})));
                switch (i) {
                    case 0:
                        contact.getElectronicAddresses().setEmail1(address);
                        break;
                    case 1:
                        contact.getElectronicAddresses().setEmail2(address);
                        break;
                    case 2:
                        contact.getElectronicAddresses().setEmail3(address);
                        break;
                }
                i++;
            }
        }

        String[] businessPhones = readStringArray(json, ResourceStringDecoder.decode(new byte[]{}));
        // Numbers are assigned by position, not by the slot they came from: ["111", "333"] sets
        // the business number to "111" and business2 to "333", leaving company main unset.
        if (businessPhones != null) {
            for (int i = 0; i < businessPhones.length; i++) {
                switch (i) {
                    case 0:
                        contact.getTelephones().setBusinessTelephoneNumber(businessPhones[i]);
                        break;
                    case 1:
                        contact.getTelephones().setBusiness2TelephoneNumber(businessPhones[i]);
                        break;
                    case 2:
                        contact.getTelephones().setCompanyMainTelephoneNumber(businessPhones[i]);
                        break;
                }
            }
        }
        String[] homePhones = readStringArray(json, ResourceStringDecoder.decode(new byte[]{}));
        // Positional assignment as for business phones: index 0 to home, 1 to home2, 2 to other.
        if (homePhones != null) {
            for (int i = 0; i < homePhones.length; i++) {
                switch (i) {
                    case 0:
                        contact.getTelephones().setHomeTelephoneNumber(homePhones[i]);
                        break;
                    case 1:
                        contact.getTelephones().setHome2TelephoneNumber(homePhones[i]);
                        break;
                    case 2:
                        contact.getTelephones().setOtherTelephoneNumber(homePhones[i]);
                        break;
                }
            }
        }

        contact.getTelephones().setMobileTelephoneNumber(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        contact.setSubject(json.getString(ResourceStringDecoder.decode(new byte[]{})));

        // Copy the remaining properties read from the JSON
        Iterator iterator = MapiPropertyParser.readProperties(json).get_Values().iterator();
        // These properties are applied last, after every typed setter above, one setProperty call
        // per value of the collection MapiPropertyParser built from the whole bag.
        while (iterator.hasNext()) {
            contact.setProperty((MapiProperty) iterator.next());
        }

        return contact;
    }

    /**
     * Returns an empty collection when the array key is absent. Each element becomes a contact via
     * fromPropertyBag, and its identifier takes type, version and owner from parentId, two id
     * strings from the element and the given path, so parentId must be non-null whenever the array
     * has elements.
     */
    static MapiContactCollection readContactCollection(JsonReader json, EntryIdentifier parentId, String path) {
        MapiContactCollection contacts = new MapiContactCollection();

        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            for(JsonReader item : (Iterable<JsonReader>) (Iterable) json.getArray(ResourceStringDecoder.decode(new byte[]{}))) {
                MapiContact contact = fromPropertyBag(item);
                EntryIdentifier entryId = new EntryIdentifier(parentId.getType(), item.getString(""), item.getString(ResourceStringDecoder.decode(new byte[]{})), path, parentId.getVersion(), parentId.getOwnerId());
                // Set only after fromPropertyBag has finished, so this is the last write to the
                // contact's OBJECT_URI.
                contact.setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());

                contacts.add(contact);
            }
        return contacts;
    }
}
