package com.aspose.email;

class EncodedWordValue extends NamedValue2 {

    private final String encodedValue;

    public EncodedWordValue(String value) {
        super(ENCODED_WORD_KIND);
        encodedValue = TextEncoder.encode(value);
    }

    @Override
    protected String getValue() {
        return encodedValue;
    }

}
