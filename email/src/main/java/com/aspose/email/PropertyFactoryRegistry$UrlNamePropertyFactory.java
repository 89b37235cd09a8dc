/*
 * Creates a UrlNameProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$UrlNamePropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new UrlNameProperty(headers, value);
    }
}
