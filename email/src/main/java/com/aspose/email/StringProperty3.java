/*
 * A content line whose value is stored as plain text, with every instance using the fixed property
 * name stringPropertyName. The five shared static instances each carry preset text. setValue and
 * getValue write and read the text field without conversion.
 */
package com.aspose.email;

class StringProperty3 extends ContentLine {
    static final String stringPropertyName = ResourceStringDecoder.decode(new byte[]{});
    public static final StringProperty3 kindOne = new StringProperty3(ResourceStringDecoder.decode(new byte[]{}));
    public static final StringProperty3 kindTwo = new StringProperty3(ResourceStringDecoder.decode(new byte[]{}));
    public static final StringProperty3 kindThree = new StringProperty3(ResourceStringDecoder.decode(new byte[]{}));
    public static final StringProperty3 kindFour = new StringProperty3(ResourceStringDecoder.decode(new byte[]{}));
    public static final StringProperty3 kindFive = new StringProperty3(ResourceStringDecoder.decode(new byte[]{}));

    private String text;

    /**
     * Leaves text null until setValue is called.
     */
    public StringProperty3() {
        super(stringPropertyName);
    }

    public StringProperty3(String text) {
        super(stringPropertyName);
        this.text = text;
    }

    /**
     * Passes headers on to ContentLine and assigns value directly rather than through setValue.
     */
    public StringProperty3(HeaderCollection2 headers, String value) {
        super(stringPropertyName, headers);
        this.text = value;
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
