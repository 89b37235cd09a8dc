package com.aspose.email;

class PropertyFactoryRegistry$StringPropertyValueFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new StringPropertyValue(headers, value);
    }
}
