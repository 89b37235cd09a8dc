package com.aspose.email;

/**
 * A calendar ENCODING parameter. The constants hold the encoding names, and any given value is
 * passed through StringCodec.decode before it is stored.
 */
class EncodingType extends CalendarParameter {

    /**
     * 7bit text.
     */
    public final static EncodingType SEVEN_BIT = new EncodingType("7BIT");

    /**
     * 8bit characters used.
     */
    public final static EncodingType EIGHT_BIT = new EncodingType("8BIT");

    /**
     * Binary data.
     */
    public final static EncodingType BINARY = new EncodingType("BINARY");

    /**
     * Quoted printable text.
     */
    public final static EncodingType QUOTED_PRINTABLE = new EncodingType("QUOTED-PRINTABLE");

    /**
     * Base64 encoded text.
     */
    public final static EncodingType BASE64 = new EncodingType("BASE64");

    /**
     * @param value The encoding type.
     */
    public EncodingType(String value) {
    	super("ENCODING");
    	this.value = CalendarText.unquote(value);
    }
    
    @Override
    protected String getValue() {
    	return this.value;
    }

    private String value;
}
