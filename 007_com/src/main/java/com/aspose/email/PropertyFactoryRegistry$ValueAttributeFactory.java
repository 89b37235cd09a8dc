package com.aspose.email;

class PropertyFactoryRegistry$ValueAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new ValueAttribute(headers, value);
    }
}
