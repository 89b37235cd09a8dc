/*
 * Parameter that holds one string value with its quotes removed. Three shared instances are
 * created when the class loads, each from a fixed string.
 */
package com.aspose.email;

class QuotedTypeField extends Parameter {
    static final String QUOTED_TYPE_FIELD = StringDecoder.decode(new byte[]{});
    public final static QuotedTypeField FIRST = new QuotedTypeField(XorStringDecoder.decode(new byte[]{}));
    public final static QuotedTypeField SECOND = new QuotedTypeField(XorStringDecoder.decode(new byte[]{}));
    public final static QuotedTypeField THIRD = new QuotedTypeField(XorStringDecoder.decode(new byte[]{}));

    private final String value;


    public QuotedTypeField(String value) {
        super(QUOTED_TYPE_FIELD);
    	// Quotes are removed once at construction, so getValue returns the bare text with no
    	// further work.
    	this.value = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
