/*
 * Defines five byte constants, 0 through 4, and registers the class with its enum base when the
 * class loads, with Byte as the value type.
 */
package com.aspose.slides;

final class ByteEnum2 extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new EnumTypeDescriptor(ByteEnum2.class, Byte.class));
    }

    public static final byte Value0 = (byte)0;
    public static final byte Value1 = (byte)1;
    public static final byte Value2 = (byte)2;
    public static final byte Value3 = (byte)3;
    public static final byte Value4 = (byte)4;
    private ByteEnum2() {};

}
