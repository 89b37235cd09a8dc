/*
 * Parameter holding a CommaSeparatedList4 built from text or passed in directly. Its value is the
 * list's text and it never asks for quoting; the parameter kind is Parameter.constant4.
 */
package com.aspose.email;

// internal
class QuotedStringToken extends Parameter {
    private final CommaSeparatedList4 value;

    public CommaSeparatedList4 getValue7() {
        return this.value;
    }

    public QuotedStringToken(String text) {
        this(new CommaSeparatedList4(text));
    }

    public QuotedStringToken(CommaSeparatedList4 value) {
        super(Parameter.constant4);
        this.value = value;
    }

    @Override
    protected boolean needsQuoting() {
        return false;
    }

    @Override
    protected String getValue() {
        return (getValue7()).toString();
    }

}
