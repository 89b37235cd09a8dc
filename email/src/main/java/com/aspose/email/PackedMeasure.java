/*
 * Encodes a typed measurement in one long, with a 5-bit type tag sitting above a 27-bit value
 * field in the low 32 bits. Constructors and static helpers choose a tag, scale unit-based inputs
 * into one stored integer unit, and mask the result to 27 bits. The is* predicates compare tag
 * bits, and the getters divide the stored value back out by the same factors. toString switches on
 * the tag to render the value, while equality, hashing and copying all work on the single packed
 * long, so instances behave as values. Two step tables map indices or heights onto fixed size
 * classes.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class PackedMeasure extends Struct {
    // Upper 5 bits of the low 32 bits hold the type, lower 27 bits hold the value.
    private long packed;

    /**
     * All bits are zero, so the tag is 0 and isEmpty returns true.
     */
    static final PackedMeasure ZERO = new PackedMeasure();
    /**
     * Tag 2 with value field 1; FALSE_VALUE below has value field 0, which hasValue reports as
     * false.
     */
    static final PackedMeasure TRUE_VALUE = new PackedMeasure(true);
    static final PackedMeasure FALSE_VALUE = new PackedMeasure(false);

    /**
     * Seven ascending widths, reached through lookupWidth with a 1-based index.
     */
    static final int[] WIDTH_STEPS = {151, 200, 240, 271, 360, 480, 720};
    /**
     * Six ascending thresholds that classifyHeight uses to map a height onto a class from 1 to 7.
     */
    static final int[] HEIGHT_STEPS = {160, 220, 260, 320, 420, 620};

    static {
        // Static initializers run in textual order, so ZERO, TRUE_VALUE and FALSE_VALUE already
        // exist when the factory is registered.
        com.aspose.email.internal.types.StructRegistry.register(PackedMeasure.class, new PackedMeasureFactory());
    }

    /**
     * Leaves packed at zero, the empty tag; the factory, copy and ofValue start from this before
     * filling the field in.
     */
    public PackedMeasure() {
    }

    PackedMeasure(boolean value) {
        this.packed = encodeBool(value);
    }

    /**
     * The byte is shifted straight into the tag bits, unlike the short overload below, which
     * treats its argument as a unit code and maps it to a tag.
     */
    PackedMeasure(byte type, int value) {
        this.packed = pack(type, value);
    }

    /**
     * Here type is a unit code from 0 to 12 routed through packInt, not a raw tag.
     */
    PackedMeasure(short type, int value) {
        this.packed = packInt(type, value);
    }

    PackedMeasure(PackedVersion unit) {
        this.packed = packUnit(unit.copy());
    }

    /**
     * Tag 5 with only the low 27 bits of value, so 0x08000001 is stored as 1.
     */
    static PackedMeasure ofValue(int value) {
        PackedMeasure measure = new PackedMeasure();
        measure.packed = (typeBits((byte) 5) & 0xFFFFFFFFL) | (value & 0x07FFFFFF & 0xFFFFFFFFL);
        return measure;
    }

    /**
     * Replaces the whole packed word, tag included, with the result of packFloat.
     */
    final void setFloatValue(short type, float value) {
        this.packed = packFloat(type, value);
    }

    private static long encodeBool(boolean value) {
        return (typeBits((byte) 2) & 0xFFFFFFFFL) | ((value ? 1L : 0L));
    }

    private static long pack(byte type, int value) {
        return ((type) << 27) | (value & 0x07FFFFFF);
    }

    /**
     * Codes 0 to 6 all map to tag 10 and differ only in the factor that converts one input unit
     * into the stored unit: 1, 8, 160, 1920, 11520, 4535.433 and 453.5433. The getInches, getFeet
     * and getMillimeters divisors undo these factors. The long cast truncates toward zero, so code
     * 2 with 1.5f stores 240 and code 1 with 0.1f stores 0. A negative product keeps only its low
     * 27 two's-complement bits. Codes 7 to 12 pick other tags, and any other code yields 0, an
     * empty measure.
     */
    private static long packFloat(short type, float value) {
        switch (type) {
            case 0:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) value) & 0x07FFFFFFL);
            case 1:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 8))) & 0x07FFFFFFL);
            case 2:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 160))) & 0x07FFFFFFL);
            case 3:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 1920))) & 0x07FFFFFFL);
            case 4:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 11520))) & 0x07FFFFFFL);
            case 5:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 4535.433f))) & 0x07FFFFFFL);
            case 6:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((long) ((value * 453.5433f))) & 0x07FFFFFFL);
            case 7:
                return (typeBits((byte) 15) & 0xFFFFFFFFL) | (((long) value) & 0x07FFFFFFL);
            case 8:
                return (typeBits((byte) 12) & 0xFFFFFFFFL) | (((long) ((value * 96))) & 0x07FFFFFFL);
            case 9:
                return (typeBits((byte) 13) & 0xFFFFFFFFL) | (((long) ((value * 160))) & 0x07FFFFFFL);
            case 10:
                return (typeBits((byte) 14) & 0xFFFFFFFFL) | (((long) ((value * 160))) & 0x07FFFFFFL);
            case 11:
                return (typeBits((byte) 16) & 0xFFFFFFFFL) | ((int) value & 0x07FFFFFF);
            case 12:
                return (typeBits((byte) 9) & 0xFFFFFFFFL) | (((long) value) & 0x07FFFFFFL);
            default:
                return 0L;
        }
    }

    /**
     * Mirrors packFloat with integer arithmetic. Code 1 shifts left by 3 instead of multiplying by
     * 8, and codes 5 and 6 use 4535 and 453, so ten units store 45350 and 4530 here against 45354
     * and 4535 from packFloat. Products wider than 27 bits lose their high bits; code 4 with 20000
     * gives 230400000, which does not fit the field.
     */
    private static long packInt(short type, int value) {
        switch (type) {
            case 0:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (value & 0x07FFFFFFL);
            case 1:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value << 3)) & 0x07FFFFFFL);
            case 2:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value * 160)) & 0x07FFFFFFL);
            case 3:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value * 1920)) & 0x07FFFFFFL);
            case 4:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value * 11520)) & 0x07FFFFFFL);
            case 5:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value * 4535)) & 0x07FFFFFFL);
            case 6:
                return (typeBits((byte) 10) & 0xFFFFFFFFL) | (((value * 453)) & 0x07FFFFFFL);
            case 7:
                return (typeBits((byte) 15) & 0xFFFFFFFFL) | (value & 0x07FFFFFFL);
            case 8:
                return (typeBits((byte) 12) & 0xFFFFFFFFL) | (((value * 96)) & 0x07FFFFFFL);
            case 9:
                return (typeBits((byte) 13) & 0xFFFFFFFFL) | (((value * 160)) & 0x07FFFFFFL);
            case 10:
                return (typeBits((byte) 14) & 0xFFFFFFFFL) | (((value * 160)) & 0x07FFFFFFL);
            case 11:
                return (typeBits((byte) 16) & 0xFFFFFFFFL) | (value & 0x07FFFFFFL);
            case 12:
                return (typeBits((byte) 9) & 0xFFFFFFFFL) | (value & 0x07FFFFFFL);
            default:
                return 0L;
        }
    }

    /**
     * Tag 6 carries the low 27 bits of the unit's value; toUnit rebuilds a PackedVersion from
     * those same bits.
     */
    private static long packUnit(PackedVersion unit) {
        return (typeBits((byte) 6) & 0xFFFFFFFFL) | (unit.getValue() & 0xFFFFFFFFL & 0x07FFFFFFL);
    }

    /**
     * Keeps the tag in place without shifting, so the result is a multiple of 2^27 rather than the
     * tag number that getType returns.
     */
    final long getTypeBits() {
        return (this.packed) & 0xFFFFFFFFL & 0xF8000000L;
    }

    static long typeBits(byte type) {
        return (type) << 27;
    }

    /**
     * The result lies in 0 to 31 and drives the switch in toString; a measure built from unit code
     * 0 yields 10.
     */
    final byte getType() {
        return ((byte) (((this.packed) & 0xFFFFFFFFL & 0xFFFFFFFFF8000000L) >> 27));
    }

    // Sign-extends the 27-bit value field.
    final int getValue() {
        return (int) ((((this.packed) & 0xFFFFFFFFL & 0x07FFFFFFL) << 5 & 0xFFFFFFFFL) >> 5);
    }

    final long getRawValue() {
        return (this.packed) & 0xFFFFFFFFL & 0x07FFFFFFL;
    }

    /**
     * True for ZERO and for any measure packed from an unknown unit code, because packFloat and
     * packInt return 0 in that case.
     */
    final boolean isEmpty() {
        return getTypeBits() == typeBits((byte) 0);
    }

    final boolean isBool() {
        return getTypeBits() == typeBits((byte) 2);
    }

    final boolean isAuto() {
        return getTypeBits() == typeBits((byte) 3);
    }

    final boolean isAutoOrRelative() {
        return isAuto() || isRelative();
    }

    final boolean isRelative() {
        return getTypeBits() == typeBits((byte) 4);
    }

    final boolean isUnitValue() {
        return getTypeBits() == typeBits((byte) 6);
    }

    final boolean isPercent() {
        return getTypeBits() == typeBits((byte) 9);
    }

    final boolean isMultiUnit() {
        return getTypeBits() == typeBits((byte) 10);
    }

    final boolean isPixels() {
        return getTypeBits() == typeBits((byte) 12);
    }

    final boolean isEmptyType() {
        return getTypeBits() == typeBits((byte) 15);
    }

    final boolean isFixed() {
        return getTypeBits() == typeBits((byte) 16);
    }

    /**
     * Tag 10 is what unit codes 0 to 6 produce and tag 12 is what code 8 produces, so both count
     * here, as does tag 11.
     */
    final boolean isSizeUnit() {
        return (getTypeBits() == typeBits((byte) 10)) || (getTypeBits() == typeBits((byte) 11)) || (getTypeBits() == typeBits((byte) 12));
    }

    final int getIndex() {
        return getValue();
    }

    final int getOrdinal() {
        return getValue();
    }

    /**
     * Tests only the raw 27-bit field, which is how TRUE_VALUE is told apart from FALSE_VALUE.
     */
    final boolean hasValue() {
        return (getRawValue() & 0xFFFFFFFFL) != 0;
    }

    final int getLowBits() {
        return (int) getRawValue();
    }

    /**
     * Uses the unmasked-by-sign raw field, the same bits packUnit stored.
     */
    final PackedVersion toUnit() {
        return new PackedVersion(getRawValue());
    }

    /**
     * Fixed point with four decimal places: a stored 12500 reads as 1.25.
     */
    final float getScaled() {
        return (float) getValue() / 10000.0f;
    }

    final int getInt() {
        return getValue();
    }

    /**
     * Same scaling as getScaled, so 5000 reads as 0.5.
     */
    final float getPercentValue() {
        return (float) getValue() / 10000.0f;
    }

    final int getOffset() {
        return getValue();
    }

    final int getSpacing() {
        return getValue();
    }

    final int getLeft() {
        return getValue();
    }

    final int getRight() {
        return getValue();
    }

    final int getTop() {
        return getValue();
    }

    final int getBottom() {
        return getValue();
    }

    /**
     * Integer division truncates toward zero, so 20 gives 2 and 7 gives 0.
     */
    final int getEighths() {
        return getValue() / 8;
    }

    /**
     * Inverse of unit code 2, so a stored 240 reads as 1.5.
     */
    final float getInches() {
        return (float) getValue() / 160.0f;
    }

    final int getInchesInt() {
        return getValue() / 160;
    }

    /**
     * Inverse of unit code 4, at 11520 stored units per input unit.
     */
    final float getFeet() {
        return (float) getValue() / 11520.0f;
    }

    /**
     * Inverse of unit code 6, at 453.5433 stored units per input unit.
     */
    final float getMillimeters() {
        return (float) getValue() / 453.5433f;
    }

    /**
     * Dividing by 8 and then multiplying by 0.0006944444444444445 and 96 amounts to dividing by
     * 120, so a stored 1200 reads as 10.0.
     */
    final float getPixelsFloat() {
        return (float) ((((double) ((float) getValue() / 8.0f)) * 0.0006944444444444445 * 96));
    }

    /**
     * Same arithmetic as getPixelsFloat, but the int cast truncates, so 1300 gives 10 rather than
     * 10.83.
     */
    final int getPixels() {
        return (int) ((((double) ((float) getValue() / 8.0f)) * 0.0006944444444444445 * 96));
    }

    final float getPointsFloat() {
        return (float) getValue() / 160.0f;
    }

    /**
     * Uses the same divisor of 160 as getInches and getPointsFloat.
     */
    final float getCentimeters() {
        return (float) getValue() / 160.0f;
    }

    final int getRawIndex() {
        return getValue();
    }

    /**
     * Clamps i to 1..7 before indexing, so 0 or a negative gives 151, 3 gives 240 and anything
     * above 7 gives 720.
     */
    static int lookupWidth(int i) {
        int index = com.aspose.email.internal.util.MathHelper.max(1, com.aspose.email.internal.util.MathHelper.min(7, i));
        return WIDTH_STEPS[index - 1];
    }

    /**
     * Returns the 1-based position of the first threshold greater than i, or 7 when none is, so
     * 159 gives 1, 160 gives 2 and 620 gives 7.
     */
    static int classifyHeight(int i) {
        for (int index = 0; index < HEIGHT_STEPS.length; index++) {
            if (i < HEIGHT_STEPS[index])
                return index + 1;
        }

        return HEIGHT_STEPS.length + 1;
    }

    @Override
    public String toString() {
        // Tags 0 to 20 each have a case and tags 21 to 31 fall to the default. Tag 9 prints the
        // four-decimal fixed-point value followed by %, and tag 17 appends * to the plain value.
        // Tags 10 and 11 list the same stored value as inches, feet and millimetres.
        switch (getType()) {
            case 0:
                return EncodedStrings.decode(new byte[]{});
            case 1:
                return EncodedStrings.decode(new byte[]{});
            case 2:
                // Any nonzero value field prints as true.
                return com.aspose.email.internal.lang.BooleanHelper.toString(hasValue());
            case 3:
                return com.aspose.ms.System.StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{})
                        , com.aspose.email.internal.lang.IntHelper.toString(getIndex())});
            case 4:
                return com.aspose.ms.System.StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{})
                        , com.aspose.email.internal.lang.IntHelper.toString(getOrdinal())});
            case 5:
                return com.aspose.ms.System.StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{})
                        , com.aspose.email.internal.lang.IntHelper.toString(getLowBits())});
            case 6:
                return com.aspose.ms.System.StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{})
                        , toUnit().toString()});
            case 7:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.lang.IntHelper.toString(getOffset())
                        , EncodedStrings.decode(new byte[]{})});
            case 8:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getPercentValue())
                        , EncodedStrings.decode(new byte[]{})});
            case 9:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getScaled()),
                        "%"});
            case 10:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getInches())
                        , EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.FloatHelper.toString(getFeet())
                        , EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.FloatHelper.toString(getMillimeters())
                        , EncodedStrings.decode(new byte[]{})});
            case 11:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getInches())
                        , EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.FloatHelper.toString(getFeet())
                        , EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.FloatHelper.toString(getMillimeters())
                        , EncodedStrings.decode(new byte[]{})});
            case 12:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getPixelsFloat())
                        , ""});
            case 13:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getPointsFloat())
                        , ""});
            case 14:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.b.FloatHelper.toString(getCentimeters())
                        , ""});
            case 15:
                return com.aspose.ms.System.StringHelper.concat(new String[]{});
            case 16:
                return com.aspose.ms.System.StringHelper.concat(new String[]{});
            case 17:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.lang.IntHelper.toString(getOffset()),
                        "*"});
            case 18:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.lang.IntHelper.toString(getSpacing()),
                        ""});
            case 19:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.lang.IntHelper.toString(getLeft())
                        , EncodedStrings.decode(new byte[]{})});
            case 20:
                return com.aspose.ms.System.StringHelper.concat(new String[]{com.aspose.email.internal.lang.IntHelper.toString(getRight())
                        , EncodedStrings.decode(new byte[]{})});
            default:
                return EncodedStrings.decode(new byte[]{});
        }
    }

    /**
     * Copying the one long field is a full copy, because packed is the only instance field.
     */
    public void copyInto(PackedMeasure memberwiseClone) {
        memberwiseClone.packed = this.packed;
    }

    public PackedMeasure copy() {
        PackedMeasure memberwiseClone = new PackedMeasure();
        copyInto(memberwiseClone);
        return memberwiseClone;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean valueEquals(PackedMeasure o) {
        return o.packed == this.packed;
    }

    @Override
    public int hashCode() {
        {
            // XOR folds the upper 32 bits into the lower; two words that collide here are still
            // told apart by equals, which compares the full long.
            return 31 + (int) (packed ^ (packed >>> 32));
        }
    }

    @Override
    public boolean equals(Object o) {
        // The assert fires only when assertions are enabled; otherwise a null argument reaches the
        // check below and returns false.
        assert o != null;
        if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(null, o)) {
            return false;
        }

        if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(this, o)) {
            return true;
        }

        // Any other type is unequal, even if it holds the same bits.
        if (!(o instanceof PackedMeasure)) {
            return false;
        }

        return this.valueEquals((PackedMeasure) o);
    }

    /**
     * Clone and CloneTo go through copy and copyInto, so every copying path yields a separate
     * PackedMeasure with the same packed word.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        this.copyInto((PackedMeasure) o);
    }
}
