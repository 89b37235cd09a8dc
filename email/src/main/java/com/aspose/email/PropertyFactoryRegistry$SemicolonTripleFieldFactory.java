/*
 * Creates a SemicolonTripleField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$SemicolonTripleFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new SemicolonTripleField(headers, value);
    }
}
