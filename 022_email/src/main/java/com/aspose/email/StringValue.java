/*
 * Defines a string-backed enumeration with five predefined constants. Every constructor passes
 * stringName as the enumeration name to StringEnum, together with either a value or a root and a
 * name.
 */
package com.aspose.email;

class StringValue extends StringEnum
{
    public StringValue()
    {
        super(stringName);
    }
    public StringValue( String value)
    {
        super(stringName,value);
    }
    public StringValue(ValueRoot root, String name)
    {
        super(stringName,root,name);
    }

    /**
     * Each constant is built through the single-string constructor, which stores its argument as
     * the value.
     */
    public static final StringValue FIRST=new StringValue(StringDecoder.decode(
            new byte[]{}));
    public static final StringValue SECOND=new StringValue(StringDecoder.decode(
            new byte[]{}));
    public static final StringValue THIRD=new StringValue(StringDecoder.decode(
            new byte[]{}));
    public static final StringValue FOURTH=new StringValue(StringDecoder.decode(
            new byte[]{}));
    public static final StringValue FIFTH=new StringValue(StringDecoder.decode(
            new byte[]{}));
}
