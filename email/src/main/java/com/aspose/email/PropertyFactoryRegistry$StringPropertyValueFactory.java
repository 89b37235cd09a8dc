/*
 * Creates a StringPropertyValue from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringPropertyValueFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringPropertyValue(headers, value);
    }
}
