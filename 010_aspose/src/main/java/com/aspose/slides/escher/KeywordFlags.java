/*
 * Keeps a 32-bit flag word in an EscherProperty with id 959 and gives each bit, 0 to 31, a getter
 * and a setter that read and rewrite the whole value through getValue and setValue. Bits work in
 * pairs sixteen places apart. Each pair setter, such as setBit30AndBit14, forces the high bit on
 * and writes the low bit, so after any pair setter the high bit reads as set. Three pairs (31/15,
 * 25/9, 16/0) have a ClearOr getter that reads true whenever the high bit is clear, and the other
 * thirteen pairs read true only when both bits are set. These sixteen pair getters drive
 * equalsProperty, which compares pair results instead of raw values.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/** 
 * Flag property with id 959.
*/
public class KeywordFlags extends EscherProperty
{
    /** 
     * Creates the property from a raw value.
     
     * @param propertyValue Property value.
    */
    public KeywordFlags(long propertyValue) 
    {
        // propertyValue is passed on without masking; the getters ignore bits above 31, and each
        // setter drops those bits when it rewrites the value.
        super(959, false, propertyValue);
    }

    /** 
     * Creates the property with all bits cleared.
    */
    public KeywordFlags() 
    {
        // With a stored value of 0, every And pair getter reads false, while the three ClearOr
        // getters read true because their high bits are clear.
        super(959, false, 0);
    }

    /**
     * Each isBitN getter masks the value to its low 32 bits and then tests a single power of two;
     * here 2147483648 is 2^31, the top bit of the 32-bit word.
     */
    public boolean isBit31()
    {
        return (getValue() & 4294967295l & 2147483648l) == 2147483648l;
    }

    public void setBit31(boolean value)
    {
        // Each setBitN rebuilds the value in one expression. Setting ORs the bit into the value
        // masked to 32 bits. Clearing ANDs with the mask XOR the bit, which is the mask with only
        // that bit off; for example, 2147483648 ^ 4294967295 = 2147483647. Either way, bits above
        // 31 are dropped, so setBit31(false) on 0x180000001 leaves 1.
        setValue(value ? getValue() & 4294967295l | 2147483648l : getValue() & 4294967295l & (2147483648l ^ 4294967295l));
    }

    public boolean isBit30()
    {
        return (getValue() & 4294967295l & 1073741824l) == 1073741824l;
    }

    public void setBit30(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 1073741824l : getValue() & 4294967295l & (1073741824l ^ 4294967295l));
    }

    public boolean isBit29()
    {
        return (getValue() & 4294967295l & 536870912l) == 536870912l;
    }

    public void setBit29(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 536870912l : getValue() & 4294967295l & (536870912l ^ 4294967295l));
    }

    public boolean isBit28()
    {
        return (getValue() & 4294967295l & 268435456l) == 268435456l;
    }

    public void setBit28(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 268435456l : getValue() & 4294967295l & (268435456l ^ 4294967295l));
    }

    public boolean isBit27()
    {
        return (getValue() & 4294967295l & 134217728l) == 134217728l;
    }

    public void setBit27(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 134217728l : getValue() & 4294967295l & (134217728l ^ 4294967295l));
    }

    public boolean isBit26()
    {
        return (getValue() & 4294967295l & 67108864l) == 67108864l;
    }

    public void setBit26(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 67108864l : getValue() & 4294967295l & (67108864l ^ 4294967295l));
    }

    public boolean isBit25()
    {
        return (getValue() & 4294967295l & 33554432l) == 33554432l;
    }

    public void setBit25(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 33554432l : getValue() & 4294967295l & (33554432l ^ 4294967295l));
    }

    public boolean isBit24()
    {
        return (getValue() & 4294967295l & 16777216l) == 16777216l;
    }

    public void setBit24(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 16777216l : getValue() & 4294967295l & (16777216l ^ 4294967295l));
    }

    public boolean isBit23()
    {
        return (getValue() & 4294967295l & 8388608l) == 8388608l;
    }

    public void setBit23(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 8388608l : getValue() & 4294967295l & (8388608l ^ 4294967295l));
    }

    public boolean isBit22()
    {
        return (getValue() & 4294967295l & 4194304l) == 4194304l;
    }

    public void setBit22(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 4194304l : getValue() & 4294967295l & (4194304l ^ 4294967295l));
    }

    public boolean isBit21()
    {
        return (getValue() & 4294967295l & 2097152l) == 2097152l;
    }

    public void setBit21(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 2097152l : getValue() & 4294967295l & (2097152l ^ 4294967295l));
    }

    public boolean isBit20()
    {
        return (getValue() & 4294967295l & 1048576l) == 1048576l;
    }

    public void setBit20(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 1048576l : getValue() & 4294967295l & (1048576l ^ 4294967295l));
    }

    public boolean isBit19()
    {
        return (getValue() & 4294967295l & 524288l) == 524288l;
    }

    public void setBit19(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 524288l : getValue() & 4294967295l & (524288l ^ 4294967295l));
    }

    public boolean isBit18()
    {
        return (getValue() & 4294967295l & 262144l) == 262144l;
    }

    public void setBit18(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 262144l : getValue() & 4294967295l & (262144l ^ 4294967295l));
    }

    public boolean isBit17()
    {
        return (getValue() & 4294967295l & 131072l) == 131072l;
    }

    public void setBit17(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 131072l : getValue() & 4294967295l & (131072l ^ 4294967295l));
    }

    /**
     * Bit 16 (65536) is the lowest bit of the upper half and pairs with bit 0 in
     * isBit16ClearOrBit0 and setBit16AndBit0.
     */
    public boolean isBit16()
    {
        return (getValue() & 4294967295l & 65536l) == 65536l;
    }

    public void setBit16(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 65536l : getValue() & 4294967295l & (65536l ^ 4294967295l));
    }

    /**
     * Bit 15 (32768) is the top bit of the lower half, and isBit31ClearOrBit15 reads it only when
     * bit 31 is set.
     */
    public boolean isBit15()
    {
        return (getValue() & 4294967295l & 32768l) == 32768l;
    }

    public void setBit15(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 32768l : getValue() & 4294967295l & (32768l ^ 4294967295l));
    }

    public boolean isBit14()
    {
        return (getValue() & 4294967295l & 16384l) == 16384l;
    }

    public void setBit14(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 16384l : getValue() & 4294967295l & (16384l ^ 4294967295l));
    }

    public boolean isBit13()
    {
        return (getValue() & 4294967295l & 8192l) == 8192l;
    }

    public void setBit13(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 8192l : getValue() & 4294967295l & (8192l ^ 4294967295l));
    }

    public boolean isBit12()
    {
        return (getValue() & 4294967295l & 4096l) == 4096l;
    }

    public void setBit12(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 4096l : getValue() & 4294967295l & (4096l ^ 4294967295l));
    }

    public boolean isBit11()
    {
        return (getValue() & 4294967295l & 2048l) == 2048l;
    }

    public void setBit11(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 2048l : getValue() & 4294967295l & (2048l ^ 4294967295l));
    }

    public boolean isBit10()
    {
        return (getValue() & 4294967295l & 1024l) == 1024l;
    }

    public void setBit10(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 1024l : getValue() & 4294967295l & (1024l ^ 4294967295l));
    }

    public boolean isBit9()
    {
        return (getValue() & 4294967295l & 512l) == 512l;
    }

    public void setBit9(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 512l : getValue() & 4294967295l & (512l ^ 4294967295l));
    }

    public boolean isBit8()
    {
        return (getValue() & 4294967295l & 256l) == 256l;
    }

    public void setBit8(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 256l : getValue() & 4294967295l & (256l ^ 4294967295l));
    }

    public boolean isBit7()
    {
        return (getValue() & 4294967295l & 128l) == 128l;
    }

    public void setBit7(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 128l : getValue() & 4294967295l & (128l ^ 4294967295l));
    }

    public boolean isBit6()
    {
        return (getValue() & 4294967295l & 64l) == 64l;
    }

    public void setBit6(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 64l : getValue() & 4294967295l & (64l ^ 4294967295l));
    }

    public boolean isBit5()
    {
        return (getValue() & 4294967295l & 32l) == 32l;
    }

    public void setBit5(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 32l : getValue() & 4294967295l & (32l ^ 4294967295l));
    }

    public boolean isBit4()
    {
        return (getValue() & 4294967295l & 16l) == 16l;
    }

    public void setBit4(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 16l : getValue() & 4294967295l & (16l ^ 4294967295l));
    }

    public boolean isBit3()
    {
        return (getValue() & 4294967295l & 8l) == 8l;
    }

    public void setBit3(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 8l : getValue() & 4294967295l & (8l ^ 4294967295l));
    }

    public boolean isBit2()
    {
        return (getValue() & 4294967295l & 4l) == 4l;
    }

    public void setBit2(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 4l : getValue() & 4294967295l & (4l ^ 4294967295l));
    }

    public boolean isBit1()
    {
        return (getValue() & 4294967295l & 2l) == 2l;
    }

    public void setBit1(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 2l : getValue() & 4294967295l & (2l ^ 4294967295l));
    }

    public boolean isBit0()
    {
        return (getValue() & 4294967295l & 1l) == 1l;
    }

    public void setBit0(boolean value)
    {
        // Clearing bit 0 ANDs with 4294967294, so a value of 7 becomes 6 and a value of 6 stays 6.
        setValue(value ? getValue() & 4294967295l | 1l : getValue() & 4294967295l & (1l ^ 4294967295l));
    }

    /** 
     * True unless Bit31 is set and Bit15 is clear.
    */
    public boolean isBit31ClearOrBit15()
    {
        // At a value of 0 this reads true, unlike the And getters. After setBit31AndBit15(false)
        // it reads false, and after setBit31AndBit15(true) it reads true, so it returns what the
        // pair setter wrote.
        return !isBit31() || isBit15();
    }

    /**
     * The high bit is forced on whatever value is, so clearing bit 31 takes a separate
     * setBit31(false) call. Each of the two calls rewrites the whole value.
     */
    public void setBit31AndBit15(boolean value)
    {
        setBit31(true);
        setBit15(value);
    }

    /**
     * True only when both bits are set: 0x40004000 gives true, and 0x40000000 (bit 30 alone) gives
     * false.
     */
    public boolean isBit30AndBit14()
    {
        return isBit30() && isBit14();
    }

    /**
     * Because bit 30 ends up set, isBit30AndBit14 afterwards returns exactly value.
     */
    public void setBit30AndBit14(boolean value)
    {
        setBit30(true);
        setBit14(value);
    }

    public boolean isBit29AndBit13()
    {
        return isBit29() && isBit13();
    }

    public void setBit29AndBit13(boolean value)
    {
        setBit29(true);
        setBit13(value);
    }

    public boolean isBit28AndBit12()
    {
        return isBit28() && isBit12();
    }

    public void setBit28AndBit12(boolean value)
    {
        setBit28(true);
        setBit12(value);
    }

    public boolean isBit27AndBit11()
    {
        return isBit27() && isBit11();
    }

    public void setBit27AndBit11(boolean value)
    {
        setBit27(true);
        setBit11(value);
    }

    public boolean isBit26AndBit10()
    {
        return isBit26() && isBit10();
    }

    public void setBit26AndBit10(boolean value)
    {
        setBit26(true);
        setBit10(value);
    }

    /**
     * Same ClearOr rule as the 31/15 pair: 0x2000000 (bit 25 alone) gives false, while 0 and
     * 0x2000200 give true.
     */
    public boolean isBit25ClearOrBit9()
    {
        return !isBit25() || isBit9();
    }

    /**
     * Bit 25 is forced on, so isBit25ClearOrBit9 afterwards equals value.
     */
    public void setBit25AndBit9(boolean value)
    {
        setBit25(true);
        setBit9(value);
    }

    public boolean isBit24AndBit8()
    {
        return isBit24() && isBit8();
    }

    public void setBit24AndBit8(boolean value)
    {
        setBit24(true);
        setBit8(value);
    }

    public boolean isBit23AndBit7()
    {
        return isBit23() && isBit7();
    }

    public void setBit23AndBit7(boolean value)
    {
        setBit23(true);
        setBit7(value);
    }

    public boolean isBit22AndBit6()
    {
        return isBit22() && isBit6();
    }

    public void setBit22AndBit6(boolean value)
    {
        setBit22(true);
        setBit6(value);
    }

    public boolean isBit21AndBit5()
    {
        return isBit21() && isBit5();
    }

    public void setBit21AndBit5(boolean value)
    {
        setBit21(true);
        setBit5(value);
    }

    public boolean isBit20AndBit4()
    {
        return isBit20() && isBit4();
    }

    public void setBit20AndBit4(boolean value)
    {
        setBit20(true);
        setBit4(value);
    }

    public boolean isBit19AndBit3()
    {
        return isBit19() && isBit3();
    }

    public void setBit19AndBit3(boolean value)
    {
        setBit19(true);
        setBit3(value);
    }

    public boolean isBit18AndBit2()
    {
        return isBit18() && isBit2();
    }

    /**
     * Like every pair setter from 30/14 down to 17/1, this sets the high bit to true first and
     * then writes the low bit.
     */
    public void setBit18AndBit2(boolean value)
    {
        setBit18(true);
        setBit2(value);
    }

    public boolean isBit17AndBit1()
    {
        return isBit17() && isBit1();
    }

    public void setBit17AndBit1(boolean value)
    {
        setBit17(true);
        setBit1(value);
    }

    /** 
     * True unless Bit16 is set and Bit0 is clear.
    */
    public boolean isBit16ClearOrBit0()
    {
        // Reads true at 0 and after setBit16AndBit0(true); it reads false once bit 16 is set with
        // bit 0 clear, for example at 65536.
        return !isBit16() || isBit0();
    }

    /**
     * Even with false, this leaves bit 16 set, so afterwards isBit16ClearOrBit0 reads false,
     * whereas a freshly cleared property reads true.
     */
    public void setBit16AndBit0(boolean value)
    {
        setBit16(true);
        setBit0(value);
    }

    /** 
     * Properties of the same type are equal when all combined flag checks match.
    */
    @Override
    protected boolean equalsProperty(EscherProperty obj)
    {
        // Mismatched types return false here, so the cast below runs only when
        // NumberComparer.typeOf gives the same result for both objects.
        if (NumberComparer.typeOf(this) != NumberComparer.typeOf(obj))
        {
            return false;
        }

        KeywordFlags lineFlags = (KeywordFlags)obj;

        // Equality uses the sixteen pair checks, not the raw value. A low bit counts only while
        // its partner sixteen places up is set, and a high bit in an And pair counts only together
        // with its low bit. For example, 0 and 0x8000 (bit 15 alone) compare equal.
        return isBit31ClearOrBit15() == lineFlags.isBit31ClearOrBit15() && isBit30AndBit14() == lineFlags.isBit30AndBit14() && isBit29AndBit13() == lineFlags.isBit29AndBit13() && isBit28AndBit12() == lineFlags.isBit28AndBit12() && isBit27AndBit11() == lineFlags.isBit27AndBit11() && isBit26AndBit10() == lineFlags.isBit26AndBit10() && isBit25ClearOrBit9() == lineFlags.isBit25ClearOrBit9() && isBit24AndBit8() == lineFlags.isBit24AndBit8() && isBit23AndBit7() == lineFlags.isBit23AndBit7() && isBit22AndBit6() == lineFlags.isBit22AndBit6() && isBit21AndBit5() == lineFlags.isBit21AndBit5() && isBit20AndBit4() == lineFlags.isBit20AndBit4() && isBit19AndBit3() == lineFlags.isBit19AndBit3() && isBit18AndBit2() == lineFlags.isBit18AndBit2() && isBit17AndBit1() == lineFlags.isBit17AndBit1() && isBit16ClearOrBit0() == lineFlags.isBit16ClearOrBit0();
    }
}
