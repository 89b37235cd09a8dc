/*
 * Creates a StringFlaggedProperty from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringFlaggedPropertyFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringFlaggedProperty(headers, value);
    }
}
