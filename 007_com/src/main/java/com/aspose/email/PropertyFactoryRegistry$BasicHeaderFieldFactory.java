/*
 * Creates a BasicHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$BasicHeaderFieldFactory extends EntryFactory{
    
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new BasicHeaderField(headers, value);
    }
}
