/*
 * Text header that stores its value exactly as set, with no parsing or conversion, under a single
 * kind name passed to its parent. Primary and Secondary are shared instances created at class
 * load, each with a fixed value. Calling setValue on either changes the value everywhere it is
 * shared.
 */
package com.aspose.email;

class HeaderKind extends HeaderField2 {
    static final String TEXT_KIND = StringDecoder.decode(new byte[]{});
    public final static HeaderKind Primary = new HeaderKind(StringDecoder.decode(new byte[]{}));
    public final static HeaderKind Secondary = new HeaderKind(StringDecoder.decode(new byte[]{}));

    private String value;

    public HeaderKind() {
        super(TEXT_KIND);
    }

    public HeaderKind(String value) {
        super(TEXT_KIND);
        this.value = value;
    }

    public HeaderKind(HeaderCollection kind, String value) {
        super(TEXT_KIND, kind);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
