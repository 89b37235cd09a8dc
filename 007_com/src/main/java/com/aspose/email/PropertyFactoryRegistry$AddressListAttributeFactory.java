package com.aspose.email;

class PropertyFactoryRegistry$AddressListAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new AddressListAttribute(headers, value);
    }
}
