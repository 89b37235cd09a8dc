/*
 * Stores a tagged value in the low 32 bits of a long. Constructors and setUnits encode a tag
 * together with a 27-bit payload, scaling unit-based inputs by fixed factors, and the is and get
 * methods decode them again. The tag tests compare only the tag bits, while the numeric accessors
 * read the payload and divide it back by the factor for their unit. Instances behave as values:
 * copies duplicate the bits, and equality and hashing use the whole long. A static initializer
 * registers a factory with TypeConverter, and two static tables convert between indexes 1..7 and
 * widths.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Struct;

/**
 * Packs a 5-bit type tag (bits 27..31) and a 27-bit value into one word.
 */
class UnitValue extends Struct {
	/**
	 * Only the low 32 bits carry data, with the tag in bits 27..31 and the payload in bits 0..26;
	 * readers mask with 0xffffffffL before using them.
	 */
	private long bits;

	public UnitValue() {
		bits = 0;
	}

	UnitValue(boolean flag) {
		bits = encodeBoolean(flag);
	}

	UnitValue(byte type, int value) {
		bits = encodeTyped(type, value);
	}

	UnitValue(short type, int value) {
		bits = encodeIntUnits(type, value);
	}

	UnitValue(RgbColor colorValue) {
		bits = encodeColor(colorValue.duplicate());
	}

	/**
	 * Replaces the whole word, tag included, with the encoding chosen by the unit code.
	 */
	final void setUnits(short type, float value) {
		bits = encodeFloatUnits(type, value);
	}

	private static long encodeBoolean(boolean flag) {
		// Tag 2 with payload 1 or 0.
		return typeBits((byte) 2) & 0xffffffffL | (flag ? 1L : 0L);
	}

	// Computed in int arithmetic and then widened.
	private static long encodeTyped(byte type, int value) {
		// The payload keeps the low 27 bits of value; for example, type 5 with value 7 gives
		// 0x28000007.
		return type << 27 | value & 0x7ffffff;
	}

	private static long encodeFloatUnits(short type, float value) {
		// Unit codes 0 to 6 all store tag 10, scaling the value by 1, 8, 160, 1920, 11520,
		// 4535.433 and 453.5433 respectively; codes 7 to 12 select tags 15, 12, 13, 14, 16 and 9,
		// and any other code yields 0, the empty value.
		switch (type) {
		case 0:
			// The cast to long truncates toward zero, so 2.9 with code 0 stores 2.
			return typeBits((byte) 10) & 0xffffffffL | (long) value & 0x7ffffffL;
		case 1:
			// For example, setUnits(1, 2.5f) stores 20 under tag 10, which getValue reads back as
			// 20 and getEighths as 2.
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 8.0F) & 0x7ffffffL;
		case 2:
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 160.0F) & 0x7ffffffL;
		case 3:
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 1920.0F) & 0x7ffffffL;
		case 4:
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 11520.0F) & 0x7ffffffL;
		case 5:
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 4535.433F) & 0x7ffffffL;
		case 6:
			return typeBits((byte) 10) & 0xffffffffL | (long) (value * 453.5433F) & 0x7ffffffL;
		case 7:
			return typeBits((byte) 15) & 0xffffffffL | (long) value & 0x7ffffffL;
		case 8:
			return typeBits((byte) 12) & 0xffffffffL | (long) (value * 96.0F) & 0x7ffffffL;
		case 9:
			return typeBits((byte) 13) & 0xffffffffL | (long) (value * 160.0F) & 0x7ffffffL;
		case 10:
			return typeBits((byte) 14) & 0xffffffffL | (long) (value * 160.0F) & 0x7ffffffL;
		case 11:
			return typeBits((byte) 16) & 0xffffffffL | (int) value & 0x7ffffff;
		case 12:
			return typeBits((byte) 9) & 0xffffffffL | (long) value & 0x7ffffffL;
		default:
			return 0;
		}
	}

	/**
	 * Integer counterpart of encodeFloatUnits with the same tags; codes 5 and 6 use the truncated
	 * factors 4535 and 453, so value 10 with code 5 gives 45350 here but 45354 from the float
	 * version.
	 */
	private static long encodeIntUnits(short type, int value) {
		switch (type) {
		case 0:
			return typeBits((byte) 10) & 0xffffffffL | value & 0x7ffffff;
		case 1:
			return typeBits((byte) 10) & 0xffffffffL | value * 8 & 0x7ffffff;
		case 2:
			return typeBits((byte) 10) & 0xffffffffL | value * 160 & 0x7ffffff;
		case 3:
			return typeBits((byte) 10) & 0xffffffffL | value * 1920 & 0x7ffffff;
		case 4:
			// The product is formed in int arithmetic before masking, so only its low 27 bits
			// survive; with factor 11520 this cuts off values from 11651 up.
			return typeBits((byte) 10) & 0xffffffffL | value * 11520 & 0x7ffffff;
		case 5:
			return typeBits((byte) 10) & 0xffffffffL | value * 4535 & 0x7ffffff;
		case 6:
			return typeBits((byte) 10) & 0xffffffffL | value * 453 & 0x7ffffff;
		case 7:
			return typeBits((byte) 15) & 0xffffffffL | value & 0x7ffffff;
		case 8:
			return typeBits((byte) 12) & 0xffffffffL | value * 96 & 0x7ffffff;
		case 9:
			return typeBits((byte) 13) & 0xffffffffL | value * 160 & 0x7ffffff;
		case 10:
			return typeBits((byte) 14) & 0xffffffffL | value * 160 & 0x7ffffff;
		case 11:
			return typeBits((byte) 16) & 0xffffffffL | value & 0x7ffffff;
		case 12:
			return typeBits((byte) 9) & 0xffffffffL | value & 0x7ffffff;
		default:
			return 0;
		}
	}

	private static long encodeColor(RgbColor value) {
		// Keeps the low 27 bits of the color's value under tag 6, which isRange tests and
		// toRangeValue rebuilds.
		return typeBits((byte) 6) & 0xffffffffL | value.getValue() & 0xffffffffL & 0x7ffffffL;
	}

	static UnitValue ofValue(int value) {
		UnitValue uv = new UnitValue();
		// Tag 5 with the low 27 bits of value; getRawInt reads it back as that 27-bit magnitude.
		uv.bits = typeBits((byte) 5) & 0xffffffffL | value & 0x7ffffff & 0xffffffffL;
		return uv;
	}

	final long getTypeBits() {
		// Leaves the tag bits in place at bits 27..31 so they can be compared with typeBits.
		return bits & 0xffffffffL & 0xf8000000L;
	}

	final byte getType() {
		// Masking to 32 bits before the shift keeps the result in 0..31; for example, bits
		// 0x50000014 give 10.
		return (byte) (int) ((bits & 0xffffffffL & ~0x7ffffffL) >> 27);
	}

	// Computed in int arithmetic and then widened.
	static long typeBits(byte type) {
		// Callers mask the result with 0xffffffffL because tags of 16 or more set bit 31 and
		// sign-extend when widened.
		return type << 27;
	}

	final int getValue() {
		// The shift pair runs on a non-negative long, so the payload comes back unchanged in
		// 0..134217727, the same as getMagnitude.
		return (int) (((bits & 0xffffffffL & 0x7ffffffL) << 5 & 0xffffffffL) >> 5);
	}

	final long getMagnitude() {
		return bits & 0xffffffffL & 0x7ffffffL;
	}

	final boolean isNone() {
		// Tag 0, as held by the all-zero default, by EMPTY and after an unknown unit code.
		return getTypeBits() == typeBits((byte) 0);
	}

	final boolean isBoolean() {
		return getTypeBits() == typeBits((byte) 2);
	}

	final boolean isAuto() {
		// Same tag 3 test as refersToStyle; isInherit and refersToList likewise both test tag 4.
		return getTypeBits() == typeBits((byte) 3);
	}

	final boolean isAutoOrInherit() {
		return isAuto() || isInherit();
	}

	final boolean isInherit() {
		return getTypeBits() == typeBits((byte) 4);
	}

	// Type 3 refers to a style (a named string) of the record buffer, type 4 to one of its value lists.
	final boolean refersToStyle() {
		return getTypeBits() == typeBits((byte) 3);
	}

	final boolean refersToList() {
		return getTypeBits() == typeBits((byte) 4);
	}

	final boolean isActive() {
		return refersToStyle() || refersToList();
	}

	final int getStyleIndex() {
		return getValue();
	}

	final int getListIndex() {
		return getValue();
	}

	final boolean isRange() {
		return getTypeBits() == typeBits((byte) 6);
	}

	final boolean isPercent() {
		return getTypeBits() == typeBits((byte) 9);
	}

	final boolean isPoints() {
		return getTypeBits() == typeBits((byte) 10);
	}

	final boolean isPixels() {
		return getTypeBits() == typeBits((byte) 12);
	}

	final boolean isNull() {
		return getTypeBits() == typeBits((byte) 15);
	}

	final boolean isUnspecified() {
		return getTypeBits() == typeBits((byte) 16);
	}

	final boolean isDimensional() {
		// Matches tags 10, 11 and 12; hasIntValue delegates here.
		return getTypeBits() == typeBits((byte) 10) || getTypeBits() == typeBits((byte) 11)
				|| getTypeBits() == typeBits((byte) 12);
	}

	final int getInt() {
		return getValue();
	}

	final int getIntValue() {
		return getValue();
	}

	final int getEnumValue() {
		return getValue();
	}

	final boolean getBoolean() {
		// True for any nonzero payload, not only for 1.
		return isNonZero();
	}

	final boolean isEmpty() {
		return isNone();
	}

	// A length: in points (type 10) or pixels (type 12).
	final boolean isAbsolute() {
		return isPoints();
	}

	final boolean isPixel() {
		return isPixels();
	}

	final boolean hasIntValue() {
		return isDimensional();
	}

	final int getIndex() {
		return getValue();
	}

	final boolean isNonZero() {
		return getMagnitude() != 0;
	}

	final int getRawInt() {
		return (int) getMagnitude();
	}

	final RgbColor toRangeValue() {
		return new RgbColor(getMagnitude());
	}

	final float getScaled() {
		// Treats the payload as ten-thousandths, so 5000 gives 0.5; getRatio computes the same.
		return (getValue() / (float) 10000);
	}

	final int getTally() {
		return getValue();
	}

	final float getRatio() {
		return getValue() / 10000.0F;
	}

	final int getCountValue() {
		return getValue();
	}

	final int getOrdinal() {
		return getValue();
	}

	final int getCode() {
		return getValue();
	}

	final int getLevel() {
		return getValue();
	}

	final int getNumber() {
		return getValue();
	}

	final int getEighths() {
		return getValue() / 8;
	}

	final float getLargeUnits() {
		// Inverse of the factor 160 used by unit codes 2, 9 and 10, so 320 gives 2.0.
		return getValue() / (float) 160;
	}

	final int getLargeUnitsInt() {
		return getValue() / 160;
	}

	final float getPageFraction() {
		// Inverse of the factor 11520 used by unit code 4, so 11520 gives 1.0.
		return getValue() / (float) 11520;
	}

	final float getMillimeters() {
		// Inverse of the float factor 453.5433 used by unit code 6.
		return getValue() / 453.5433F;
	}

	final int getNumeric() {
		return getValue();
	}

	final float getPixelsFloat() {
		// Divides the payload by 8, multiplies by 0.000694..., which is 1/1440, then by 96; for
		// example, 1200 gives 150 and then 10.0.
		return (float) (getValue() / 8.0F * 0.0006944444444444445 * 96.0);
	}

	final int getPixelsInt() {
		// Same arithmetic as getPixelsFloat, but the cast truncates: 1100 gives 9.1666 and then 9.
		return (int) (getValue() / 8.0F * 0.0006944444444444445 * 96.0);
	}

	final float getInchesFloat() {
		return getValue() / (float) 160;
	}

	final float getInchesRatio() {
		return getValue() / (float) 160;
	}

	final int getCardinal() {
		return getValue();
	}

	/**
	 * EMPTY has all bits zero (tag 0); the boolean constants use tag 2 with payload 1 and 0.
	 */
	static final UnitValue EMPTY = new UnitValue();
	static final UnitValue TRUE_VALUE = new UnitValue(true);
	static final UnitValue FALSE_VALUE = new UnitValue(false);

	/**
	 * sizes holds one width for each index 1..7 and limits the six boundaries between them; each
	 * size maps back to its own index through findLimitIndex, for example 240 gives 3.
	 */
	static final int sizes[] = { 151, 200, 240, 271, 360, 480, 720 };
	static final int limits[] = { 160, 220, 260, 320, 420, 620 };

	static {
		// Registers a factory so that TypeConverter can create default instances, which start at
		// tag 0.
		TypeConverter.registerFactory(UnitValue.class, new ObjectFactory() {
			public UnitValue createInstance() {
				return new UnitValue();
			}

			@Override
			public Object create() {
				return createInstance();
			}
		});
	}

	static int lookupWidth(int type) {
		// Clamps type to 1..7 before indexing, so 0 gives 151, 3 gives 240 and 9 gives 720.
		int index = MathHelper.max(1, MathHelper.min(7, type));
		return sizes[index - 1];
	}

	static int findLimitIndex(int width) {
		// Returns the 1-based position of the first limit above width, or 7 past the last, so the
		// result always lies in 1..7; for example, 230 gives 3 and 700 gives 7.
		for (int idx = 0; idx < limits.length; ++idx)
			if (width < limits[idx])
				return idx + 1;

		return limits.length + 1;
	}

	@Override
	public String toString() {
		// Formats by the tag from getType; tags 10 and 11 share one format built from three
		// readings of the payload, and tags outside 0..20 take the default branch.
		switch (getType()) {
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return ResourceStringDecoder.decode(new byte[] {});
		case 2:
			return BooleanHelper.toString(isNonZero());
		case 3:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntegerHelper.toString(getInt()) });
		case 4:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntegerHelper.toString(getIndex()) });
		case 5:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntegerHelper.toString(getRawInt()) });
		case 6:
			return StringHelper.concat(
					new String[] { ResourceStringDecoder.decode(new byte[] {}), toRangeValue().toString() });
		case 7:
			return StringHelper.concat(new String[] { IntegerHelper.toString(getCountValue()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 8:
			return StringHelper.concat(new String[] { FloatHelper.toString(getRatio()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 9:
			return StringHelper.concat(new String[] { FloatHelper.toString(getScaled()), "%" });
		case 10:
			return StringHelper.concat(new String[] { FloatHelper.toString(getLargeUnits()),
					ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(getPageFraction()),
					ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(getMillimeters()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 11:
			return StringHelper.concat(new String[] { FloatHelper.toString(getLargeUnits()),
					ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(getPageFraction()),
					ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(getMillimeters()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 12:
			return StringHelper.concat(new String[] { FloatHelper.toString(getPixelsFloat()), "" });
		case 13:
			return StringHelper.concat(new String[] { FloatHelper.toString(getInchesFloat()), "" });
		case 14:
			return StringHelper.concat(new String[] { FloatHelper.toString(getInchesRatio()), "" });
		case 15:
			return StringHelper.concat(new String[] {});
		case 16:
			return StringHelper.concat(new String[] {});
		case 17:
			return StringHelper.concat(new String[] { IntegerHelper.toString(getCountValue()), "*" });
		case 18:
			return StringHelper.concat(new String[] { IntegerHelper.toString(getOrdinal()), "" });
		case 19:
			return StringHelper.concat(new String[] { IntegerHelper.toString(getCode()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 20:
			return StringHelper.concat(new String[] { IntegerHelper.toString(getLevel()),
					ResourceStringDecoder.decode(new byte[] {}) });
		default:
			return ResourceStringDecoder.decode(new byte[] {});
		}
	}

	public void copyTo(UnitValue dest) {
		// Only the primitive bits are copied, so the two instances stay independent afterwards.
		dest.bits = bits;
	}

	public UnitValue duplicate() {
		UnitValue dup = new UnitValue();
		copyTo(dup);
		return dup;
	}

	public UnitValue copy() {
		return duplicate();
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	private boolean hasSameBits(UnitValue other) {
		return other.bits == bits;
	}

	@Override
	public int hashCode() {
		// Folds the high and low halves of the long as Long.hashCode does and adds 31, so equal
		// bits give equal hashes.
		return 31 * 1 + (int) (bits ^ (bits >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		// With assertions enabled, a null argument fails here; otherwise the next check returns
		// false.
		assert obj != null;
		if (NullSafeEquality.referenceEquals(null, obj))
			return false;
		if (NullSafeEquality.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof UnitValue))
			return false;
		// Compares the whole long, tag and payload together.
		return hasSameBits((UnitValue) obj);
	}

	// --------------------------------------------------------------------------
	// Struct interface
	// --------------------------------------------------------------------------

	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object obj) {
		// The cast throws ClassCastException for any argument that is not a UnitValue.
		copyTo((UnitValue) obj);
	}
}
