/*
 * Converts a MapiContact to and from a ContactSourceEntry property bag, and builds a
 * MapiContactCollection from a bundle that holds an array of such bags. toPropertyBag reads name,
 * personal, professional, address, date, category, e-mail and telephone data and writes only the
 * values it finds. fromPropertyBag reverses that mapping field by field, then applies any further
 * properties that MapiPropertyParser reads from the same bag. readContactCollection runs
 * fromPropertyBag on each array entry and stamps each contact with an encoded ItemIdentifier.
 * Dates go out through formatUniversal and come back through parseDateTime, so the two must agree
 * on one text format.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

/**
 * Extends DateTimeHelper so that the unqualified helpers formatUniversal, parseDateTime and
 * readStringArray, none of which this class defines or imports, resolve through inheritance.
 */
class ContactConverter2 extends DateTimeHelper {
    /**
     * Single string values go through putOptional; arrays, nested entries and formatted dates go
     * through put only after the code has checked them for null or emptiness. The section getters
     * (getNameInfo, getPersonalInfo and so on) are dereferenced without checks, so a contact that
     * returns null for any of them fails with a NullPointerException.
     */
    static ContactSourceEntry toPropertyBag(MapiContact contact) {
        ContactSourceEntry bag = new ContactSourceEntry();
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getDisplayName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getInitials());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getGeneration());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getGivenName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getMiddleName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getNickname());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getSurname());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getSpouseName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getNotes());
        // Children are written as a JSON array only when there is at least one, so a null and an
        // empty array both leave the key out, and fromPropertyBag then leaves the children unset.
        String[] children = contact.getPersonalInfo().getChildren();
        if ((children != null) && (children.length > 0)) {
            JsonArray arr = new JsonArray();
            for (String c : children) {
                arr.add(c);
            }

            bag.put(StringDecoder.decodeString(new byte[]{}), (Object) arr);
        }

        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getAssistant());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getManagerName());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getOfficeLocation());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getProfession());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getTitle());
        // Each address is converted only when present, so a missing address adds no key and the
        // matching has check in fromPropertyBag skips it.
        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
            bag.putOptional(StringDecoder.decodeString(new byte[]{}), PhysicalAddressConverter.toBundle(contact.getPhysicalAddresses().getWorkAddress()));
        }

        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
            bag.putOptional(StringDecoder.decodeString(new byte[]{}), PhysicalAddressConverter.toBundle(contact.getPhysicalAddresses().getHomeAddress()));
        }

        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
            bag.putOptional(StringDecoder.decodeString(new byte[]{}), PhysicalAddressConverter.toBundle(contact.getPhysicalAddresses().getOtherAddress()));
        }

        // A timestamp is written only when both the property and its DateTime value exist. It is
        // formatted by formatUniversal, and fromPropertyBag reads it back with parseDateTime into
        // a new property with the same tag.
        MapiProperty lastModificationTime = contact.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (lastModificationTime != null) {
            DateTime val = lastModificationTime.getDateTimeValue();
            if (val != null) {
                bag.put(StringDecoder.decodeString(new byte[]{}), (Object) formatUniversal(val));
            }
        }

        MapiProperty creationTime = contact.getProperty(KnownPropertyList.CREATION_TIME);
        if (creationTime != null) {
            DateTime val = creationTime.getDateTimeValue();
            if (val != null) {
                bag.put(StringDecoder.decodeString(new byte[]{}), (Object) formatUniversal(val));
            }
        }

        // The birthday is read here from the BIRTHDAY property, but fromPropertyBag restores it
        // through getEvents().setBirthdayDateTime instead of adding a property.
        MapiProperty birthday = contact.getProperty(KnownPropertyList.BIRTHDAY);
        if (birthday != null) {
            DateTime val = birthday.getDateTimeValue();
            if (val != null) {
                bag.put(StringDecoder.decodeString(new byte[]{}), (Object) formatUniversal(val));
            }
        }

        // Categories follow the same rule as children: the array is written only when it has at
        // least one element.
        String[] categories = contact.getCategories();
        if ((categories != null) && (categories.length > 0)) {
            JsonArray arr = new JsonArray();
            for (String c : categories) {
                arr.add(c);
            }

            bag.put(StringDecoder.decodeString(new byte[]{}), (Object) arr);
        }

        // The three e-mail slots become objects in one array, in slot order. A null slot is
        // skipped, and so is an entry that ends up empty after both putOptional calls. Positions
        // can therefore shift: with only Email2 and Email3 set, the array holds two objects, and
        // fromPropertyBag reads them back as Email1 and Email2.
        MapiContactElectronicAddress e1 = contact.getElectronicAddresses().getEmail1();
        MapiContactElectronicAddress e2 = contact.getElectronicAddresses().getEmail2();
        MapiContactElectronicAddress e3 = contact.getElectronicAddresses().getEmail3();
        JsonArray emails = new JsonArray();
        if (e1 != null) {
            ContactSourceEntry be = new ContactSourceEntry();
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e1.getDisplayName());
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e1.getEmailAddress());
            if (!be.isEmpty()) {
                emails.add(be);
            }
        }

        if (e2 != null) {
            ContactSourceEntry be = new ContactSourceEntry();
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e2.getDisplayName());
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e2.getEmailAddress());
            if (!be.isEmpty()) {
                emails.add(be);
            }
        }

        if (e3 != null) {
            ContactSourceEntry be = new ContactSourceEntry();
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e3.getDisplayName());
            be.putOptional(StringDecoder.decodeString(new byte[]{}), e3.getEmailAddress());
            if (!be.isEmpty()) {
                emails.add(be);
            }
        }

        if (!emails.isEmpty()) {
            bag.put(StringDecoder.decodeString(new byte[]{}), (Object) emails);
        }

        // Example for this group: business "1", business2 "" and company main "3" give ["1","3"],
        // because the empty string is skipped. Read back, "3" lands in Business2 because
        // fromPropertyBag maps by array index. With all three numbers set, the company main number
        // is not written.
        String[] phones = new String[3];
        phones[0] = contact.getTelephones().getBusinessTelephoneNumber();
        phones[1] = contact.getTelephones().getBusiness2TelephoneNumber();
        phones[2] = contact.getTelephones().getCompanyMainTelephoneNumber();
        JsonArray arrPhones = new JsonArray();
        // at most two non-empty numbers are kept per group
        for (String p1 : phones) {
            if (((p1 == null) || p1.isEmpty())) {
                continue;
            }

            if (arrPhones.size() < 2) {
                arrPhones.add(p1);
            }
        }

        if (!arrPhones.isEmpty()) {
            bag.put(StringDecoder.decodeString(new byte[]{}), (Object) arrPhones);
        }

        // The home group uses the same filtering and cap. With home, home2 and other numbers all
        // set, the other number is not written.
        phones = new String[3];
        phones[0] = contact.getTelephones().getHomeTelephoneNumber();
        phones[1] = contact.getTelephones().getHome2TelephoneNumber();
        phones[2] = contact.getTelephones().getOtherTelephoneNumber();
        JsonArray arrPhones1 = new JsonArray();
        for (String p1 : phones) {
            if (((p1 == null) || p1.isEmpty())) {
                continue;
            }

            if (arrPhones1.size() < 2) {
                arrPhones1.add(p1);
            }
        }

        if (!arrPhones1.isEmpty()) {
            bag.put(StringDecoder.decodeString(new byte[]{}), (Object) arrPhones1);
        }

        // Mobile number and subject are plain single values.
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
        bag.putOptional(StringDecoder.decodeString(new byte[]{}), contact.getSubject());
        return bag;
    }

    /**
     * Each string field is assigned straight from bag.getString with no presence check, so
     * whatever getString yields for an absent key is stored. Arrays, addresses, dates and e-mails
     * are set only when the bag provides them.
     */
    static MapiContact fromPropertyBag(ContactSourceEntry bag) {
        MapiContact contact = new MapiContact();
        contact.getNameInfo().setDisplayName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setInitials(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setGeneration(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setGivenName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setMiddleName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setNickname(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getNameInfo().setSurname(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getPersonalInfo().setBusinessHomePage(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getPersonalInfo().setSpouseName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getPersonalInfo().setNotes(bag.getString(StringDecoder.decodeString(new byte[]{})));
        // readStringArray returns an array that may be null. Children are set only when the array
        // is non-null and non-empty, so an empty array in the bag leaves the contact's default in
        // place.
        String[] children = readStringArray(bag, StringDecoder.decodeString(new byte[]{}));
        if (((children != null) && (children.length > 0))) {
            contact.getPersonalInfo().setChildren(children);
        }

        contact.getProfessionalInfo().setAssistant(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setCompanyName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setDepartmentName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setManagerName(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setOfficeLocation(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setProfession(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.getProfessionalInfo().setTitle(bag.getString(StringDecoder.decodeString(new byte[]{})));
        // Each address is rebuilt only when its key is present, using getObject for the nested
        // entry and PhysicalAddressConverter.fromBundle to convert it.
        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getPhysicalAddresses().setWorkAddress(
                    PhysicalAddressConverter.fromBundle(
                            bag.getObject(StringDecoder.decodeString(new byte[]{}))));
        }

        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getPhysicalAddresses().setHomeAddress(
                    PhysicalAddressConverter.fromBundle(
                            bag.getObject(StringDecoder.decodeString(new byte[]{}))));
        }

        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getPhysicalAddresses().setOtherAddress(
                    PhysicalAddressConverter.fromBundle(
                            bag.getObject(StringDecoder.decodeString(new byte[]{}))));
        }

        // Last-modification and creation times are added to the property list as new MapiProperty
        // objects holding the parsed DateTime.
        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getProperties().add(new MapiProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                    parseDateTime(bag, StringDecoder.decodeString(new byte[]{}))));
        }

        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getProperties().add(new MapiProperty(KnownPropertyList.CREATION_TIME,
                    parseDateTime(bag, StringDecoder.decodeString(new byte[]{}))));
        }

        if (bag.has(StringDecoder.decodeString(new byte[]{}))) {
            contact.getEvents().setBirthdayDateTime(parseDateTime(bag, StringDecoder.decodeString(new byte[]{})));
        }

        String[] categories = readStringArray(bag, StringDecoder.decodeString(new byte[]{}));
        if ((categories != null) && (categories.length > 0)) {
            contact.setCategories(categories);
        }

        // Each array element is cast to ContactSourceEntry through a raw Iterable, so an element
        // of any other type throws ClassCastException when the loop reaches it. Elements after the
        // third still advance n but match no case and are ignored.
        JsonArray emails = bag.getArray(StringDecoder.decodeString(new byte[]{}));
        if (emails != null) {
            int n = 0;
            // the first three entries fill Email1, Email2 and Email3
            for (ContactSourceEntry email : (Iterable<ContactSourceEntry>) (Iterable) emails) {
                // Display name and address come from the entry, while the middle constructor
                // argument does not depend on the entry at all.
                MapiContactElectronicAddress address = new MapiContactElectronicAddress(
                        email.getString(StringDecoder.decodeString(new byte[]{})),
                        StringDecoder.decodeString(new byte[]{}),
                        email.getString(StringDecoder.decodeString(new byte[]{})));

                switch (n) {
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

                n++;
            }
        }

        // The array index selects the slot: 0 is business, 1 is business2 and 2 is company main.
        // toPropertyBag writes at most two numbers, so index 2 is reached only for bags built
        // elsewhere, and any element after the third is ignored.
        String[] businessPhones = readStringArray(bag, StringDecoder.decodeString(new byte[]{}));
        if (businessPhones != null) {
            for (int n = 0; n < businessPhones.length; n++) {
                switch (n) {
                    case 0:
                        contact.getTelephones().setBusinessTelephoneNumber(businessPhones[n]);
                        break;
                    case 1:
                        contact.getTelephones().setBusiness2TelephoneNumber(businessPhones[n]);
                        break;
                    case 2:
                        contact.getTelephones().setCompanyMainTelephoneNumber(businessPhones[n]);
                        break;
                }
            }
        }

        // Home numbers map the same way by index: 0 is home, 1 is home2 and 2 is other.
        String[] homePhones = readStringArray(bag, StringDecoder.decodeString(new byte[]{}));
        if (homePhones != null) {
            for (int n = 0; n < homePhones.length; n++) {
                switch (n) {
                    case 0:
                        contact.getTelephones().setHomeTelephoneNumber(homePhones[n]);
                        break;
                    case 1:
                        contact.getTelephones().setHome2TelephoneNumber(homePhones[n]);
                        break;
                    case 2:
                        contact.getTelephones().setOtherTelephoneNumber(homePhones[n]);
                        break;
                }
            }
        }

        contact.getTelephones().setMobileTelephoneNumber(bag.getString(StringDecoder.decodeString(new byte[]{})));
        contact.setSubject(bag.getString(StringDecoder.decodeString(new byte[]{})));

        // Runs after every named setter above, so any property it applies is set after those
        // fields, on the same contact.
        Iterator iterator = MapiPropertyParser.readPropertyCollection(bag).get_Values().iterator();
        while (iterator.hasNext()) {
            contact.setProperty((MapiProperty) iterator.next());
        }

        return contact;
    }

    /**
     * Returns an empty collection when the bundle lacks the array key. Otherwise it converts each
     * entry in array order and adds the contacts in that order.
     */
    static MapiContactCollection readContactCollection(ContactSourceEntry bundle, ItemIdentifier container, String parentPath) {
        MapiContactCollection apiPage = new MapiContactCollection();
        if (bundle.has(StringDecoder.decodeString(new byte[]{}))) {
            JsonArray value = bundle.getArray(StringDecoder.decodeString(new byte[]{}));
            for (ContactSourceEntry entry : (Iterable<ContactSourceEntry>) (Iterable) value) {
                MapiContact contact = fromPropertyBag(entry);
                // The identifier combines the container's type, flags and extra value with two
                // strings read from the entry and the given parentPath. Its encoded form is stored
                // under OBJECT_URI.
                ItemIdentifier id = new ItemIdentifier(container.getType(), entry.getString(""), entry.getString(StringDecoder.decodeString(new byte[]{})), parentPath, container.getFlags(), container.getExtra());
                contact.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
                apiPage.add(contact);
            }
        }

        return apiPage;
    }
}
