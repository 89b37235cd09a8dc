/*
 * Creates an ImapKeywordHeader from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ImapKeywordHeaderFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ImapKeywordHeader(headers, value);
    }
}
