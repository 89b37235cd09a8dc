/*
 * Named value whose text is unquoted by TextEncoder when it is built and returned unchanged by
 * getValue.
 */
package com.aspose.email;

class EncodedTextValue extends NamedValue2 {
    private final String text;

    public EncodedTextValue(String value) {
        super(NAME_TWO);
        text = TextEncoder.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
