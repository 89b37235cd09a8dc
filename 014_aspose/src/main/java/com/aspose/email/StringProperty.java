/*
 * Holds a string-typed property value as a CommaSeparatedList: setContent replaces the whole list
 * from the given text, and getText renders it back through the list's toString.
 */
package com.aspose.email;

class StringProperty extends PropertyBase 
{
    private CommaSeparatedList content;

    public StringProperty() {
        super(StringType);
        content = new CommaSeparatedList();
    }

    public StringProperty(HeaderCollection2 headers, String value) {
        super(StringType, headers);
        setContent(value);
    }

    public final CommaSeparatedList getContent() {
        return content;
    }

    @Override
    protected void setContent(String value) {
        content = new CommaSeparatedList(value);
    }

    @Override
    protected String getText() {
        return getContent().toString();
    }

}
