/*
 * Packs a typed value into the low 32 bits of one long, a 5-bit type code above a 27-bit payload,
 * so keys copy, compare and hash through that single field. The constructors, ofInt and setFloat
 * choose the type from a unit code and scale the number into the payload. The isType checks test
 * only the type bits, and the many getters read the payload back, some dividing by the same factor
 * used when packing. toString picks a format by type code, and copy, clone and CloneTo duplicate
 * the long.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.Factory;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Struct;

class PoolKey extends Struct {
    // The upper five bits of the low 32 hold the type, the low 27 bits hold the payload.
    private long packed;
    /**
     * All bits are zero, so its type is 0 and isType0 is true.
     */
    static final PoolKey EMPTY = new PoolKey();
    /**
     * Type 2 with payload 1; FALSE has payload 0, and isNonZero tells the two apart.
     */
    static final PoolKey TRUE = new PoolKey(true);
    static final PoolKey FALSE = new PoolKey(false);
    /**
     * Lookup table for widthFor, read at positions 1 to 7 after clamping.
     */
    static final int[] WIDTHS = {151, 200, 240, 271, 360, 480, 720};
    /**
     * Ascending thresholds for heightIndex, whose linear search relies on this order.
     */
    static final int[] HEIGHTS = {160, 220, 260, 320, 420, 620};

    public PoolKey() {
    }

    PoolKey(boolean flag) {
        this.packed = packBoolean(flag);
    }

    PoolKey(byte type, int data) {
        this.packed = packTyped(type, data);
    }

    /**
     * The short unit selects both the scale and the type, as in packInt; a caller must cast the
     * unit to short to reach this overload rather than the (byte, int) one.
     */
    PoolKey(short unit, int value) {
        this.packed = packInt(unit, value);
    }

    PoolKey(PackedBytes bytes) {
        // The bytes are copied before packing, and only the low 27 bits of their value survive.
        this.packed = packBytes(bytes.copy());
    }

    /**
     * Type 5 with the value's low 27 bits; for example -1 is stored as 134217727, and getData
     * later returns 134217727, not -1.
     */
    static PoolKey ofInt(int value) {
        PoolKey key = new PoolKey();
        key.packed = typeMask((byte) 5) & 4294967295L | (long) value & 134217727L & 4294967295L;
        return key;
    }

    /**
     * Overwrites the whole key, so any earlier type is lost; an unknown unit leaves the key equal
     * to EMPTY.
     */
    final void setFloat(short unit, float value) {
        this.packed = packFloat(unit, value);
    }

    private static long packBoolean(boolean flag) {
        return typeMask((byte) 2) & 4294967295L | (flag ? 1L : 0L);
    }

    /**
     * Only the data is cut to 27 bits; the type is shifted into bit 27 and up as given.
     */
    private static long packTyped(byte type, int data) {
        return type << 27 | data & 134217727;
    }

    /**
     * Units 0 to 6 all map to type 10 by multiplying into one common integer scale and truncating
     * toward zero: unit 1 with 2.5 stores 20, unit 2 with 1.5 stores 240. Units 7 to 12 each
     * choose their own type. Any other unit returns 0, which equals EMPTY.
     */
    private static long packFloat(short unit, float value) {
        switch(unit) {
            case 0:
                return typeMask((byte) 10) & 4294967295L | (long) value & 134217727L;
            case 1:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 8.0F) & 134217727L;
            case 2:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 160.0F) & 134217727L;
            case 3:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 1920.0F) & 134217727L;
            case 4:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 11520.0F) & 134217727L;
            case 5:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 4535.433F) & 134217727L;
            case 6:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 453.5433F) & 134217727L;
            case 7:
                return typeMask((byte) 15) & 4294967295L | (long) value & 134217727L;
            case 8:
                return typeMask((byte) 12) & 4294967295L | (long) (value * 96.0F) & 134217727L;
            case 9:
                return typeMask((byte) 13) & 4294967295L | (long) (value * 160.0F) & 134217727L;
            case 10:
                return typeMask((byte) 14) & 4294967295L | (long) (value * 160.0F) & 134217727L;
            case 11:
                // The cast here is to int and the mask is applied before widening, which still
                // yields the same low 27 bits.
                return typeMask((byte) 16) & 4294967295L | (int) value & 134217727;
            case 12:
                return typeMask((byte) 9) & 4294967295L | (long) value & 134217727L;
            default:
                return 0L;
        }
    }

    /**
     * Same unit-to-type mapping as packFloat but with integer factors, so units 5 and 6 multiply
     * by 4535 and 453; unit 5 with 2 stores 9070. The multiplication runs in int before the result
     * is widened to long.
     */
    private static long packInt(short unit, int value) {
        switch(unit) {
            case 0:
                return typeMask((byte) 10) & 4294967295L | (long) value & 134217727L;
            case 1:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 8) & 134217727L;
            case 2:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 160) & 134217727L;
            case 3:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 1920) & 134217727L;
            case 4:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 11520) & 134217727L;
            case 5:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 4535) & 134217727L;
            case 6:
                return typeMask((byte) 10) & 4294967295L | (long) (value * 453) & 134217727L;
            case 7:
                return typeMask((byte) 15) & 4294967295L | (long) value & 134217727L;
            case 8:
                return typeMask((byte) 12) & 4294967295L | (long) (value * 96) & 134217727L;
            case 9:
                return typeMask((byte) 13) & 4294967295L | (long) (value * 160) & 134217727L;
            case 10:
                return typeMask((byte) 14) & 4294967295L | (long) (value * 160) & 134217727L;
            case 11:
                return typeMask((byte) 16) & 4294967295L | (long) value & 134217727L;
            case 12:
                return typeMask((byte) 9) & 4294967295L | (long) value & 134217727L;
            default:
                return 0L;
        }
    }

    private static long packBytes(PackedBytes bytes) {
        // Type 6 over the low 27 bits of the bytes' value.
        return typeMask((byte) 6) & 4294967295L | bytes.getValue() & 4294967295L & 134217727L;
    }

    final long getTypeBits() {
        // 4160749568 covers bits 27 to 31, so the type is returned still in place and can be
        // compared directly with typeMask.
        return this.packed & 4294967295L & 4160749568L;
    }

    static long typeMask(byte type) {
        // The shift runs in int, so type 16 reaches bit 31; callers mask with 4294967295L to drop
        // the sign extension that widening to long brings.
        return type << 27;
    }

    final byte getType() {
        // Clears the payload and shifts the type down, giving a value from 0 to 31.
        return (byte) ((int) ((this.packed & 4294967295L & ~134217727L) >> 27));
    }

    final int getData() {
        // The shift pair acts on a non-negative long, so the result equals the payload, 0 to
        // 134217727.
        return (int) (((this.packed & 4294967295L & 134217727L) << 5 & 4294967295L) >> 5);
    }

    final long getPayload() {
        // Unlike getData this stays a long, for PackedBytes and isNonZero.
        return this.packed & 4294967295L & 134217727L;
    }

    final boolean isType0() {
        return this.getTypeBits() == typeMask((byte) 0);
    }

    final boolean isType2() {
        return this.getTypeBits() == typeMask((byte) 2);
    }

    final boolean isType3() {
        return this.getTypeBits() == typeMask((byte) 3);
    }

    final boolean isType3Or4() {
        return this.isType3() || this.isType4();
    }

    final boolean isType4() {
        return this.getTypeBits() == typeMask((byte) 4);
    }

    final boolean isType6() {
        return this.getTypeBits() == typeMask((byte) 6);
    }

    final boolean isType9() {
        return this.getTypeBits() == typeMask((byte) 9);
    }

    final boolean isType10() {
        return this.getTypeBits() == typeMask((byte) 10);
    }

    final boolean isType12() {
        return this.getTypeBits() == typeMask((byte) 12);
    }

    final boolean isType15() {
        return this.getTypeBits() == typeMask((byte) 15);
    }

    final boolean isType16() {
        return this.getTypeBits() == typeMask((byte) 16);
    }

    final boolean isType10To12() {
        // Type 11 is included, though neither packFloat nor packInt produces it; it can come from
        // the (byte, int) constructor.
        return this.getTypeBits() == typeMask((byte) 10) || this.getTypeBits() == typeMask((byte) 11) || this.getTypeBits() == typeMask((byte) 12);
    }

    final int getIntValue() {
        return this.getData();
    }

    final int getCount() {
        return this.getData();
    }

    final boolean isNonZero() {
        return (this.getPayload() & 4294967295L) != 0L;
    }

    final int getRawInt() {
        return (int) (this.getPayload() & 4294967295L);
    }

    final PackedBytes toPackedBytes() {
        return new PackedBytes(this.getPayload());
    }

    final float getPercentage() {
        // The payload is read in ten-thousandths: 2500 gives 0.25.
        return (float) this.getData() / 10000.0F;
    }

    final int getOrdinal() {
        return this.getData();
    }

    final float getRatio() {
        return (float) this.getData() / 10000.0F;
    }

    final int getIndex() {
        return this.getData();
    }

    final int getCode() {
        return this.getData();
    }

    final int getLevel() {
        return this.getData();
    }

    final int getKind() {
        return this.getData();
    }

    final int getFlag() {
        return this.getData();
    }

    final int getEighths() {
        // Integer division truncates: payloads 20 and 23 both give 2.
        return this.getData() / 8;
    }

    final float getScaled160() {
        return (float) this.getData() / 160.0F;
    }

    final int getWhole160() {
        // Integer division truncates, so payload 400 gives 2.
        return this.getData() / 160;
    }

    final float getScaled11520() {
        return (float) this.getData() / 11520.0F;
    }

    final float getScaled453() {
        return (float) this.getData() / 453.5433F;
    }

    final int getInteger() {
        return this.getData();
    }

    final float getPointsFloat() {
        // Divides by 8, then multiplies by 1/1440 and by 96; payload 120 becomes 15, then 1.0.
        return (float) ((float) this.getData() / 8.0F * 0.0006944444444444445 * 96.0);
    }

    final int getPointsInt() {
        // Same arithmetic truncated to int, so payload 119 gives 0.
        return (int) ((float) this.getData() / 8.0F * 0.0006944444444444445 * 96.0);
    }

    final float getScaled160Alt() {
        return (float) this.getData() / 160.0F;
    }

    final float getScaled160Other() {
        return (float) this.getData() / 160.0F;
    }

    final int getRawInteger() {
        return this.getData();
    }

    static int widthFor(int index) {
        // Clamps to 1..7 before the 1-based lookup, so 0 gives 151 and 9 gives 720.
        int clamped = MathHelper.max(1, MathHelper.min(7, index));
        return WIDTHS[clamped - 1];
    }

    static int heightIndex(int height) {
        // Returns the 1-based position of the first threshold above height: 150 gives 1, 160 gives
        // 2, and 620 or more gives 7.
        for(int i = 0; i < HEIGHTS.length; ++i) {
            if (height < HEIGHTS[i]) {
                return i + 1;
            }
        }

        return HEIGHTS.length + 1;
    }

    @Override
    public String toString() {
        // Formats by type code; types 21 to 31 fall to default. Types 10 and 11 show the same
        // payload three ways, divided by 160, 11520 and 453.5433. Type 9 appends a percent sign,
        // so payload 2500 shows 0.25 followed by %.
        switch(this.getType()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return BoolBoxing.format(this.isNonZero());
            case 3:
                return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Int32Parser.format(this.getIntValue())});
            case 4:
                return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Int32Parser.format(this.getCount())});
            case 5:
                return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Int32Parser.format(this.getRawInt())});
            case 6:
                return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), this.toPackedBytes().toString()});
            case 7:
                return StringUtil.concat(new String[]{Int32Parser.format(this.getIndex()), StringDecoder.decode(new byte[]{})});
            case 8:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getRatio()), StringDecoder.decode(new byte[]{})});
            case 9:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getPercentage()), "%"});
            case 10:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getScaled160()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getScaled11520()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getScaled453()), StringDecoder.decode(new byte[]{})});
            case 11:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getScaled160()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getScaled11520()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getScaled453()), StringDecoder.decode(new byte[]{})});
            case 12:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getPointsFloat()), ""});
            case 13:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getScaled160Alt()), ""});
            case 14:
                return StringUtil.concat(new String[]{FloatHelper.format(this.getScaled160Other()), ""});
            case 15:
                return StringUtil.concat(new String[0]);
            case 16:
                return StringUtil.concat(new String[0]);
            case 17:
                return StringUtil.concat(new String[]{Int32Parser.format(this.getIndex()), "*"});
            case 18:
                return StringUtil.concat(new String[]{Int32Parser.format(this.getCode()), ""});
            case 19:
                return StringUtil.concat(new String[]{Int32Parser.format(this.getLevel()), StringDecoder.decode(new byte[]{})});
            case 20:
                return StringUtil.concat(new String[]{Int32Parser.format(this.getKind()), StringDecoder.decode(new byte[]{})});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    public void copyTo(PoolKey target) {
        // The single long is the whole state, so this is a full copy.
        target.packed = this.packed;
    }

    public PoolKey copy() {
        PoolKey key = new PoolKey();
        this.copyTo(key);
        return key;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameBits(PoolKey other) {
        // Compares the entire long, not only the low 32 bits that the getters read.
        return other.packed == this.packed;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // XORs the high 32 bits into the low 32 and adds 31, so keys equal under sameBits hash
        // alike.
        return 31 * 1 + (int) (this.packed ^ this.packed >>> 32);
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; with them disabled the next check
        // returns false.
        assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        } else {
            // Any other type is unequal; two PoolKeys compare by packed bits, not by identity.
            return obj instanceof PoolKey ? this.sameBits((PoolKey) obj) : false;
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast means a target that is not a PoolKey throws ClassCastException.
        this.copyTo((PoolKey) target);
    }

    static {
        // Registers with TypeCaster a factory that builds keys equal to EMPTY.
        TypeCaster.registerFactory(PoolKey.class, new Factory() {
            public PoolKey createKey() {
                return new PoolKey();
            }

            @Override
            public Object create() {
                return this.createKey();
            }
        });
    }
}
