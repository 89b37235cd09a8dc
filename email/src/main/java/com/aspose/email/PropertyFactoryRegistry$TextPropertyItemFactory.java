/*
 * Creates a TextPropertyItem from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextPropertyItemFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextPropertyItem(headers, value);
    }
}
