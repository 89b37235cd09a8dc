/*
 * Creates a MailboxAttribute from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$MailboxAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new MailboxAttribute(headers, value);
    }
}
