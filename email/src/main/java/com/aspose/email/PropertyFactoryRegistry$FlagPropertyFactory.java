/*
 * Creates a FlagProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$FlagPropertyFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new FlagProperty(headers, value);
    }
}
