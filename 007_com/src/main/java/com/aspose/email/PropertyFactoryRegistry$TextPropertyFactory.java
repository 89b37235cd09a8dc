/*
 * Creates a TextProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextPropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextProperty(headers, value);
    }
}
