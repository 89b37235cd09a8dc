/*
 * Maps a contact's postal address to and from a JSON bag using five decoded keys, for the city,
 * country, state or province, street and postal code.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class PhysicalAddressConverter extends DateTimeParser2 {

    /**
     * Null input, or an address whose fields add nothing to the bag, gives null rather than an
     * empty object.
     */
    static JsonObject toPropertyBag(MapiContactPhysicalAddress physicalAddress) {
        if (physicalAddress == null)
            return null;
        JsonObject bag = new JsonObject();
        bag.addOptional(StringDecoder.decode(new byte[]{}), physicalAddress.getCity());
        bag.addOptional(StringDecoder.decode(new byte[]{}), physicalAddress.getCountry());
        bag.addOptional(StringDecoder.decode(new byte[]{}), physicalAddress.getStateOrProvince());
        bag.addOptional(StringDecoder.decode(new byte[]{}), physicalAddress.getStreet());
        bag.addOptional(StringDecoder.decode(new byte[]{}), physicalAddress.getPostalCode());
        return bag.isEmpty() ? null : bag;
    }

    static MapiContactPhysicalAddress fromPropertyBag(JsonObject bag) {
        // Every field is read and set whatever the bag holds, so a partial bag still yields an
        // address object.
        MapiContactPhysicalAddress physicalAddress = new MapiContactPhysicalAddress();
        physicalAddress.setCity(bag.getString(StringDecoder.decode(new byte[]{})));
        physicalAddress.setCountry(bag.getString(StringDecoder.decode(new byte[]{})));
        physicalAddress.setStateOrProvince(bag.getString(StringDecoder.decode(new byte[]{})));
        physicalAddress.setStreet(bag.getString(StringDecoder.decode(new byte[]{})));
        physicalAddress.setPostalCode(bag.getString(StringDecoder.decode(new byte[]{})));
        return physicalAddress;
    }
}
