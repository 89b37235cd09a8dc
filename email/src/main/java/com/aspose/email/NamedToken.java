/*
 * A header type whose name is always TOKEN_HEADER_NAME, so instances differ only in their value.
 * Five shared instances are predefined as static fields.
 */
package com.aspose.email;

class NamedToken extends NamedHeader {
    static final String TOKEN_HEADER_NAME = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Static fields are initialized in order, so TOKEN_HEADER_NAME is already set when these
     * instances are built. Moving it below them would pass null to the constructor.
     */
    public static final NamedToken Standard =new NamedToken(ResourceStringDecoder.decode(new byte[]{}));

    public static final NamedToken Extended = new NamedToken(ResourceStringDecoder.decode(new byte[]{}));

    public static final NamedToken Alternate = new NamedToken(ResourceStringDecoder.decode(new byte[]{}));

    public static final NamedToken Compact = new NamedToken(ResourceStringDecoder.decode(new byte[]{}));

    public static final NamedToken Verbose = new NamedToken(ResourceStringDecoder.decode(new byte[]{}));

    private String value;

    /**
     * Leaves the value null until setValue is called.
     */
    public NamedToken() {
        super(TOKEN_HEADER_NAME);
    }

    public NamedToken(String value) {
        super(TOKEN_HEADER_NAME);
        this.value = value;
    }

    public NamedToken(VPropertyList parameters, String value) {
        super(TOKEN_HEADER_NAME, parameters);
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
