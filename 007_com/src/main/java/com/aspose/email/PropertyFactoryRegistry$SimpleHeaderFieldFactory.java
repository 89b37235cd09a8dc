package com.aspose.email;

class PropertyFactoryRegistry$SimpleHeaderFieldFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new SimpleHeaderField(headers, value);
    }
}
