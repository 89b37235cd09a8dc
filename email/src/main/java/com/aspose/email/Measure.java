/*
 * Packs a typed scalar into the low 32 bits of one long: a five-bit type code above a 27-bit
 * value. Constructors and setScaled choose the code and scale the input; for example, unit 4
 * multiplies by 11520, which getInches divides back out. The getters divide the field back into
 * numbers, and the is methods compare only the type bits. Equality, hashing and copying all act on
 * that single long, so two instances holding the same bits are interchangeable. Two static tables
 * with lookup methods map small codes to widths and values to height classes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.lang.BoolFormat;
import com.aspose.email.internal.lang.FloatFormat;
import com.aspose.email.internal.lang.IntFormat;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Factory;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Struct;

class Measure extends Struct
{
	 static final Measure empty = new Measure();

	 static final Measure trueValue = new Measure(true);

	 static final Measure falseValue = new Measure(false);

	 /**
	  * Indexed by lookupWidth with a code clamped to 1..7, so code 1 gives the first entry.
	  */
	 static final int[] widths = {151, 200, 240, 271, 360, 480, 720};

	 /**
	  * Ascending thresholds for classifyHeight; six entries produce classes 1 through 7.
	  */
	 static final int[] heights = {160, 220, 260, 320, 420, 620};

	// the upper 5 bits of the low 32 hold the type code, the lower 27 bits the value
	private long packed;


	/**
	 * Registers a factory with TypeHelper whose create() yields a new instance with packed zero,
	 * that is, type code 0 and value 0.
	 */
	static
	{
		TypeHelper.registerFactory(Measure.class, new Factory()
		{
			public Measure createMeasure()
			{
				return new Measure();
			}

			@Override
			public Object create()
			{
				return createMeasure();
			}
		});

	}

	public Measure()
	{
	}

	/**
	 * Type code 2 with the field set to 1 for true and 0 for false; hasValue reads it back.
	 */
	Measure(boolean value)
	{
		this.packed = encodeBool(value);
	}

	/**
	 * Stores the given code and value through encode, with no unit scaling.
	 */
	Measure(byte type, int value)
	{
		this.packed = encode(type, value);
	}

	/**
	 * Scales an integer through encodeIndexed, which picks both the factor and the type code from
	 * the unit.
	 */
	Measure(short unit, int value)
	{
		this.packed = encodeIndexed(unit, value);
	}

	/**
	 * Tag 6 with the low 27 bits of the copied Packed64's bits; higher bits are dropped, and
	 * toPacked rebuilds from the kept part only.
	 */
	Measure(Packed64 value)
	{
		this.packed = encodePacked(value.copy());
	}

	/**
	 * Tag 5 holding the low 27 bits of value; larger magnitudes are cut by the mask.
	 */
	static Measure fromInt(int value)
	{
		Measure m = new Measure();
		m.packed = typeTag((byte) 5) & 0xFFFFFFFFL | (value & 0x7FFFFFF) & 0xFFFFFFFFL;
		return m;
	}

	final void setScaled(short unit, float value)
	{
		this.packed = encodeScaled(unit, value);
	}

	private static long encodeBool(boolean b)
	{
		return typeTag((byte) 2) & 0xFFFFFFFFL | (b ? 1L : 0L);
	}

	private static long encode(byte type, int value)
	{
		return (type << 27) | (value & 0x7FFFFFF);
	}

	/**
	 * Multiplies by a per-unit factor and truncates, so units 0 to 6 land on one grid under code
	 * 10. For example, 1.5 in unit 2 becomes 240, which getPoints reads as 1.5; 1.0 in unit 4
	 * becomes 11520, which getInches reads as 1.0, getPoints as 72 and getMillimeters as about
	 * 25.4. Units 7 to 12 map to codes 15, 12, 13, 14, 16 and 9, and an unknown unit returns 0, a
	 * type-0 value.
	 */
	private static long encodeScaled(short unit, float val)
	{
		switch (unit)
		{
			case 0:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) val & 0x7FFFFFFL;
			}
			case 1:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 8.0f) & 0x7FFFFFFL;
			}
			case 2:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 160.0f) & 0x7FFFFFFL;
			}
			case 3:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 1920.0f) & 0x7FFFFFFL;
			}
			case 4:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 11520.0f) & 0x7FFFFFFL;
			}
			case 5:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 4535.433f) & 0x7FFFFFFL;
			}
			case 6:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (long) (val * 453.5433f) & 0x7FFFFFFL;
			}
			case 7:
			{
				return typeTag((byte) 15) & 0xFFFFFFFFL | (long) val & 0x7FFFFFFL;
			}
			case 8:
			{
				return typeTag((byte) 12) & 0xFFFFFFFFL | (long) (val * 96.0f) & 0x7FFFFFFL;
			}
			case 9:
			{
				return typeTag((byte) 13) & 0xFFFFFFFFL | (long) (val * 160.0f) & 0x7FFFFFFL;
			}
			case 10:
			{
				return typeTag((byte) 14) & 0xFFFFFFFFL | (long) (val * 160.0f) & 0x7FFFFFFL;
			}
			case 11:
			{
				return typeTag((byte) 16) & 0xFFFFFFFFL | (int) val & 0x7FFFFFF;
			}
			case 12:
			{
				return typeTag((byte) 9) & 0xFFFFFFFFL | (long) val & 0x7FFFFFFL;
			}
		}
		return 0;
	}

	/**
	 * Integer twin of encodeScaled with the same unit-to-code mapping, but units 5 and 6 use the
	 * whole factors 4535 and 453, so results can differ: for unit 5 and 10, this gives 45350,
	 * while encodeScaled gives 45354.
	 */
	private static long encodeIndexed(short unit, int n)
	{
		switch (unit)
		{
			case 0:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | (n & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 1:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 8) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 2:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 160) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 3:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 1920) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 4:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 11520) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 5:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 4535) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 6:
			{
				return typeTag((byte) 10) & 0xFFFFFFFFL | ((n * 453) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 7:
			{
				return typeTag((byte) 15) & 0xFFFFFFFFL | (n & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 8:
			{
				return typeTag((byte) 12) & 0xFFFFFFFFL | ((n * 96) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 9:
			{
				return typeTag((byte) 13) & 0xFFFFFFFFL | ((n * 160) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 10:
			{
				return typeTag((byte) 14) & 0xFFFFFFFFL | ((n * 160) & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 11:
			{
				return typeTag((byte) 16) & 0xFFFFFFFFL | (n & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
			case 12:
			{
				return typeTag((byte) 9) & 0xFFFFFFFFL | (n & 0x7FFFFFF) & 0xFFFFFFFFL;
			}
		}
		return 0;
	}

	private static long encodePacked(Packed64 p)
	{
		return typeTag((byte) 6) & 0xFFFFFFFFL | p.getBits() & 0xFFFFFFFFL & 0x7FFFFFFL;
	}

	/**
	 * Keeps the code still shifted into bits 27..31, so it compares directly with typeTag results.
	 */
	final long typeBits()
	{
		return packed & 0xFFFFFFFFL & 0xF8000000L;
	}

	/**
	 * The shift is done on an int, so for codes 16 and up the result is negative and widens with
	 * sign bits; the encoders mask it with 0xFFFFFFFFL to keep the tag inside the low word.
	 */
	static long typeTag(byte type)
	{
		return (type) << 27;
	}

	final byte getType()
	{
		return (byte) ((packed & 0xFFFFFFFFL & 0xF8000000L) >> 27);
	}

	/**
	 * Shifting left five and then right five inside a masked long restores the same bits, so the
	 * result equals the 27-bit field, in 0..134217727; the named getters below all build on this
	 * value.
	 */
	final int getValue()
	{
		return (int) ((((packed & 0xFFFFFFFFL & 0x7FFFFFF) << 5) & 0xFFFFFFFFL) >> 5);
	}

	final long getRawValue()
	{
		return (packed & 0xFFFFFFFFL & 0x7FFFFFF);
	}

	final boolean isNone()
	{
		return typeBits() == typeTag((byte) 0);
	}

	final boolean isBool()
	{
		return typeBits() == typeTag((byte) 2);
	}

	final boolean isGroup()
	{
		return typeBits() == typeTag((byte) 3);
	}

	/**
	 * True for code 3 or code 4.
	 */
	final boolean isGroupOrPlain()
	{
		if (!isGroup())
		{
			return isPlain();
		}
		return true;
	}

	final boolean isPlain()
	{
		return typeBits() == typeTag((byte) 4);
	}

	final boolean isOther()
	{
		return typeBits() == typeTag((byte) 6);
	}

	final boolean isNine()
	{
		return typeBits() == typeTag((byte) 9);
	}

	// Type code: 10
	final boolean isPoints()
	{
		return typeBits() == typeTag((byte) 10);
	}

	// Type code: 12
	final boolean isPercent()
	{
		return typeBits() == typeTag((byte) 12);
	}

	final boolean isAuto()
	{
		return typeBits() == typeTag((byte) 15);
	}

	final boolean isCount()
	{
		return typeBits() == typeTag((byte) 16);
	}

	/**
	 * True for codes 10, 11 and 12.
	 */
	final boolean isLengthLike()
	{
		if (typeBits() != typeTag((byte) 10) && typeBits() != typeTag((byte) 11))
		{
			return typeBits() == typeTag((byte) 12);
		}
		return true;
	}

	final int getIntValue()
	{
		return getValue();
	}

	final int getCount()
	{
		return getValue();
	}

	/**
	 * True for any nonzero field; for a bool this is its value, which toString prints.
	 */
	final boolean hasValue()
	{
		return (getRawValue() & 0xFFFFFFFFL) != 0;
	}

	final int getRawInt()
	{
		return (int)(getRawValue() & 0xFFFFFFFFL);
	}

	final Packed64 toPacked()
	{
		return new Packed64(getRawValue());
	}

	/**
	 * Fixed point with four decimals: a field of 2500 gives 0.25, which code 9 prints with a
	 * percent sign.
	 */
	final float getRatio()
	{
		return getValue() / 10000.0f;
	}

	final int getIndex()
	{
		return getValue();
	}

	final float getScaledRatio()
	{
		return getValue() / 10000.0f;
	}

	final int getNumber()
	{
		return getValue();
	}

	final int getLevel()
	{
		return getValue();
	}

	final int getSpan()
	{
		return getValue();
	}

	final int getOffset()
	{
		return getValue();
	}

	final int getWidth()
	{
		return getValue();
	}

	/**
	 * Integer division drops the remainder, so 20 gives 2.
	 */
	final int getEighths()
	{
		return getValue() / 8;
	}

	final float getPoints()
	{
		return getValue() / 160.0f;
	}

	final int getPointsInt()
	{
		return getValue() / 160;
	}

	final float getInches()
	{
		return getValue() / 11520.0f;
	}

	final float getMillimeters()
	{
		return getValue() / 453.5433f;
	}

	final int getCode()
	{
		return getValue();
	}

	/**
	 * Divides by 8, multiplies by 0.0006944444444444445 and then by 96: a field of 11520 gives
	 * 1440, then 1.0, then 96.0. getPixels truncates the same product.
	 */
	final float getPixelsFloat()
	{
		return (float)((getValue() / 8.0f) * 0.0006944444444444445 * 96.0);
	}

	final int getPixels()
	{
		return (int)((getValue() / 8.0f) * 0.0006944444444444445 * 96.0);
	}

	final float getDots()
	{
		return getValue() / 160.0f;
	}

	final float getTwips()
	{
		return getValue() / 160.0f;
	}

	final int getIndexValue()
	{
		return getValue();
	}

	/**
	 * Clamps to 1..7 before indexing, so 0 gives 151 and 9 gives 720.
	 */
	static int lookupWidth(int code)
	{
		int idx = MathHelper.max(1, MathHelper.min(7, code));
		return widths[idx - 1];
	}

	/**
	 * Returns one plus the index of the first threshold above code: 250 stops at 260 and gives 3,
	 * and 620 or more gives 7.
	 */
	static int classifyHeight(int code)
	{
		for (int i = 0; i < heights.length; i++)
		{
			if (code < heights[i])
			{
				return i + 1;
			}
		}
		return heights.length + 1;
	}

	/**
	 * Picks the text by type code, joining a number formatted by IntFormat or FloatFormat with
	 * decoded labels; codes 10 and 11 show the field three ways, through getPoints, getInches and
	 * getMillimeters. Codes outside 0..20 fall through to the final literal.
	 */
	@Override
	public String toString()
	{
		switch (this.getType())
		{
			case 0:
			{
				return StringDecoder.decodeString(new byte[]{});
			}
			case 1:
			{
				return StringDecoder.decodeString(new byte[]{});
			}
			case 2:
			{
				return BoolFormat.format(hasValue());
			}
			case 3:
			{
				return StringHelper.concat(new String[]
						{
								StringDecoder.decodeString(new byte[]{}),
								IntFormat.format(getIntValue())
						});
			}
			case 4:
			{
				return StringHelper.concat(new String[]
						{
								StringDecoder.decodeString(new byte[]{}),
								IntFormat.format(this.getCount())
						});
			}
			case 5:
			{
				return StringHelper.concat(new String[]
						{
								StringDecoder.decodeString(new byte[]{}),
								IntFormat.format(getRawInt())
						});
			}
			case 6:
			{
				return StringHelper.concat(new String[]
						{
								StringDecoder.decodeString(new byte[]{}),
								toPacked().toString()
						});
			}
			case 7:
			{
				return StringHelper.concat(new String[]
						{
								IntFormat.format(this.getNumber()),
								StringDecoder.decodeString(new byte[]{})
						});
			}
			case 8:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getScaledRatio()),
								StringDecoder.decodeString(new byte[]{})
						});
			}
			case 9:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getRatio()),
								"%"
						});
			}
			case 10:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getPoints()),
								StringDecoder.decodeString(new byte[]{}),
								FloatFormat.format(getInches()),
								StringDecoder.decodeString(new byte[]{}),
								FloatFormat.format(getMillimeters()),
								StringDecoder.decodeString(new byte[]{})
						});
			}
			case 11:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getPoints()),
								StringDecoder.decodeString(new byte[]{}),
								FloatFormat.format(getInches()),
								StringDecoder.decodeString(new byte[]{}),
								FloatFormat.format(getMillimeters()),
								StringDecoder.decodeString(new byte[]{})
						});
			}
			case 12:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getPixelsFloat()),
								""
						});
			}
			case 13:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getDots()),
								""
						});
			}
			case 14:
			{
				return StringHelper.concat(new String[]
						{
								FloatFormat.format(getTwips()),
								""
						});
			}
			case 15:
			{
				return StringHelper.concat(new String[]{
				});
			}
			case 16:
			{
				return StringHelper.concat(new String[]{
				});
			}
			case 17:
			{
				return StringHelper.concat(new String[]
						{
								IntFormat.format(this.getNumber()),
								"*"
						});
			}
			case 18:
			{
				return StringHelper.concat(new String[]
						{
								IntFormat.format(this.getLevel()),
								""
						});
			}
			case 19:
			{
				return StringHelper.concat(new String[]
						{
								IntFormat.format(this.getSpan()),
								StringDecoder.decodeString(new byte[]{})
						});
			}
			case 20:
			{
				return StringHelper.concat(new String[]
						{
								IntFormat.format(getOffset()), StringDecoder.decodeString(new byte[]{})
						});
			}
		}

		return StringDecoder.decodeString(new byte[]{});
	}
	/**
	 * The packed long is the whole state, so copying it gives an equal, independent value.
	 */
	public void copyTo(Measure target)
	{
		target.packed = this.packed;
	}

	public Measure copy()
	{
		Measure dup = new Measure();
		copyTo(dup);
		return dup;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Measure) target);
	}

	private boolean sameValue(Measure other)
	{
		return other.packed == this.packed;
	}

	/**
	 * Folds both halves of packed together with XOR into the usual 31-based hash, so equal packed
	 * values hash alike, matching equals.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (this.packed ^ (this.packed >>> 32));
		return result;
	}

	/**
	 * Two instances are equal exactly when their packed longs match, whatever their type code.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Measure))
		{
			return false;
		}
		return sameValue((Measure) obj);
	}

}
