package com.aspose.email;

class PropertyFactoryRegistry$StringFlaggedPropertyWFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new StringFlaggedPropertyW(headers, value);
    }
}
