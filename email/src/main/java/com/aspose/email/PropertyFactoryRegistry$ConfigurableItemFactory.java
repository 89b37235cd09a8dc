/*
 * Creates a ConfigurableItem from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ConfigurableItemFactory extends EntryFactory{

    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ConfigurableItem(headers, value);
    }
}
