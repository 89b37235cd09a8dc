/*
 * Holds one content line of the text kind with a plain string value, optionally built with
 * parameters passed on to ContentLine.
 */
package com.aspose.email;

class TextProperty extends ContentLine {
    private String value;

    public TextProperty() {
        super(TEXT_KIND);
    }

    public TextProperty(ParameterCollection attributes, String value) {
        super(TEXT_KIND, attributes);
        this.setValue(value);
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
