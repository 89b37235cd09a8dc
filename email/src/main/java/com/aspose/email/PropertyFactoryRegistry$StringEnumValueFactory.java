/*
 * Creates a StringEnumValue from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringEnumValueFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringEnumValue(headers, value);
    }
}
