/*
 * Header field of the encoding type whose value is unquoted at construction. The four shared
 * values are returned by the field factory in place of a matching new instance.
 */
package com.aspose.email;

/**
 * Header field with a set of predefined values.
 */
class EncodingType extends HeaderField {
    public static final EncodingType VALUE_1 = new EncodingType(StringDecoder
            .decode(new byte[]{}));

    public static final EncodingType VALUE_2 = new EncodingType(StringDecoder
            .decode(new byte[]{}));

    public static final EncodingType VALUE_3 = new EncodingType(StringDecoder
            .decode(new byte[]{}));

    public static final EncodingType VALUE_4 = new EncodingType(StringDecoder
            .decode(new byte[]{}));

    private final String value;

    public EncodingType(String value) {
        super(ENCODING_TYPE);
        // Unquoting here applies equally to the shared values and to parsed input.
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
