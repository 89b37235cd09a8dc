package com.aspose.email;

class EncodedToken extends VCardProperty {
    @Override
    protected String getText() {
        return value;
    }

    public static final EncodedToken defaultToken = new EncodedToken(StringDecoder.decodeString(new byte[]{}));

    public static final EncodedToken fallbackToken = new EncodedToken(StringDecoder.decodeString(new byte[]{}));

    private final String value;

    public EncodedToken(String value) {
        super(ENCODED_TOKEN_KIND);
        this.value = com.aspose.email.ContentLine.unquote(value);
    }
}
