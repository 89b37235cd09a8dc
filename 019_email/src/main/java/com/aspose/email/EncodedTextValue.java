package com.aspose.email;

class EncodedTextValue extends NamedValue2 {
    private final String text;

    public EncodedTextValue(String value) {
        super(kind);
        text = TextEncoder.encode(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
