/*
 * Creates a RecurrenceProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$RecurrencePropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new RecurrenceProperty(headers, value);
    }
}
