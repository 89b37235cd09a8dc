/*
 * Header value holding text passed through TextEscaper.unquote, with three shared instances.
 */
package com.aspose.email;

class PlainToken extends HeaderValue {
    /**
     * Must stay above the static tokens: static fields are set in textual order, and each token's
     * constructor reads this kind.
     */
    static final String PLAIN_TOKEN_KIND = StringDecoder.decode(new byte[]{});
    @Override
    protected String getValue() {
        return value;
    }

    public static final PlainToken firstToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    public static final PlainToken secondToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    public static final PlainToken thirdToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    private final String value;

    public PlainToken(String value) {
        super(PLAIN_TOKEN_KIND);
        this.value = TextEscaper.unquote(value);
    }
}
