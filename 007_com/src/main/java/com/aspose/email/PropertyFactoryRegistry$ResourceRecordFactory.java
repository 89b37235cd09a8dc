/*
 * Creates a ResourceRecord from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ResourceRecordFactory extends EntryFactory{
    
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ResourceRecord(headers, value);
    }
}
