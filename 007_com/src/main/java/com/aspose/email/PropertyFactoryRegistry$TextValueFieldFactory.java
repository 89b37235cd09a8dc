package com.aspose.email;

class PropertyFactoryRegistry$TextValueFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new TextValueField(headers, value);
    }
}
