package com.aspose.email;

/**
 * Parameter holding an unquoted kind value.
 */
class ParamKind extends Parameter {
    static final String TYPE_KIND = StringDecoder.decode(new byte[] {});


    public static final ParamKind Alpha = new ParamKind(StringDecoder.decode(new byte[] {}));
    public static final ParamKind Beta = new ParamKind(StringDecoder.decode(new byte[] {}));
    public static final ParamKind Gamma = new ParamKind(StringDecoder.decode(new byte[] {}));
    private final String text;

    /**
     * Creates a new instance of {@link com.aspose.email.ParamKind}.
     */
    public ParamKind(String text) {
        super(TYPE_KIND);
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
