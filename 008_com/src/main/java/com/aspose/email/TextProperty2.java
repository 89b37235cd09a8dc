/*
 * Holds a text value for a header field of HeaderField2's text type, exposed through the getValue
 * and setValue overrides; one constructor also passes a FieldFamily to the base.
 */
package com.aspose.email;

class TextProperty2 extends HeaderField2 {
    public final static TextProperty2 empty = new TextProperty2(StringDecoder.decode(new byte[] { }));
    private String text;

    public TextProperty2() {
        super(HeaderField2.textType);
    }

    public TextProperty2(String text) {
        super(HeaderField2.textType);
        this.text = text;
    }

    public TextProperty2(FieldFamily family, String text) {
        super(HeaderField2.textType, family);
        this.text = text;
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }
}
