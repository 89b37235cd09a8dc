/*
 * Integer codes 0 to 10 for character encodings, held as int constants in a class that cannot be
 * instantiated from outside.
 */
package com.aspose.fonthint;

public final class MacEncoding extends com.aspose.slides.p6a2feef8.pbdb106a0.cd
{
    public static final int SYMBOL = 0;
    public static final int UNICODE_BMP_UCS2 = 1;
    public static final int SHIFT_JIS = 2;
    public static final int PRC = 3;
    public static final int BIG5 = 4;
    public static final int WANSUNG = 5;
    public static final int JOHAB = 6;
    public static final int RESERVED1 = 7;
    public static final int RESERVED2 = 8;
    public static final int RESERVED3 = 9;
    public static final int UNICODE_UCS4 = 10;

    private MacEncoding()
    {
    }

    /**
     * Runs once, when the class is initialized, and hands cd.register a MacEncodingRegistry built
     * from this class and Integer. Reading a constant such as SYMBOL is inlined by the compiler
     * and does not by itself run this block.
     */
    static
    {
        com.aspose.slides.p6a2feef8.pbdb106a0.cd.register(new MacEncodingRegistry(MacEncoding.class, Integer.class));
    }
}
