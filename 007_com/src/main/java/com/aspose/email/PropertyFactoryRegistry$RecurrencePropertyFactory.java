package com.aspose.email;

class PropertyFactoryRegistry$RecurrencePropertyFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new RecurrenceProperty(headers, value);
    }
}
