package com.aspose.email;

class PropertyFactoryRegistry$NamedToggleFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new NamedToggle(headers, value);
    }
}
