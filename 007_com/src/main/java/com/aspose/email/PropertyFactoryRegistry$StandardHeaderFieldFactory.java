/*
 * Creates a StandardHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StandardHeaderFieldFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StandardHeaderField(headers, value);
    }
}
