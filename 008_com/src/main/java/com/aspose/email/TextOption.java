/*
 * Header field of the text-option kind that keeps its value as a plain string, set directly by the
 * value constructor.
 */
package com.aspose.email;

class TextOption extends HeaderField2 {

    public TextOption() {
        super(KIND_TEXT_OPTION);
    }

    public TextOption(String value) {
        this();
        text = value;
    }

    private String text;

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

}
