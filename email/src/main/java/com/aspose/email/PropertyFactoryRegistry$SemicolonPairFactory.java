/*
 * Creates a SemicolonPair from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$SemicolonPairFactory extends EntryFactory{

    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new SemicolonPair(headers, value);
    }
}
