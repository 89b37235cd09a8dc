/*
 * Header value holding text passed through TextEscaper.unquote, with two shared instances,
 * defaultToken and fallbackToken.
 */
package com.aspose.email;

class EncodedToken extends HeaderValue {
    /**
     * Declared above the static tokens because static fields are set in textual order, and each
     * token's constructor passes this value to super.
     */
    static final String ENCODED_TOKEN_KIND = StringDecoder.decode(new byte[]{});
    @Override
    protected String getValue() {
        return value;
    }

    public static final EncodedToken defaultToken = new EncodedToken(StringDecoder.decodeString(new byte[]{}));

    public static final EncodedToken fallbackToken = new EncodedToken(StringDecoder.decodeString(new byte[]{}));

    private final String value;

    public EncodedToken(String value) {
        super(ENCODED_TOKEN_KIND);
        this.value = TextEscaper.unquote(value);
    }
}
