/*
 * Holds one content line of the name kind with a string value stored as given; the text
 * constructor sets the kind first.
 */
package com.aspose.email;

class NameProperty extends ContentLine {
    private String value;

    public NameProperty() {
        super(NAME_KIND);
    }

    public NameProperty(String text) {
        this();
        value = text;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
