package com.aspose.email;

class PropertyFactoryRegistry$ImapCommentHeaderFactory extends EntryFactory {

    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new ImapCommentHeader(headers, value);
    }
}
