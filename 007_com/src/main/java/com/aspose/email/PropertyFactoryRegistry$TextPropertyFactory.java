package com.aspose.email;

class PropertyFactoryRegistry$TextPropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new TextProperty(headers, value);
    }
}
