/*
 * Eight byte constants, 0 through 7, in a class that cannot be instantiated; a static initializer
 * registers the class with EnumBase along with Byte.class.
 */
package com.aspose.slides;

final class ByteConstantsA extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static final byte KIND_0 = 0;
    public static final byte KIND_1 = 1;
    public static final byte KIND_2 = 2;
    public static final byte KIND_3 = 3;
    public static final byte KIND_4 = 4;
    public static final byte KIND_5 = 5;
    public static final byte KIND_6 = 6;
    public static final byte KIND_7 = 7;

    private ByteConstantsA() {}

    static {
        // Reading a KIND_ constant does not run this block, because compile-time constants are
        // inlined at the use site.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ByteConstantsAInfo(ByteConstantsA.class, Byte.class));
    }
}
