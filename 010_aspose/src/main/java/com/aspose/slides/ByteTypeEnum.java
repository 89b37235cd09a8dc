/*
 * Holds eight byte constants, 0 through 7, in a class that cannot be instantiated. Loading the
 * class registers a ByteTypeInfo describing it with EnumBase.
 */
package com.aspose.slides;

/**
 * Enumeration of {@link Byte} values.
 */
final class ByteTypeEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public final static byte kind0 = (byte) 0;
    public final static byte kind1 = (byte) 1;
    public final static byte kind2 = (byte) 2;
    public final static byte kind3 = (byte) 3;
    public final static byte kind4 = (byte) 4;
    public final static byte kind5 = (byte) 5;
    public final static byte kind6 = (byte) 6;
    public final static byte kind7 = (byte) 7;

    private ByteTypeEnum() {
    }

    static {
        // Runs once, when the class is first initialized.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ByteTypeInfo(ByteTypeEnum.class, Byte.class));
    }
}
