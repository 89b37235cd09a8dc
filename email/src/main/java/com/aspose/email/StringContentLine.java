/*
 * Holds a content line whose value is one plain string, passing a fixed value type to ContentLine
 * and storing text exactly as a constructor or setValue gives it.
 */
package com.aspose.email;

class StringContentLine extends ContentLine {
    static final String STRING_VALUE_TYPE = StringDecoder.decode(new byte[]{});
    private String value;
    /**
     * A single shared instance; calling setValue on it changes it for every user.
     */
    public static final StringContentLine EMPTY = new StringContentLine(StringDecoder.decode(new byte[]{}));

    public StringContentLine() {
        super(STRING_VALUE_TYPE);
    }

    public StringContentLine(String value) {
        super(STRING_VALUE_TYPE);
        this.value = value;
    }

    public StringContentLine(HeaderCollection2 parameters, String value) {
        super(STRING_VALUE_TYPE, parameters);
        this.value = value;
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
