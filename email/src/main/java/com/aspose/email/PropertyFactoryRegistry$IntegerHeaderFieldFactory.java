/*
 * Creates an IntegerHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$IntegerHeaderFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new IntegerHeaderField(headers, value);
    }
}
