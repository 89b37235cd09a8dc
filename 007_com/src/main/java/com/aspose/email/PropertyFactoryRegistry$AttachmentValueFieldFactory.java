/*
 * Creates an AttachmentValueField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$AttachmentValueFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new AttachmentValueField(headers, value);
    }
}
