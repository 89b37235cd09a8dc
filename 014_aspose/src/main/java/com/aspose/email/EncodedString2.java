package com.aspose.email;

class EncodedString2 extends VCardProperty {
    private final String encoded;

    public EncodedString2(String value) {
        super(StringDecoder.decodeString(new byte[]{}));

        encoded = ContentLine.unquote(value);

    }

    @Override
    protected String getValue() {
        return encoded;
    }

}
