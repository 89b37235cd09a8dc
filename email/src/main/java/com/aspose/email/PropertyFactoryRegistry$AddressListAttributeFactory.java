/*
 * Creates an AddressListAttribute from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$AddressListAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new AddressListAttribute(headers, value);
    }
}
