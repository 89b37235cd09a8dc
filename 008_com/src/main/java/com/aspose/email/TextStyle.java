/*
 * Header field of the text-style kind holding one string value; the two-argument constructor also
 * attaches it to a FieldOwner.
 */
package com.aspose.email;

class TextStyle extends HeaderField2 {

    private String value;

    public TextStyle() {

        super(KIND_TEXT_STYLE);
    }

    public TextStyle(FieldOwner parent, String val) {
        super(KIND_TEXT_STYLE, parent);
        // Goes through the overridable setValue, so a subclass override runs during construction.
        setValue(val);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
