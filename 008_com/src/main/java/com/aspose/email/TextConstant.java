/*
 * A constant header field whose text is unquoted once at construction and returned unchanged by
 * getValue; four shared instances are created when the class loads.
 */
package com.aspose.email;

class TextConstant extends HeaderField {
    public static final TextConstant PLACEHOLDER_1 = new TextConstant(StringDecoder.decode(new byte[] {}));

    public static final TextConstant PLACEHOLDER_2 = new TextConstant(StringDecoder.decode(new byte[] {}));

    public static final TextConstant PLACEHOLDER_3 = new TextConstant(StringDecoder.decode(new byte[] {}));

    public static final TextConstant PLACEHOLDER_4 = new TextConstant(StringDecoder.decode(new byte[] {}));

    private final String value;

    public TextConstant(String value) {
        super(CONSTANT_J);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }

}
