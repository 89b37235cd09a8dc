/*
 * Creates a ValueAttribute2 from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ValueAttribute2Factory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ValueAttribute2(headers, value);
    }
}
