/*
 * Creates an ImapCommentHeader from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ImapCommentHeaderFactory extends EntryFactory {

    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ImapCommentHeader(headers, value);
    }
}
