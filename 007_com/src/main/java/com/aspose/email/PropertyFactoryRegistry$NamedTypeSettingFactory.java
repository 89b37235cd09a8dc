package com.aspose.email;

class PropertyFactoryRegistry$NamedTypeSettingFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new NamedTypeSetting(headers, value);
    }
}
