/*
 * Header field of the related-type kind that holds one string value with its quotes removed. Two
 * shared instances are built when the class loads.
 */
package com.aspose.email;

class RelatedType extends HeaderField {

    public static final RelatedType FIRST = new RelatedType(XorStringDecoder.decode(new byte[]{}));
    public static final RelatedType SECOND = new RelatedType(XorStringDecoder.decode(new byte[]{}));

    private final String value;

    public RelatedType(String value) {
        super(RELATED_TYPE);
        // Quotes are removed once here, so getValue returns the bare text.
        this.value = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
