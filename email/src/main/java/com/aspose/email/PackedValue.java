/*
 * Packs numbers, flags and measurements into one 32-bit word held in a long. A type tag is chosen
 * by the constructor or setter, and the getters read a payload back. The pack helpers OR
 * typeBits(tag), masked to 32 bits, with a payload cut to 27 bits. The is* checks compare the
 * in-place tag, and the many accessors reinterpret the same payload, usually dividing by the
 * factor used when packing. toString switches on the tag to render the value, while equality,
 * hashing and copying all work on the raw bits.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;

/* Packs a typed value into 32 bits: a 5-bit type tag in bits 31-27
   and a 27-bit payload in bits 26-0. */
class PackedValue extends Struct
{
    /**
     * All bits are zero, so the tag is 0 and isNone() is true; the default constructor produces
     * the same state.
     */
    static final PackedValue empty = new PackedValue();
    /**
     * Tag 2 with payload 1 here and 0 in falseValue.
     */
    static final PackedValue trueValue = new PackedValue(true);
    static final PackedValue falseValue = new PackedValue(false);

    /**
     * Seven entries, indexed 1 to 7 by lookupWidth.
     */
    static final int[] widths = {
        151, 200, 240, 271, 360, 480, 720
    };
    /**
     * Six ascending thresholds used by findBucket; their count fixes its result range at 1 to 7.
     */
    static final int[] limits = { 160, 220, 260, 320, 420, 620 };

    /**
     * Only the low 32 bits carry data, and readers mask with 0xFFFFFFFFL before extracting.
     */
    private long bits;

    static {
        // Registers with ResponseCodeFormatter a factory that creates default, all-zero instances.
        ResponseCodeFormatter.registerFactory(PackedValue.class, new ObjectFactory() {
            public PackedValue newValue() {
                return new PackedValue();
            }

            @Override
            public Object create() {
                return newValue();
            }
        });
    }

    public PackedValue() {
    }

    PackedValue(boolean flag) {
        bits = boolBits(flag);
    }

    /**
     * The overload is chosen by the static argument type: a byte first argument stores tag and
     * payload directly, and a short selects the scaled packing.
     */
    PackedValue(byte type, int payload) {
        bits = pack(type, payload);
    }

    PackedValue(short scale, int value) {
        bits = packScaledInt(scale, value);
    }

    PackedValue(UnitValue unit) {
        bits = packUnit(unit.duplicate());
    }

    static PackedValue fromValue(int value) {
        PackedValue result = new PackedValue();
        // & binds tighter than |, so this is the in-place tag 5 OR-ed with value cut to 27 bits;
        // value 42 gives tag 5 with payload 42.
        result.bits = typeBits((byte) 5) & 0xFFFFFFFFL | value & 0x07FFFFFF & 0xFFFFFFFFL;

        return result;
    }

    final void setScaled(short scale, float value) {
        bits = packScaled(scale, value);
    }

    // -----------------------------------------------------------------
    // Pack / Unpack helpers
    // -----------------------------------------------------------------
    private static long boolBits(boolean flag) {
        // Payload 1 for true and 0 for false, which hasPayload reads back.
        return typeBits((byte) 2) & 0xFFFFFFFFL | (flag ? 1 : 0);
    }

    private static long pack(byte type, int payload) {
        // The tag is shifted in int arithmetic and then widened to long. The payload keeps only
        // its low 27 bits, so 0x08000001 keeps 1.
        return ((type) << 27) | (payload & 0x07FFFFFF);
    }

    /**
     * The scale selects both the tag and the multiplier, and the product is truncated toward zero
     * and cut to 27 bits. For example, scale 2 with 12.5 stores tag 10 with payload 2000, which
     * getFloatPoints reads back as 2000 / 160 = 12.5. Scales 0 to 6 share tag 10 with different
     * multipliers, so the tag alone does not record the scale. An unknown scale returns 0, the
     * same as empty.
     */
    private static long packScaled(short scale, float value) {
        switch (scale) {
        case 0:
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value) & 0x07FFFFFF;

        case 1:
            // Truncation loses precision: 0.3 at scale 1 becomes 2.4 and is stored as 2.
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 8) & 0x07FFFFFF;

        case 2:
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 160) & 0x07FFFFFF;

        case 3:
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 1920) & 0x07FFFFFF;

        case 4:
            // getInches divides by the same factor, so 2.0 packs to 23040 and reads back as 23040
            // / 11520 = 2.0.
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 11520) & 0x07FFFFFF;

        case 5:
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 4535.433F) & 0x07FFFFFF;

        case 6:
            // Uses the same factor that getMillimeters divides by.
            return typeBits((byte) 10) & 0xFFFFFFFFL | (long) (value * 453.5433F) & 0x07FFFFFF;

        case 7:
            return typeBits((byte) 15) & 0xFFFFFFFFL | (long) (value) & 0x07FFFFFF;

        case 8:
            return typeBits((byte) 12) & 0xFFFFFFFFL | (long) (value * 96) & 0x07FFFFFF;

        case 9:
            return typeBits((byte) 13) & 0xFFFFFFFFL | (long) (value * 160) & 0x07FFFFFF;

        case 10:
            return typeBits((byte) 14) & 0xFFFFFFFFL | (long) (value * 160) & 0x07FFFFFF;

        case 11:
            return typeBits((byte) 16) & 0xFFFFFFFFL | (int) (value) & 0x07FFFFFF;

        case 12:
            return typeBits((byte) 9) & 0xFFFFFFFFL | (long) (value) & 0x07FFFFFF;

        default:
            return 0;
        }
    }

    /**
     * Integer counterpart of packScaled, with the same tags and multipliers except that scales 5
     * and 6 use truncated multipliers. Results can therefore differ: value 2 at scale 6 stores 906
     * here but 907 through setScaled. The product is formed in int before masking.
     */
    private static long packScaledInt(short scale, int value) {
        switch (scale) {
        case 0:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value & 0x07FFFFFF;

        case 1:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 8 & 0x07FFFFFF;

        case 2:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 160 & 0x07FFFFFF;

        case 3:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 1920 & 0x07FFFFFF;

        case 4:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 11520 & 0x07FFFFFF;

        case 5:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 4535 & 0x07FFFFFF;

        case 6:
            return typeBits((byte) 10) & 0xFFFFFFFFL | value * 453 & 0x07FFFFFF;

        case 7:
            return typeBits((byte) 15) & 0xFFFFFFFFL | value & 0x07FFFFFF;

        case 8:
            return typeBits((byte) 12) & 0xFFFFFFFFL | value * 96 & 0x07FFFFFF;

        case 9:
            return typeBits((byte) 13) & 0xFFFFFFFFL | value * 160 & 0x07FFFFFF;

        case 10:
            return typeBits((byte) 14) & 0xFFFFFFFFL | value * 160 & 0x07FFFFFF;

        case 11:
            return typeBits((byte) 16) & 0xFFFFFFFFL | value & 0x07FFFFFF;

        case 12:
            return typeBits((byte) 9) & 0xFFFFFFFFL | value & 0x07FFFFFF;

        default:
            return 0;
        }
    }

    private static long packUnit(UnitValue unit) {
        // Tag 6 with the unit's value cut to 27 bits; toUnit builds a UnitValue from this payload
        // again.
        return typeBits((byte) 6) & 0xFFFFFFFFL | unit.getValue() & 0xFFFFFFFFL & 0x07FFFFFF;
    }

    final long getTypeBits() {
        // Keeps the tag bits in place instead of shifting them down, so the result compares
        // directly with typeBits(n).
        return bits & 0xFFFFFFFFL & (0x1FL << 27);
    }

    static long typeBits(byte type) {
        return (type) << 27;
    }

    // -----------------------------------------------------------------
    // Properties
    // -----------------------------------------------------------------
    final byte getType() {
        // The tag, shifted down to 0 to 31 after masking to 32 bits.
        return (byte) ((bits & 0xFFFFFFFFL) >> 27);
    }

    final int getValue() {
        // 27-bit payload occupying bits 0-26 (bits 27-31 are the type tag)
        long shifted = (bits & 0xFFFFFFFFL & 0x07FFFFFF) << 5;
        return (int) ((shifted & 0xFFFFFFFFL) >> 5);
    }

    final long getPayload() {
        return bits & 0xFFFFFFFFL & 0x07FFFFFF;
    }

    // -----------------------------------------------------------------
    // Is* helpers
    // -----------------------------------------------------------------
    final boolean isNone() {
        return getTypeBits() == typeBits((byte) 0);
    }

    final boolean isBoolean() {
        return getTypeBits() == typeBits((byte) 2);
    }

    final boolean isInteger() {
        return getTypeBits() == typeBits((byte) 3);
    }

    /**
     * True for tags 3 and 4.
     */
    final boolean isIntegerLike() {
        return isInteger() || isFloat();
    }

    final boolean isFloat() {
        return getTypeBits() == typeBits((byte) 4);
    }

    final boolean isLength() {
        return getTypeBits() == typeBits((byte) 6);
    }

    final boolean isPercent() {
        return getTypeBits() == typeBits((byte) 9);
    }

    final boolean isDimensions() {
        return getTypeBits() == typeBits((byte) 10);
    }

    final boolean isPoints() {
        return getTypeBits() == typeBits((byte) 12);
    }

    final boolean isFlag() {
        return getTypeBits() == typeBits((byte) 15);
    }

    final boolean isMarker() {
        return getTypeBits() == typeBits((byte) 16);
    }

    final boolean isSized() {
        // True for tags 10, 11 and 12.
        return getTypeBits() == typeBits((byte) 10) || getTypeBits() == typeBits((byte) 11) || getTypeBits() == typeBits((byte) 12);
    }

    // -----------------------------------------------------------------
    // Typed accessors
    // -----------------------------------------------------------------

    final int getQuantity() {
        return getValue();
    }

    final int getRank() {
        return getValue();
    }

    final boolean hasPayload() {
        return (getPayload() & 0xFFFFFFFFL) != 0;
    }

    final int getPayloadInt() {
        return (int) (getPayload() & 0xFFFFFFFFL);
    }

    final UnitValue toUnit() {
        return new UnitValue(new RgbColor(getPayload()));
    }

    final float getPercentFloat() {
        // Fixed point with 10000 steps: payload 2500 gives 0.25.
        return getValue() / 10000.0f;
    }

    final int getCode() {
        return getValue();
    }

    final float getRatio() {
        return getValue() / 10000.0f;
    }

    final int getSmallInt() {
        return getValue();
    }

    final int getIndex() {
        return getValue();
    }

    final int getWidth() {
        return getValue();
    }

    final int getHeight() {
        return getValue();
    }

    final int getOffset() {
        return getValue();
    }

    final int getEighths() {
        // Integer division drops the remainder, so payload 20 gives 2.
        return getValue() / 8;
    }

    final float getFloatPoints() {
        return getValue() / 160.0f;
    }

    final int getPoints() {
        return getValue() / 160;
    }

    final float getInches() {
        return getValue() / 11520.0f;
    }

    final float getMillimeters() {
        return getValue() / 453.5433f;
    }

    final int getCharCount() {
        return getValue();
    }

    final float getPointsFloat() {
        // Divides by 8 and then scales by 96/1440, so a payload of 11520 gives 1440 * (96 / 1440)
        // = 96.0.
        return (float) ((getValue() / 8.0f) * (1.0 / 1440.0) * 96.0);
    }

    final int getPointsInt() {
        // Same computation as getPointsFloat, truncated toward zero.
        return (int) ((getValue() / 8.0f) * (1.0 / 1440.0) * 96.0);
    }

    final float getLineSpacing() {
        return getValue() / 160.0f;
    }

    final float getSpacing() {
        return getValue() / 160.0f;
    }

    final int getOrdinal() {
        return getValue();
    }

    // Clamps value to 1..7 and returns the matching entry of widths
    static int lookupWidth(int value) {
        // Clamps to 1 to 7 before indexing: 0 maps to entry 1 (151), 4 to 271, and 9 to entry 7
        // (720).
        int index = MathHelper.max(1, MathHelper.min(7, value));

        return widths[index - 1];
    }

    // Returns the 1-based index of the first limit above value
    static int findBucket(int value) {
        // Linear scan over the ascending limits: 230 passes 160 and 220 and stops at 260,
        // returning 3. Any value of 620 or more returns 7, which matches lookupWidth's range.
        for (int k = 0; k < limits.length; k++) {
            if (value < limits[k])
                return k + 1;
        }
        return limits.length + 1;
    }

    @Override
    public String toString() {
        // Several branches join the numeric reading with decoded constants, and tags 15 and 16
        // concatenate no parts at all.
        switch (getType()) {
        case 0:
            return StringDecoder.decode(new byte[] { });

        case 1:
            return StringDecoder.decode(new byte[] { });

        case 2:
            // Uses hasPayload, so any nonzero payload prints as true.
            return BooleanParser.toString(hasPayload());

        case 3:
            return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), GenderHelper.toString(getQuantity()) });

        case 4:
            return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), GenderHelper.toString(getRank()) });

        case 5:
            return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), GenderHelper.toString(getPayloadInt()) });

        case 6: {
            return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), toUnit().toString() });
        }

        case 7:
            return StringHelper.concat(new String[] { GenderHelper.toString(getSmallInt()), StringDecoder.decode(new byte[] { }) });

        case 8: {
            return StringHelper.concat(new String[] { FloatHelper.toString(getRatio()), StringDecoder.decode(new byte[] { }) });
        }

        case 9: {
            // Prints the ratio from getPercentFloat followed by '%', so payload 2500 renders the
            // reading of 0.25.
            return StringHelper.concat(new String[] { FloatHelper.toString(getPercentFloat()), "%" });
        }

        case 10: {
            // Tags 10 and 11 render the same three readings of one payload: divided by 160, by
            // 11520 and by 453.5433.
            return StringHelper.concat(new String[] {
                    FloatHelper.toString(getFloatPoints()), StringDecoder.decode(new byte[] { }),
                    FloatHelper.toString(getInches()), StringDecoder.decode(new byte[] { }),
                    FloatHelper.toString(getMillimeters()), StringDecoder.decode(new byte[] { }) });
        }

        case 11: {
            return StringHelper.concat(new String[] {
                    FloatHelper.toString(getFloatPoints()), StringDecoder.decode(new byte[] { }),
                    FloatHelper.toString(getInches()), StringDecoder.decode(new byte[] { }),
                    FloatHelper.toString(getMillimeters()), StringDecoder.decode(new byte[] { }) });
        }

        case 12: {
            return StringHelper.concat(new String[] { FloatHelper.toString(getPointsFloat()), "" });
        }

        case 13: {
            return StringHelper.concat(new String[] { FloatHelper.toString(getLineSpacing()), "" });
        }

        case 14: {
            return StringHelper.concat(new String[] { FloatHelper.toString(getSpacing()), "" });
        }

        case 15:
            return StringHelper.concat(new String[] { });

        case 16:
            return StringHelper.concat(new String[] { });

        case 17:
            return StringHelper.concat(new String[] { GenderHelper.toString(getSmallInt()), "*" });

        case 18:
            return StringHelper.concat(new String[] { GenderHelper.toString(getIndex()), "" });

        case 19:
            return StringHelper.concat(new String[] { GenderHelper.toString(getWidth()), StringDecoder.decode(new byte[] { }) });

        case 20:
            return StringHelper.concat(new String[] { GenderHelper.toString(getHeight()), StringDecoder.decode(new byte[] { }) });

        default:
            return StringDecoder.decode(new byte[] { });
        }
    }

    public void copyTo(PackedValue other) {
        // bits holds the whole state, so copying it yields an independent equal value.
        other.bits = bits;
    }

    public PackedValue copy() {
        PackedValue newItem = new PackedValue();
        copyTo(newItem);
        return newItem;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameBits(PackedValue other) {
        return other.bits == this.bits;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds both 32-bit halves of bits into the hash, consistent with equals comparing bits.
        result = prime * result + (int) (bits ^ (bits >>> 32));

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here with AssertionError; otherwise the
        // check below returns false.
        assert (obj != null);
        if(ObjectComparer.referenceEquals(null, obj))
            return false;
        if(ObjectComparer.referenceEquals(this, obj))
            return true;
        if(!(obj instanceof PackedValue))
            return false;
        // Values are equal only when every stored bit matches, tag and payload alike.
        return this.sameBits((PackedValue)obj);
    }

    @Override
    public Object Clone() {
        return (Object) copy();
    }

    @Override
    public void CloneTo(Object x0) {
        // Throws ClassCastException if x0 is not a PackedValue.
        PackedValue t = (PackedValue) x0;
        copyTo(t);
    }
}
