/*
 * Creates a TypedHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TypedHeaderFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TypedHeaderField(headers, value);
    }
}
