/*
 * Creates a NamedHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$NamedHeaderFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new NamedHeaderField(headers, value);
    }
}
