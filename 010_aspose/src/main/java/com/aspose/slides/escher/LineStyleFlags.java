/*
 * Keeps a 32-bit flag word in an EscherProperty with id 511, with accessors only for bits 0–9 and
 * 16–25; each accessor masks to 32 bits and rewrites the value through setValue. Pair setters
 * force the bit sixteen places up on and write the low bit. Pair getters, of the And or ClearOr
 * kind, drive equalsProperty, which compares their results rather than raw values.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

public class LineStyleFlags extends EscherProperty
{
    /** 
     Creates the property from a raw value.
     
     
     @param propertyValue Property value.
    */
    public LineStyleFlags(long propertyValue) 
    {
        // propertyValue is passed on without masking. Bits 10–15 and 26–31 have no accessor here,
        // but they survive every setter because only the chosen bit changes within the low 32
        // bits.
        super(511, false, propertyValue);
    }

    /** 
     Creates the property with all bits cleared.
     
    */
    public LineStyleFlags() 
    {
        // At 0, the three ClearOr getters read true and the five And getters read false.
        super(511, false, 0);
    }

    /**
     * Bit 25 is 33554432 = 2^25, the highest bit with an accessor in this class.
     */
    public boolean isBit25()
    {
        return (getValue() & 4294967295l & 33554432l) == 33554432l;
    }

    public void setBit25(boolean value)
    {
        // Clearing ANDs with 33554432 ^ 4294967295 = 4261412863, which keeps every low-32 bit
        // except bit 25.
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

    public boolean isBit16()
    {
        return (getValue() & 4294967295l & 65536l) == 65536l;
    }

    public void setBit16(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 65536l : getValue() & 4294967295l & (65536l ^ 4294967295l));
    }

    /**
     * Bit 9 (512) is bit 25's partner, and bits 10 to 15 have no accessors.
     */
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
        // For example, clearing bit 0 in 0x10001 gives 0x10000, which keeps bit 16 and makes
        // isBit16AndBit0 false.
        setValue(value ? getValue() & 4294967295l | 1l : getValue() & 4294967295l & (1l ^ 4294967295l));
    }

    /** 
     True when Bit25 and Bit9 are both set.
    */
    public boolean isBit25AndBit9()
    {
        return isBit25() && isBit9();
    }

    /**
     * Bit 25 is forced on, so isBit25AndBit9 afterwards equals value.
     */
    public void setBit25AndBit9(boolean value)
    {
        setBit25(true);
        setBit9(value);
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

    /**
     * Reads true at 0 or whenever bit 21 is clear: 0x200000 alone gives false, and 0x200020 gives
     * true.
     */
    public boolean isBit21ClearOrBit5()
    {
        return !isBit21() || isBit5();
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

    public boolean isBit19ClearOrBit3()
    {
        return !isBit19() || isBit3();
    }

    public void setBit19AndBit3(boolean value)
    {
        setBit19(true);
        setBit3(value);
    }

    /**
     * Bits 19 and 3 have both getters. The two differ exactly when bit 19 is clear, where ClearOr
     * reads true and And reads false; with bit 19 set, both equal bit 3. For example, 0x80008
     * gives true for both, and 0x80000 gives false for both.
     */
    public boolean isBit19AndBit3()
    {
        return isBit19() && isBit3();
    }

    /**
     * No getter reads bits 18 and 2 back, and equalsProperty uses neither, so this call never
     * changes whether two properties compare equal.
     */
    public void setBit18AndBit2(boolean value)
    {
        setBit18(true);
        setBit2(value);
    }

    public boolean isBit17ClearOrBit1()
    {
        return !isBit17() || isBit1();
    }

    public void setBit17AndBit1(boolean value)
    {
        setBit17(true);
        setBit1(value);
    }

    /**
     * True only when bits 16 and 0 are both set, as in 0x10001.
     */
    public boolean isBit16AndBit0()
    {
        return isBit16() && isBit0();
    }

    public void setBit16AndBit0(boolean value)
    {
        setBit16(true);
        setBit0(value);
    }

    /** 
     Properties of the same type are equal when all combined flag checks match.
    */
    @Override
    protected boolean equalsProperty(EscherProperty obj)
    {
        // The cast below runs only after NumberComparer.typeOf gives the same result for both
        // objects.
        if (NumberComparer.typeOf(this) != NumberComparer.typeOf(obj))
        {
            return false;
        }

        LineStyleFlags flags = (LineStyleFlags)obj;

        // Eight checks, two of them on the 19/3 pair. Bits 24, 23, 18, 8, 7 and 2 feed none of
        // them, so 0 and 0x1000000 (bit 24 alone) compare equal.
        return isBit25AndBit9() == flags.isBit25AndBit9() && isBit22AndBit6() == flags.isBit22AndBit6() && isBit21ClearOrBit5() == flags.isBit21ClearOrBit5() && isBit20AndBit4() == flags.isBit20AndBit4() && isBit19ClearOrBit3() == flags.isBit19ClearOrBit3() && isBit19AndBit3() == flags.isBit19AndBit3() && isBit17ClearOrBit1() == flags.isBit17ClearOrBit1() && isBit16AndBit0() == flags.isBit16AndBit0();
    }
}
