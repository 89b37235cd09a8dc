/*
 * A header value whose name is always stringConstC and whose text is unquoted when it is built;
 * five shared instances are predefined.
 */
package com.aspose.email;

class PropertyKind2 extends HeaderValue {
    public static final PropertyKind2 typeW = new PropertyKind2(ResourceStringDecoder.decode(new byte[]{}));
    public static final PropertyKind2 typeX = new PropertyKind2(ResourceStringDecoder.decode(new byte[]{}));
    public static final PropertyKind2 typeY = new PropertyKind2(ResourceStringDecoder.decode(new byte[]{}));
    public static final PropertyKind2 typeZ = new PropertyKind2(ResourceStringDecoder.decode(new byte[]{}));
    public static final PropertyKind2 typeA = new PropertyKind2(ResourceStringDecoder.decode(new byte[]{}));

    public PropertyKind2(String value) {
        super(stringConstC);
        // Quotes are stripped once here, so getValue returns the unquoted text.
        value_ = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value_;
    }

    private final String value_;
}
