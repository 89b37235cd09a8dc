/*
 * Creates a StringFlaggedPropertyW from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringFlaggedPropertyWFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringFlaggedPropertyW(headers, value);
    }
}
