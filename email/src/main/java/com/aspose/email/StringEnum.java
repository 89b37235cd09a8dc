/*
 * A content line of type LINE_TYPE that carries one string value, read and written through the
 * getValue and setValue overrides. Eight predefined static instances are built once, each with its
 * own decoded value.
 */
package com.aspose.email;

class StringEnum extends ContentLine {
    static final String LINE_TYPE = StringDecoder.a(new byte[]{});
    /**
     * These shared instances keep a non-final value, so setValue on one changes it for every
     * holder of that instance.
     */
    public static final StringEnum first = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum second = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum third = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum fourth = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum fifth = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum sixth = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum seventh = new StringEnum(StringDecoder.a(new byte[]{}));
    public static final StringEnum eighth = new StringEnum(StringDecoder.a(new byte[]{}));

    private String value;

    public StringEnum() {
        super(LINE_TYPE);
    }

    public StringEnum(String value) {
        super(LINE_TYPE);
        this.value = value;
    }

    /**
     * Passes list to the ContentLine constructor and stores name as the value.
     */
    public StringEnum(HeaderCollection2 list, String name) {
        super(LINE_TYPE, list);
        this.value = name;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
