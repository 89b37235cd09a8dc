/*
 * Parameter holding a CommaSeparatedList4 built from text or given directly. getValue returns the
 * list's text and needsQuoting always returns false; the parameter kind is Parameter.constant5.
 */
package com.aspose.email;

// internal
class RawStringToken extends Parameter {
    private final CommaSeparatedList4 value;

    public CommaSeparatedList4 getValue7() {
        return this.value;
    }

    public RawStringToken(String text) {
        this(new CommaSeparatedList4(text));
    }

    public RawStringToken(CommaSeparatedList4 value) {
        super(Parameter.constant5);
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
