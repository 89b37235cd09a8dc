/*
 * Creates a DateTimeZoneProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$DateTimeZonePropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new DateTimeZoneProperty(headers, value);
    }
}
