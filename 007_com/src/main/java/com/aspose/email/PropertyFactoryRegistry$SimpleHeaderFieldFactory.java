/*
 * Creates a SimpleHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$SimpleHeaderFieldFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new SimpleHeaderField(headers, value);
    }
}
