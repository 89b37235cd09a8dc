/*
 * Header value that stores its text unquoted by TextEncoder at construction and returns it
 * unchanged.
 */
package com.aspose.email;

class TextStringValue extends NamedValue2 {
    public TextStringValue(String value) {
        super(NAME_ELEVEN);
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
