package com.aspose.email;

class TextContentLine extends ContentLine {
    public static final TextContentLine DEFAULT_VALUE = new TextContentLine(StringDecoder.decode(new byte[] {}));
    public static final TextContentLine ALTERNATE = new TextContentLine(StringDecoder.decode(new byte[] {}));

    private String value;

    public TextContentLine() {
        super(PROPERTY_NAME);
    }

    public TextContentLine(String value) {
        super(PROPERTY_NAME);
        this.value = value;
    }

    public TextContentLine(ParameterList parameters, String value) {
        super(PROPERTY_NAME, parameters);
        this.value = value;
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
