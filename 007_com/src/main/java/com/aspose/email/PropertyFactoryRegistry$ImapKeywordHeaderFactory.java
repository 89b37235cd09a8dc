package com.aspose.email;

class PropertyFactoryRegistry$ImapKeywordHeaderFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new ImapKeywordHeaderFactory(headers, value);
    }
}
