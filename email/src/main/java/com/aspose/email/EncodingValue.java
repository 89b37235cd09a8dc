/*
 * Represents the ENCODING calendar parameter; the value is unquoted once at construction and
 * returned as stored.
 */
package com.aspose.email;

class EncodingValue extends CalendarParameter
{
    /**
     * Shared instances for five encoding values, created in the static block below.
     */
    public static EncodingValue SEVEN_BIT;
    public static EncodingValue EIGHT_BIT;
    public static EncodingValue BINARY;
    public static EncodingValue QUOTED_PRINTABLE;
    public static EncodingValue BASE64;
    private String value;
    
    public EncodingValue(final String value) {
        super("ENCODING");
        this.value = CalendarText.unquote(value);
    }
    
    @Override
    protected String getValue() {
        return this.value;
    }
    
    static {
        EncodingValue.SEVEN_BIT = new EncodingValue("7BIT");
        EncodingValue.EIGHT_BIT = new EncodingValue("8BIT");
        EncodingValue.BINARY = new EncodingValue("BINARY");
        EncodingValue.QUOTED_PRINTABLE = new EncodingValue("QUOTED-PRINTABLE");
        EncodingValue.BASE64 = new EncodingValue("BASE64");
    }
}
