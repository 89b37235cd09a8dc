/*
 * Holds a tagged value in one long: a type code at bit 27 and above, and a 27-bit value field
 * below it. Constructors and static encoders build the bit pattern; the unit-based encoders map a
 * unit code to a type and multiply by a per-unit factor, so several units share one integer scale.
 * The getters mask the value field and divide by the matching factor. The type predicates compare
 * the masked type bits with typeBits(n), and toString switches on getType. Equality, hashing and
 * copying all rest on the single bits field; two static helpers map between widths and breakpoint
 * indices through fixed tables.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.internal.lang.IntHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Struct;

/**
 * Packed value: a 5-bit type code in the high bits and a 27-bit value in the low bits.
 */
class Measurement extends Struct {

    /**
     * The only instance state; equals, hashCode and the copy methods use nothing else.
     */
    private long bits;

    /**
     * Zero bits give type 0 with value 0, so getName() is true for EMPTY.
     */
    static final Measurement EMPTY = new Measurement();
    /**
     * Built by encodeBool: type 2, with the low bit 1 or 0.
     */
    static final Measurement TRUE_VALUE = new Measurement(true);
    static final Measurement FALSE_VALUE = new Measurement(false);

    /**
     * Six ascending bounds that split widths into seven buckets for toBreakpointIndex.
     */
    static final int[] breakpoints = new int[] {160, 220, 260, 320, 420, 620};

    // Registers a factory for default instances with the type system
    static {
        // Lets TypeHelper create default, all-zero instances of this struct.
        TypeHelper.registerFactory(Measurement.class, new ObjectFactory() {
            public Measurement create() {
                return new Measurement();
            }

            @Override
            public Object createInstance() {
                return create();
            }
        });
    }

    public Measurement() {
        this.bits = 0;
    }

    Measurement(boolean value) {
        this.bits = encodeBool(value);
    }

    Measurement(byte type, int value) {
        this.bits = encode(type, value);
    }

    Measurement(short units, int value) {
        this.bits = encodeInt(units, value);
    }

    Measurement(PackedUnit value) {
        this.bits = encodeValue(value.copy());
    }

    /**
     * Type 5, with the int sign-extended and then cut to 27 bits. ofInt(7) gives (5<<27)|7, while
     * ofInt(-1) stores 0x7FFFFFF.
     */
    static Measurement ofInt(int value) {
        Measurement result = new Measurement();
        long typeBits = typeBits((byte) 5);
        result.bits = typeBits & 0xFFFFFFFFL | value & Value7Mask & 0xFFFFFFFFL;
        return result;
    }

    /**
     * Replaces the whole pattern, type included.
     */
    final void assignScaled(short units, float value) {
        this.bits = encodeScaled(units, value);
    }

    private static long encodeBool(boolean value) {
        long bits = typeBits((byte) 2);
        return bits & 0xFFFFFFFFL | (value ? 1L : 0L);
    }

    /**
     * The type is shifted above the value field without masking; the value keeps only its low 27
     * bits.
     */
    private static long encode(byte type, int value) {
        return (long) (type << TypeBits) | (long) (value & Value7Mask);
    }

    /**
     * Unit codes 0 to 6 all map to type 10, with factors 1, 8, 160, 1920, 11520, 4535.433 and
     * 453.5433. Codes 7 to 12 map to types 15, 12, 13, 14, 16 and 9. For example, units 2 with
     * 1.5f stores 240, which getInches turns back into 1.5.
     */
    private static long encodeScaled(short units, float value) {
        switch (units) {
            case 0:
                {
                    long bits = typeBits((byte) 10);
                    // The float-to-long cast truncates toward zero before masking, so units 1 with
                    // 2.7f gives 21.6 and stores 21.
                    return bits & 0xFFFFFFFFL | (long) value & Value7Mask;
                }

            case 1:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 8) & Value7Mask;
                }

            case 2:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 160) & Value7Mask;
                }

            case 3:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 1920) & Value7Mask;
                }

            case 4:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 11520) & Value7Mask;
                }

            case 5:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 4535.433F) & Value7Mask;
                }

            case 6:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | (long) (value * 453.5433F) & Value7Mask;
                }

            case 7:
                {
                    long bits = typeBits((byte) 15);
                    return bits & 0xFFFFFFFFL | (long) value & Value7Mask;
                }

            case 8:
                {
                    long bits = typeBits((byte) 12);
                    return bits & 0xFFFFFFFFL | (long) (value * 96) & Value7Mask;
                }

            case 9:
                {
                    long bits = typeBits((byte) 13);
                    return bits & 0xFFFFFFFFL | (long) (value * 160) & Value7Mask;
                }

            case 10:
                {
                    long bits = typeBits((byte) 14);
                    return bits & 0xFFFFFFFFL | (long) (value * 160) & Value7Mask;
                }

            case 11:
                {
                    long bits = typeBits((byte) 16);
                    return bits & 0xFFFFFFFFL | (int) value & Value7Mask;
                }

            case 12:
                {
                    long bits = typeBits((byte) 9);
                    return bits & 0xFFFFFFFFL | (long) value & Value7Mask;
                }

            // An unknown unit code gives 0, the same bits as EMPTY.
            default:
                return 0;
        }
    }

    /**
     * The same unit-to-type mapping as encodeScaled, but with int factors; 4535 and 453 drop the
     * fractions. So encodeInt(5, 10) stores 45350, while encodeScaled(5, 10f) stores 45354.
     */
    private static long encodeInt(short units, int value) {
        switch (units) {
            case 0:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value & Value7Mask;
                }

            case 1:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value * 8 & Value7Mask;
                }

            case 2:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value * 160 & Value7Mask;
                }

            case 3:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value * 1920 & Value7Mask;
                }

            case 4:
                {
                    long bits = typeBits((byte) 10);
                    // The product is computed in int before masking. 12000 * 11520 = 138,240,000
                    // exceeds 2^27 (134,217,728), so only 4,022,272 is kept.
                    return bits & 0xFFFFFFFFL | value * 11520 & Value7Mask;
                }

            case 5:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value * 4535 & Value7Mask;
                }

            case 6:
                {
                    long bits = typeBits((byte) 10);
                    return bits & 0xFFFFFFFFL | value * 453 & Value7Mask;
                }

            case 7:
                {
                    long bits = typeBits((byte) 15);
                    return bits & 0xFFFFFFFFL | value & Value7Mask;
                }

            case 8:
                {
                    long bits = typeBits((byte) 12);
                    return bits & 0xFFFFFFFFL | value * 96 & Value7Mask;
                }

            case 9:
                {
                    long bits = typeBits((byte) 13);
                    return bits & 0xFFFFFFFFL | value * 160 & Value7Mask;
                }

            case 10:
                {
                    long bits = typeBits((byte) 14);
                    return bits & 0xFFFFFFFFL | value * 160 & Value7Mask;
                }

            case 11:
                {
                    long bits = typeBits((byte) 16);
                    return bits & 0xFFFFFFFFL | value & Value7Mask;
                }

            case 12:
                {
                    long bits = typeBits((byte) 9);
                    return bits & 0xFFFFFFFFL | value & Value7Mask;
                }

            default:
                return 0;
        }
    }

    /**
     * Type 6 carries the PackedUnit raw value cut to 27 bits; getPacked rebuilds a PackedUnit from
     * that field.
     */
    private static long encodeValue(PackedUnit value) {
        long bits = typeBits((byte) 6);
        return bits & 0xFFFFFFFFL | value.getRawValue() & 0xFFFFFFFFL & Value7Mask;
    }

    /**
     * Returns only the five type bits of the low 32, not the value field; every type predicate
     * below compares it with typeBits(n).
     */
    final long getValue() {
        return this.bits & 0xFFFFFFFFL & TypeMask;
    }

    /**
     * The shift is done in int and then widened to long.
     */
    static long typeBits(byte value) {
        return (long) (value << TypeBits);
    }

    /**
     * Strips the value field and shifts down, so (10<<27)|240 gives 10.
     */
    final byte getType() {
        return (byte) ((this.bits & 0xFFFFFFFFL & ~Value7Mask) >> TypeBits);
    }

    /**
     * After the 32-bit mask the shift left and right by 5 returns the field unchanged, so the
     * result is always in 0 to 134,217,727.
     */
    final int getValue7() {
        return (int) ((((this.bits & 0xFFFFFFFFL & Value7Mask) << 5) & 0xFFFFFFFFL) >> 5);
    }

    final long getRawValue() {
        return this.bits & 0xFFFFFFFFL & Value7Mask;
    }

    final boolean getName() {
        return getValue() == typeBits((byte) 0);
    }

    final boolean getParameters() {
        return getValue() == typeBits((byte) 2);
    }

    final boolean isInt() {
        return getValue() == typeBits((byte) 3);
    }

    final boolean isIntOrLong() {
        return isInt() || isLong();
    }

    final boolean isLong() {
        return getValue() == typeBits((byte) 4);
    }

    final boolean isNested() {
        return getValue() == typeBits((byte) 6);
    }

    final boolean isPercent() {
        return getValue() == typeBits((byte) 9);
    }

    final boolean isInches() {
        return getValue() == typeBits((byte) 10);
    }

    final boolean isFloat() {
        return getValue() == typeBits((byte) 12);
    }

    final boolean isBlank() {
        return getValue() == typeBits((byte) 15);
    }

    final boolean isCustomType() {
        return getValue() == typeBits((byte) 16);
    }

    /**
     * True for types 10, 11 and 12.
     */
    final boolean isDimensional() {
        return getValue() == typeBits((byte) 10) || getValue() == typeBits((byte) 11) || getValue() == typeBits((byte) 12);
    }

    final int getIntValue() {
        return getValue7();
    }

    final int getRawInt() {
        return getValue7();
    }

    /**
     * True when the value field is non-zero; toString prints type 2 through this.
     */
    final boolean hasValue() {
        return (getRawValue() & 0xFFFFFFFFL) != 0;
    }

    final int getLowBits() {
        return (int) (getRawValue() & 0xFFFFFFFFL);
    }

    final PackedUnit getPacked() {
        return new PackedUnit(getRawValue());
    }

    /**
     * Ten-thousandths, so a field of 5000 gives 0.5.
     */
    final float getPercent() {
        float rawValue = getValue7() / 10000F;
        return rawValue;
    }

    final int getCode() {
        return getValue7();
    }

    final float getScaledValue() {
        return getValue7() / 10000F;
    }

    final int getPoints() {
        return getValue7();
    }

    final int getPixels() {
        return getValue7();
    }

    final int getTwips() {
        return getValue7();
    }

    final int getEmus() {
        return getValue7();
    }

    final int getSpaces() {
        return getValue7();
    }

    /**
     * Integer division, so a field of 20 gives 2.
     */
    final int getEighths() {
        return getValue7() / 8;
    }

    /**
     * Inverse of the factor 160, so 240 gives 1.5. getWholeInches truncates that to 1.
     */
    final float getInches() {
        return getValue7() / 160F;
    }

    final int getWholeInches() {
        return getValue7() / 160;
    }

    /**
     * Inverse of the unit 4 factor, so 11520 gives 1.0.
     */
    final float getLargeUnits() {
        return getValue7() / 11520F;
    }

    /**
     * Inverse of the unit 6 factor, so 4535 gives about 10.0.
     */
    final float getMetric() {
        return getValue7() / 453.5433F;
    }

    final int getCount() {
        return getValue7();
    }

    /**
     * The field is divided by 8, then by 1440, then multiplied by 96; 1200 gives 150, then 10.0.
     */
    final float getPointsFloat() {
        int raw = getValue7();
        double result = raw / 8F * (1 / 1440D) * 96;
        return (float) result;
    }

    /**
     * The same conversion, truncated to int.
     */
    final int getPointsInt() {
        int raw = getValue7();
        double result = raw / 8F * (1 / 1440D) * 96;
        return (int) result;
    }

    final float getInchesAlt() {
        return (getValue7() / 160F);
    }

    final float getInchesAlt2() {
        return (getValue7() / 160F);
    }

    final int getRawCount() {
        return getValue7();
    }

    static final int[] widthTable = new int[] {151, 200, 240, 271, 360, 480, 720};

    /**
     * Clamps the index to 1 to 7, then looks it up zero-based: 0 gives 151, 4 gives 271, 9 gives
     * 720.
     */
    static int toWidth(int breakpoint) {
        int constrainedIndex = IntRange.max(1, IntRange.min(7, breakpoint));
        return widthTable[constrainedIndex - 1];
    }

    /**
     * Returns the one-based position of the first bound above the width: 159 gives 1, 250 gives 3
     * (bound 260), and 620 or more gives 7. This is the same 1 to 7 range that toWidth accepts.
     */
    static int toBreakpointIndex(int width) {
        for (int i = 0; i < breakpoints.length; i++) {
            if (width < breakpoints[i]) {
                return i + 1;
            }
        }

        return breakpoints.length + 1;
    }

    @Override
    public String toString() {
        // Each type code formats its value with the matching getter, combined with a fixed text
        // part per type. Codes above 20 fall to the default.
        switch (getType()) {
            case 0:
                return StringDecoder.decode(new byte[] {});
            case 1:
                return StringDecoder.decode(new byte[] {});
            case 2:
                return BooleanHelper.format(hasValue());
            case 3:
                return StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),
                        IntHelper.format(getIntValue())});
            case 4:
                return StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),
                        IntHelper.format(getRawInt())});
            case 5:
                return StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),
                        IntHelper.format(getLowBits())});
            case 6:
                return StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), getPacked().toString()});
            case 7:
                return StringHelper.concat(new String[] {IntHelper.format(getPoints()),
                        StringDecoder.decode(new byte[] {})});
            case 8:
                return StringHelper.concat(new String[] {FloatHelper.format(getScaledValue()),
                        StringDecoder.decode(new byte[] {})});
            // A field of 5000 prints as 0.5 followed by %.
            case 9:
                return StringHelper.concat(new String[] {FloatHelper.format(getPercent()), "%"});
            case 10:
                return StringHelper.concat(new String[] {FloatHelper.format(getInches()), StringDecoder.decode(new byte[] {}),
                        FloatHelper.format(getLargeUnits()), StringDecoder.decode(new byte[] {}),
                        FloatHelper.format(getMetric()), StringDecoder.decode(new byte[] {})});
            case 11:
                return StringHelper.concat(new String[] {FloatHelper.format(getInches()), StringDecoder.decode(new byte[] {}),
                        FloatHelper.format(getLargeUnits()), StringDecoder.decode(new byte[] {}),
                        FloatHelper.format(getMetric()), StringDecoder.decode(new byte[] {})});
            // Uses the getPointsFloat conversion, so 1200 prints as 10.
            case 12:
                return StringHelper.concat(new String[] {FloatHelper.format(getPointsFloat()), ""});
            case 13:
                return StringHelper.concat(new String[] {FloatHelper.format(getInchesAlt()), ""});
            case 14:
                return StringHelper.concat(new String[] {FloatHelper.format(getInchesAlt2()), ""});
            // Types 15 and 16 concatenate no parts at all.
            case 15:
                return StringHelper.concat(new String[] {});
            case 16:
                return StringHelper.concat(new String[] {});
            case 17:
                return StringHelper.concat(new String[] {IntHelper.format(getPoints()), "*"});
            case 18:
                return StringHelper.concat(new String[] {IntHelper.format(getPixels()), ""});
            case 19:
                return StringHelper.concat(new String[] {IntHelper.format(getTwips()), StringDecoder.decode(new byte[] {})});
            case 20:
                return StringHelper.concat(new String[] {IntHelper.format(getEmus()), StringDecoder.decode(new byte[] {})});
            default:
                return StringDecoder.decode(new byte[] {});
        }
    }

    /**
     * TypeBits is the width of the value field. TypeMask (0xF8000000, the top five bits) and
     * Value7Mask (0x7FFFFFF, the low 27 bits) split the low 32 bits between type and value.
     */
    static final int TypeBits = 27;
    static final long TypeMask = 0xf8000000L;
    static final long Value7Mask = 0x7ffffffL;

    /**
     * Copying the single field makes the target equal to this instance.
     */
    public void copyTo(Measurement other) {
        other.bits = this.bits;
    }

    public Measurement copy() {
        Measurement memberwiseClone = new Measurement();
        copyTo(memberwiseClone);
        return memberwiseClone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Equal only when both type and value field match.
     */
    private boolean equalsValue(Measurement other) {
        return other.bits == this.bits;
    }

    /**
     * Folds the high and low halves of bits together, so equal bits always give equal hashes,
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (this.bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        assert o != null;
        if (ObjectComparer.referenceEquals(null, o))
            return false;
        if (ObjectComparer.referenceEquals(this, o))
            return true;
        // Any object that is not a Measurement is unequal.
        if (!(o instanceof Measurement))
            return false;
        Measurement other = (Measurement) o;
        return equalsValue(other);
    }

    /**
     * Delegates to copy, as clone does.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The target must be a Measurement, or the cast throws.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((Measurement) target);
    }
}
