/*
 * A VProperty whose value is a fixed text. The five shared instances are built from decoded
 * strings, the constructor strips quotes from the given value, and getValue returns that stored
 * text.
 */
package com.aspose.email;

class TokenConstant extends VProperty {
    public final static TokenConstant TOKEN_ONE = new TokenConstant(ByteStringDecoder.decode(new byte[] {}));
    public final static TokenConstant TOKEN_TWO = new TokenConstant(ByteStringDecoder.decode(new byte[] {}));
    public final static TokenConstant TOKEN_THREE = new TokenConstant(ByteStringDecoder.decode(new byte[] {}));
    public final static TokenConstant TOKEN_FOUR = new TokenConstant(ByteStringDecoder.decode(new byte[] {}));
    public final static TokenConstant TOKEN_FIVE = new TokenConstant(ByteStringDecoder.decode(new byte[] {}));
    private final String text;

    public TokenConstant(String value) {
        // Every instance uses the inherited keyNameH as its property name.
        super(keyNameH);
        this.text = StringUtils.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
