package com.aspose.email;

class PropertyFactoryRegistry$TextPropertyItemFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new TextPropertyItem(headers, value);
    }
}
