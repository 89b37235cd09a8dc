/*
 * Holds six byte constants, 0 through 5, and registers the class with a ByteEnumInfo pairing it
 * with Byte when loaded; the private constructor keeps it from being instantiated.
 */
package com.aspose.slides;

final /*internal*/ class ByteEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public final static byte VALUE_0 = (byte)0;
    public final static byte VALUE_1 = (byte)1;
    public final static byte VALUE_2 = (byte)2;
    public final static byte VALUE_3 = (byte)3;
    public final static byte VALUE_4 = (byte)4;
    public final static byte VALUE_5 = (byte)5;
    static {
        register(new ByteEnumInfo(ByteEnum.class, Byte.class));
    }

    private ByteEnum() {
    }
}
