package com.aspose.email;

/**
 * Parameter holding an unquoted token value.
 */
class ParamToken extends Parameter {
    static final String TYPE_TOKEN = StringDecoder.decode(new byte[] {});


    public static final ParamToken Primary = new ParamToken(StringDecoder.decode(new byte[] {}));
    public static final ParamToken Secondary = new ParamToken(StringDecoder.decode(new byte[] {}));

    private final String text;

    /**
     * Creates a new instance of {@link com.aspose.email.ParamToken}.
     */
    public ParamToken(String text) {
        super(TYPE_TOKEN);
        this.text = QuoteUtil.unquote(text);
    }

    /**
     * Returns the parameter value
     */
    @Override
    protected String getValue() {
        return text;
    }
}
