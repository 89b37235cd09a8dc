/*
 * Packs a typed CSS value into a long. Encoders build it from a boolean, an enum, a color or a
 * number with a unit code, and the is* and get* methods read the type code and payload back from
 * the low 32 bits. Lengths in several units are converted to one shared scale when stored, and
 * each getter divides by its own factor to read them out. Equality, hashing and copying act on the
 * whole long. The two font-size tables convert between a size index from 1 to 7 and a size value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.factory.ObjectConverter;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.system.Struct;

// The upper 5 bits of the low 32 bits hold the value type, the lower 27 bits the payload.
class CssValue extends Struct {
	static final CssValue DEFAULT = new CssValue();

	static final CssValue TRUE = new CssValue(true);

	static final CssValue FALSE = new CssValue(false);

	/**
	 * toFontSize reads this by size index 1 to 7.
	 */
	static final int[] FONT_SIZE_STEPS = { 151, 200, 240, 271, 360, 480, 720 };

	/**
	 * Upper bounds for lineHeightIndex; each entry of FONT_SIZE_STEPS falls under the bound for
	 * its own index, so lineHeightIndex(toFontSize(i)) returns i for every i from 1 to 7.
	 */
	static final int[] FONT_SIZE_BOUNDS = { 160, 220, 260, 320, 420, 620 };

	static {
		ObjectConverter.register(CssValue.class, new ObjectFactory() {
			public CssValue create() {
				return new CssValue();
			}

            public Object createObject() {
				return create();
			}
		});
	}

	/**
	 * Readers look only at the low 32 bits; zero is the null type, which the default constructor
	 * and DEFAULT hold.
	 */
	private long bits;

	public CssValue() {
	}

	CssValue(boolean value) {
		bits = encodeBoolean(value);
	}

	CssValue(byte type, int value) {
		bits = encode(type, value);
	}

	CssValue(short unit, int value) {
		bits = encodeScaledInt(unit, value);
	}

	CssValue(ArgbColor color) {
		bits = encodeColor(color.copy());
	}


	/**
	 * Stores type code 5; bits of value above the low 27 are dropped.
	 */
	static CssValue ofEnum(int value) {
		CssValue result = new CssValue();
		result.bits = (CssValue.typeBits((byte) 5) & 0xFFFFFFFFL)
				| (value & 0x07FFFFFFL & 0xFFFFFFFFL);
		return result;
	}

	/**
	 * Replaces both the type and the payload, so the previous type is not kept.
	 */
	void setScaled(short unit, float value) {
		bits = encodeScaled(unit, value);
	}

	private static long encodeBoolean(boolean value) {
		return (CssValue.typeBits((byte) 2) & 0xFFFFFFFFL)
				| (value ? 1 : 0);
	}

	/**
	 * Builds the word in int arithmetic and only then widens it to long.
	 */
	private static long encode(byte type, int value) {
		return (type << 27) | (value & 0x7FFFFFF);
	}

	/**
	 * Unit codes 0 to 6 all store type 10, scaled to the factors that getPoints (160), getInches
	 * (11520) and getMillimetres (453.5433) divide by: code 2 multiplies by 160, code 4 by 11520,
	 * code 6 by 453.5433, code 5 by ten times that, code 1 by 8 and code 3 by 1920. Example:
	 * setScaled(2, 12.5f) stores 2000, and getPoints gives 2000 / 160 = 12.5. The cast truncates
	 * toward zero, and the result is cut to 27 bits.
	 */
	private static long encodeScaled(short unit, float value) {
		switch (unit) {
		case 0:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) value & 0x07FFFFFFL);
		case 1:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 8.0F) & 0x07FFFFFFL);
		case 2:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 160.0F) & 0x07FFFFFFL);
		case 3:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 1920.0F) & 0x07FFFFFFL);
		case 4:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 11520.0F) & 0x07FFFFFFL);
		case 5:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 4535.433F) & 0x07FFFFFFL);
		case 6:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| ((long) (value * 453.5433F) & 0x07FFFFFFL);
		// Codes 7 to 12 pick other types: 7 raw as 15, 8 times 96 as 12, 9 and 10 times 160 as 13
		// and 14, 11 raw as 16, 12 raw as 9; unknown codes give 0, the null value.
		case 7:
			return (CssValue.typeBits((byte) 15) & 0xFFFFFFFFL)
					| ((long) value & 0x07FFFFFFL);
		case 8:
			return (CssValue.typeBits((byte) 12) & 0xFFFFFFFFL)
					| ((long) (value * 96.0F) & 0x07FFFFFFL);
		case 9:
			return (CssValue.typeBits((byte) 13) & 0xFFFFFFFFL)
					| ((long) (value * 160.0F) & 0x07FFFFFFL);
		case 10:
			return (CssValue.typeBits((byte) 14) & 0xFFFFFFFFL)
					| ((long) (value * 160.0F) & 0x07FFFFFFL);
		case 11:
			return (CssValue.typeBits((byte) 16) & 0xFFFFFFFFL)
					| ((int) value & 0x07FFFFFF);
		case 12:
			return (CssValue.typeBits((byte) 9) & 0xFFFFFFFFL)
					| ((long) value & 0x07FFFFFFL);
		default:
			return 0L;
		}
	}

	/**
	 * Uses the same unit table with int factors, but codes 5 and 6 use 4535 and 453, so results
	 * can differ from setScaled: 10 in code 6 gives 4530 here and 4535 there. Products keep only
	 * their low 27 bits.
	 */
	private static long encodeScaledInt(short unit, int value) {
		switch (unit) {
		case 0:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value & 0x07FFFFFF);
		case 1:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 8 & 0x07FFFFFF);
		case 2:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 160 & 0x07FFFFFF);
		case 3:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 1920 & 0x07FFFFFF);
		case 4:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 11520 & 0x07FFFFFF);
		case 5:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 4535 & 0x07FFFFFF);
		case 6:
			return (CssValue.typeBits((byte) 10) & 0xFFFFFFFFL)
					| (value * 453 & 0x07FFFFFF);
		case 7:
			return (CssValue.typeBits((byte) 15) & 0xFFFFFFFFL)
					| (value & 0x07FFFFFF);
		case 8:
			return (CssValue.typeBits((byte) 12) & 0xFFFFFFFFL)
					| (value * 96 & 0x07FFFFFF);
		case 9:
			return (CssValue.typeBits((byte) 13) & 0xFFFFFFFFL)
					| (value * 160 & 0x07FFFFFF);
		case 10:
			return (CssValue.typeBits((byte) 14) & 0xFFFFFFFFL)
					| (value * 160 & 0x07FFFFFF);
		case 11:
			return (CssValue.typeBits((byte) 16) & 0xFFFFFFFFL)
					| (value & 0x07FFFFFF);
		case 12:
			return (CssValue.typeBits((byte) 9) & 0xFFFFFFFFL)
					| (value & 0x07FFFFFF);
		default:
			return 0L;
		}
	}

	/**
	 * Keeps only the low 27 bits of the color's packed value, and getColor rebuilds the color from
	 * those bits.
	 */
	private static long encodeColor(ArgbColor color) {
		return (CssValue.typeBits((byte) 6) & 0xFFFFFFFFL)
				| (color.getPackedValue() & 0xFFFFFFFFL & 0x07FFFFFFL);
	}

	/**
	 * Leaves the five type bits in place, so the is* methods compare it with typeBits(code); type
	 * 10 gives 0x50000000.
	 */
	long getTypeMask() {
		return bits & 0xFFFFFFFFL & 0xF8000000L;
	}

	static long typeBits(byte type) {
		return (type << 27) & 0xFFFFFFFFL;
	}

	/**
	 * Returns the type code from 0 to 31 that toString switches on.
	 */
	byte getType() {
		return (byte) ((bits & 0xFFFFFFFFL & ~0x07FFFFFFL) >> 27);
	}

	/**
	 * Returns the 27 payload bits as a non-negative int.
	 */
	int getIntValue() {
		return (int) (((bits & 0xFFFFFFFFL & 0x07FFFFFFL) << 5 & 0xFFFFFFFFL) >> 5);
	}

	long getPayload() {
		return bits & 0xFFFFFFFFL & 0x07FFFFFFL;
	}

	boolean isNull() {
		return getTypeMask() == typeBits((byte) 0);
	}

	boolean isBoolean() {
		return getTypeMask() == typeBits((byte) 2);
	}

	boolean isString() {
		return getTypeMask() == typeBits((byte) 3);
	}

	boolean isTextual() {
		return isString() || isMulti();
	}

	boolean isMulti() {
		return getTypeMask() == typeBits((byte) 4);
	}

	boolean isColor() {
		return getTypeMask() == typeBits((byte) 6);
	}

	boolean isPercentage() {
		return getTypeMask() == typeBits((byte) 9);
	}

	boolean isAbsoluteLength() {
		return getTypeMask() == typeBits((byte) 10);
	}

	boolean isPixels() {
		return getTypeMask() == typeBits((byte) 12);
	}

	boolean isHtmlFontUnits() {
		return getTypeMask() == typeBits((byte) 15);
	}

	boolean isRelativeHtmlFontUnits() {
		return getTypeMask() == typeBits((byte) 16);
	}

	boolean isLength() {
		return getTypeMask() == typeBits((byte) 10)
				|| getTypeMask() == typeBits((byte) 11)
				|| getTypeMask() == typeBits((byte) 12);
	}

	int getStringIndex() {
		return getIntValue();
	}

	int getMultiIndex() {
		return getIntValue();
	}

	boolean getBooleanValue() {
		return (getPayload() & 0xFFFFFFFFL) != 0;
	}

	int getEnumValue() {
		return (int) (getPayload() & 0xFFFFFFFFL);
	}

	ArgbColor getColor() {
		return new ArgbColor(getPayload());
	}

	/**
	 * The payload counts ten-thousandths, so 5000 reads as 0.5.
	 */
	float getPercentage() {
		return getIntValue() / 10000.0F;
	}

	int getAmount() {
		return getIntValue();
	}

	float getFractional() {
		return getIntValue() / 10000.0F;
	}

	int getPlainInteger() {
		return getIntValue();
	}

	int getMilliseconds() {
		return getIntValue();
	}

	int getKiloHertz() {
		return getIntValue();
	}

	int getDegrees() {
		return getIntValue();
	}

	int getUnitCount() {
		return getIntValue();
	}

	/**
	 * Integer division truncates: payload 20 gives 2.
	 */
	int getEighths() {
		return getIntValue() / 8;
	}

	float getPoints() {
		return getIntValue() / 160.0F;
	}

	int getWholePoints() {
		return getIntValue() / 160;
	}

	float getInches() {
		return getIntValue() / 11520.0F;
	}

	float getMillimetres() {
		return getIntValue() / 453.5433F;
	}

	int getHtmlFontUnits() {
		return getIntValue();
	}

	/**
	 * Treats the payload as eighths, divides by 1440 (0.000694... is 1/1440) and multiplies by 96:
	 * payload 1200 gives 150 / 1440 * 96 = 10.
	 */
	float getPixels() {
		return (float) (getIntValue() / 8.0F * 0.0006944444444444445 * 96.0);
	}

	/**
	 * Does the same computation, truncated toward zero by the int cast.
	 */
	int getWholePixels() {
		return (int) (getIntValue() / 8.0F * 0.0006944444444444445 * 96.0);
	}

	float getEms() {
		return getIntValue() / 160.0F;
	}

	float getExes() {
		return getIntValue() / 160.0F;
	}

	int getRelativeHtmlFontUnits() {
		return getIntValue();
	}

	/**
	 * Clamps the index to 1 to 7 before the lookup, so 0 gives 151 and 9 gives 720.
	 */
	static int toFontSize(int fontSizeIndex) {
		int i = MathUtils.max(1, MathUtils.min(7, fontSizeIndex));
		return CssValue.FONT_SIZE_STEPS[i - 1];
	}

	/**
	 * Returns the first index whose bound is at least lineHeight, or 7 past the last bound: 230
	 * passes 160 and 220 and stops at 260, giving 3.
	 */
	static int lineHeightIndex(int lineHeight) {
		for (int i = 0; i < CssValue.FONT_SIZE_BOUNDS.length; i++) {
			if (lineHeight <= CssValue.FONT_SIZE_BOUNDS[i])
				return i + 1;
		}

		return CssValue.FONT_SIZE_BOUNDS.length + 1;
	}

	@Override
	public String toString() {
		// Only the constructor taking a raw type code can reach codes 11 and 17 to 20; codes above
		// 20 get the default text.
		switch (getType()) {
		case 0:
			return "null";
		case 1:
			return "calculated";
		case 2:
			return BooleanFormatter.format(getBooleanValue());
		case 3:
			return StringHelper.concat(new String[]{"string: ", IntFormatter
					.format(getStringIndex())});
		case 4:
			return StringHelper.concat(new String[]{"multi: ", IntFormatter
					.format(getMultiIndex())});
		case 5:
			return StringHelper.concat(new String[]{"enum: ", IntFormatter
					.format(getEnumValue())});
		case 6:
			return StringHelper.concat(new String[]{"color: ", getColor().toString()});
		case 7:
			return StringHelper.concat(new String[]{IntFormatter.format(getPlainInteger()),
					" (integer)"});
		case 8:
			return StringHelper.concat(new String[]{FloatFormatter
					.format(getFractional()), " (fractional)"});
		case 9:
			return StringHelper.concat(new String[]{FloatFormatter
					.format(getPercentage()), "%"});
		case 10:
			return StringHelper.concat(new String[]{FloatFormatter
					.format(getPoints()), "pt (", FloatFormatter
					.format(getInches()), "in, ", FloatFormatter
					.format(getMillimetres()), "mm) (abs)"});
		case 11:
			return StringHelper.concat(new String[]{FloatFormatter
					.format(getPoints()), "pt (", FloatFormatter
					.format(getInches()), "in, ", FloatFormatter
					.format(getMillimetres()), "mm) (rel)"});
		case 12:
			return StringHelper.concat(new String[]{FloatFormatter
					.format(getPixels()), "px"});
		case 13:
			return StringHelper.concat(new String[]{FloatFormatter.format(getEms()), "em"});
		case 14:
			return StringHelper.concat(new String[]{FloatFormatter.format(getExes()), "ex"});
		case 15:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getHtmlFontUnits()), " (html font units)"});
		case 16:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getRelativeHtmlFontUnits()),
					" (relative html font units)"});
		case 17:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getPlainInteger()), "*"});
		case 18:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getMilliseconds()), "ms"});
		case 19:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getKiloHertz()), "kHz"});
		case 20:
			return StringHelper.concat(new String[]{IntFormatter
					.format(getDegrees()), "deg"});
		default:
			return "unknown value type";
		}
	}

	/**
	 * Copies contents of this instance into another
	 *
	 * @param target The instance where contents should be copied into.
	 */
	public void copyTo(CssValue target) {
		target.bits = this.bits;
	}

	/**
	 * Creates an exact copy of this instance.
	 *
	 * @return The new copy instance.
	 */
	public CssValue copy() {
		CssValue copy = new CssValue();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameBits(CssValue other) {
		return other.bits == this.bits;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds both 32-bit halves into the hash, matching equals, which compares the full long.
		result = prime * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Check whether if this instance is equivalent to another instance.
	 *
	 * @param obj
	 *            . Object target instance to be compared with.
	 * @return True when this instance is equivalent to another instance, otherwise false.
	 */
	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectUtils.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectUtils.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof CssValue)) {
			return false;
		}

		return this.sameBits((CssValue) obj);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((CssValue) target);
	}
}
