/*
 * Creates a DataPropertyValue from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$DataPropertyValueFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new DataPropertyValue(headers, value);
    }
}
