/*
 * Integer flag constants marked with FlagsAttribute. When the class is first initialised, it is
 * registered with EnumBase through a ShapeHandle built from this class and Integer.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public class KeywordFlags extends EnumBase {

    /**
     * Zero has no bits, so OR-ing it into a set changes nothing; every other constant holds one
     * distinct bit, e.g. KeywordIf | KeywordFor is 0x3.
     */
    public static final int KeywordDo = 0x0000;
    public static final int KeywordIf = 0x0001;
    public static final int KeywordFor = 0x0002;
    public static final int KeywordInt = 0x0004;
    public static final int KeywordNew = 0x0008;
    public static final int KeywordTry = 0x0010;
    public static final int KeywordByte = 0x0020;
    public static final int KeywordCase = 0x0040;
    /**
     * Bit 0x80 is left unassigned, as are bits 0x80000 through 0x800000 before KeywordFloat.
     */
    public static final int KeywordChar = 0x0100;
    public static final int KeywordElse = 0x0200;
    public static final int KeywordGoto = 0x0400;
    public static final int KeywordLong = 0x0800;
    public static final int KeywordThis = 0x1000;
    public static final int KeywordVoid = 0x2000;
    public static final int KeywordBreak = 0x4000;
    public static final int KeywordCatch = 0x8000;
    public static final int KeywordClass = 0x10000;
    public static final int KeywordConst = 0x20000;
    public static final int KeywordFinal = 0x40000;
    public static final int KeywordFloat = 0x1000000;

    static {
        EnumBase.register(new ShapeHandle(KeywordFlags.class, Integer.class));
    }
}
