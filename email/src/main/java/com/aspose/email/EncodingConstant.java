/*
 * A named parameter that holds a fixed string, with five shared instances built from decoded
 * strings. The constructor strips quotes through QuoteUtil.unquote, and getValue returns that
 * unquoted text. Every instance has the same decoded name.
 */
package com.aspose.email;

class EncodingConstant extends Parameter {
    public static final EncodingConstant defaultValue
            = new EncodingConstant(StringDecoder.decode(new byte[]{}));
    public static final EncodingConstant secondValue
            = new EncodingConstant(StringDecoder.decode(new byte[]{}));
    public static final EncodingConstant thirdValue
            = new EncodingConstant(StringDecoder.decode(new byte[]{}));
    public static final EncodingConstant fourthValue
            = new EncodingConstant(StringDecoder.decode(new byte[]{}));
    public static final EncodingConstant fifthValue
            = new EncodingConstant(StringDecoder.decode(new byte[]{}));
    private final String value;

    public EncodingConstant(String value) {
        super(StringDecoder.decode(new byte[]{}));
        this.value = QuoteUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
