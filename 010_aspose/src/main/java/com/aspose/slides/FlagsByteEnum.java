package com.aspose.slides;

/**
 * Each flag is one bit (1, 2, 4, 8 or 16), so values combine with bitwise OR. FLAG_NONE is 0 and
 * sets no bit.
 */
@com.aspose.slides.p6a2feef8.convert.FlagsAttribute
final class FlagsByteEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    /** 
 No flags. 
 */

    public static final byte FLAG_NONE = (byte)(1 - 1);

    /** 
 The first digit in a flag set. 
 */

    public static final byte FLAG_ONE = (byte)(1 << (1 - 1));

    /** 
 The second digit in a flag set. 
 */

    public static final byte FLAG_TWO = (byte)(1 << (2 - 1));

    /** 
 The third digit in a flag set. 
 */

    public static final byte FLAG_FOUR = (byte)(1 << (3 - 1));

    /** 
 The fourth digit in a flag set. 
 */

    public static final byte FLAG_EIGHT = (byte)(1 << (4 - 1));

    /** 
 The fifth digit in a flag set. 
 */

    public static final byte FLAG_SIXTEEN = (byte)(1 << (5 - 1));

    /**
     * Registration runs once, when the class is first initialized.
     */
    static
    {
        register(new ByteEnumType(FlagsByteEnum.class, Byte.class));
    }

    /** 
     The constructor is private to prevent the compiler from generating the default one.
    
     
     */
    private FlagsByteEnum()
    {
    }
}
