/*
 * Creates a ValueAttribute from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ValueAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ValueAttribute(headers, value);
    }
}
