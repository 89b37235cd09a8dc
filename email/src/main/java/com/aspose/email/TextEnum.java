/*
 * A header value that stores its text unquoted by TextEscaper at construction. TEXT_ENUM_TYPE is
 * passed as its type tag.
 */
package com.aspose.email;

class TextEnum extends HeaderValue {
    static final String TEXT_ENUM_TYPE = StringDecoder.decode(new byte[]{});
    private final String value;

    
    public TextEnum(String value) {
        super(TEXT_ENUM_TYPE);
        this.value = TextEscaper.unquote(value);
    }

    
    @Override
    protected String getValue() {
        return this.value;
    }
}
