/*
 * Creates an ImapCommaListHeader from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ImapCommaListHeaderFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ImapCommaListHeader(headers, value);
    }
}
