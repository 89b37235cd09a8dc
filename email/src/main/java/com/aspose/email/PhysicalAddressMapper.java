/*
 * Converts a contact's physical address to and from a JSON property bag with five fields: city,
 * country, state or province, street and postal code.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class PhysicalAddressMapper extends ValueReader {

    static JsonReader toPropertyBag(MapiContactPhysicalAddress address) {
        if (address == null) {
            // A null address gives no bag, rather than an empty object.
            return null;
        }

        JsonReader json = new JsonReader();
        json.put(ResourceStringDecoder.decode(new byte[]{}), address.getCity());
        json.put(ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
        json.put(ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
        json.put(ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
        json.put(ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());

        // When the JSON object stays empty after the five puts, null is returned, so callers get
        // null for an address with nothing to write.
        return json.isEmpty() ? null : json;
    }

    /**
     * Always returns a new address, filled with whatever the five keys hold. The bag must not be
     * null, since it is read without a check.
     */
    static MapiContactPhysicalAddress fromPropertyBag(JsonReader json) {
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        address.setCity(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        address.setCountry(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        address.setStateOrProvince(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        address.setStreet(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        address.setPostalCode(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        return address;
    }
}
