/*
 * Represents a vCard property type as a HeaderValue built on the inherited stringConstU, storing
 * the given text after it passes through StringUtils.unquote. getValue returns that stored text.
 * The fourteen static instances are shared predefined values created at class load, and the public
 * constructor lets callers build other values the same way.
 */
package com.aspose.email;

class VCardPropertyType extends HeaderValue
{
    /**
     * Each predefined instance goes through the same constructor, so its stored value is its
     * decoded text after StringUtils.unquote.
     */
    public static final VCardPropertyType PROPERTY_1 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_2 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_3 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_4 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_5 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_6 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_7 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_8 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_9 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_10 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_11 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_12 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_13 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    public static final VCardPropertyType PROPERTY_14 = new VCardPropertyType(ByteStringHelper.decode(new byte[] {}));

    /**
     * Set once at construction and exposed only through getValue.
     */
    private final String value;

    public VCardPropertyType(String str)
    {
        super(stringConstU);
        value = StringUtils.unquote(str);
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }

}
