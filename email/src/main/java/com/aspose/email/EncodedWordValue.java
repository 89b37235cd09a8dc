/*
 * A NamedValue2 whose value is the given text after TextEncoder.unquote, stored once and returned
 * unchanged by getValue.
 */
package com.aspose.email;

class EncodedWordValue extends NamedValue2 {

    private final String encodedValue;

    public EncodedWordValue(String value) {
        super(NAME_NINETEEN);
        encodedValue = TextEncoder.unquote(value);
    }

    @Override
    protected String getValue() {
        return encodedValue;
    }

}
