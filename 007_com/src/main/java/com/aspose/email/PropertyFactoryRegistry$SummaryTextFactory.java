/*
 * Creates a SummaryText from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$SummaryTextFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new SummaryText(headers, value);
    }
}
