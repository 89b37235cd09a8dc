/*
 * Converts a contact's postal address to and from a JSON object keyed by five decoded field names,
 * one each for city, country, state or province, street and postal code.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

class PhysicalAddressConverter extends DateTimeHelper {

    static ContactSourceEntry toBundle(MapiContactPhysicalAddress address) {
        if (address == null) {
            return null;
        }

        ContactSourceEntry b = new ContactSourceEntry();
        b.put(ResourceStringReader.decodeString(new byte[]{}), address.getCity());
        b.put(ResourceStringReader.decodeString(new byte[]{}), address.getCountry());
        b.put(ResourceStringReader.decodeString(new byte[]{}), address.getStateOrProvince());
        b.put(ResourceStringReader.decodeString(new byte[]{}), address.getStreet());
        b.put(ResourceStringReader.decodeString(new byte[]{}), address.getPostalCode());
        // If the object holds no entries after the five puts, null is returned, the same as for a
        // null address.
        if (b.isEmpty()) {
            return null;
        }

        return b;
    }

    /**
     * Always builds a new address, and each field takes whatever getString returns for its key.
     * The json argument is dereferenced without a check, so it must not be null.
     */
    static MapiContactPhysicalAddress fromBundle(ContactSourceEntry json) {
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        address.setCity(json.getString(ResourceStringReader.decodeString(new byte[]{})));
        address.setCountry(json.getString(ResourceStringReader.decodeString(new byte[]{})));
        address.setStateOrProvince(json.getString(ResourceStringReader.decodeString(new byte[]{})));
        address.setStreet(json.getString(ResourceStringReader.decodeString(new byte[]{})));
        address.setPostalCode(json.getString(ResourceStringReader.decodeString(new byte[]{})));
        return address;
    }
}
