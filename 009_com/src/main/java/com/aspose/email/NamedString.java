/*
 * Holds a string in the form produced by StringEncoder.encode at construction and returns that
 * encoded form as its text.
 */
package com.aspose.email;

class NamedString extends BaseNode {
    private final String text;

    public NamedString(String value) {
        super(EmailsProduct);
        this.text = StringEncoder.encode(value);
    }

    @Override
    protected String getText() {
        return text;
    }
}
