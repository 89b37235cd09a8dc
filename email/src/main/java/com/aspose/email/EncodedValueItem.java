/*
 * A parameter whose value is unquoted once by TextEscaper when it is built and then returned
 * unchanged.
 */
package com.aspose.email;

class EncodedValueItem extends Parameter {

    private final String encodedValue;

    public EncodedValueItem(String name, String value) {
        super(name);
        encodedValue = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return encodedValue;
    }
}
