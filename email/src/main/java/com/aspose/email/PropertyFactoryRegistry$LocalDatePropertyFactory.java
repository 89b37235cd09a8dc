/*
 * Creates a LocalDateProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$LocalDatePropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new LocalDateProperty(headers, value);
    }
}
