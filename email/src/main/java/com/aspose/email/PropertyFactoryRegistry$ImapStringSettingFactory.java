/*
 * Creates an ImapStringSetting from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ImapStringSettingFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ImapStringSetting(headers, value);
    }
}
