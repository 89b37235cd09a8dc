/*
 * Stores a typed value in one long as a type code plus a 27-bit payload: the constructors, ofValue
 * and setScaled choose the type and scale the number into the payload, and the getters read the
 * payload back and divide by the matching factor. The is* checks compare only the type bits, while
 * equals and hashCode use the whole packed long, so two instances are equal exactly when type and
 * payload match. A factory for the class is registered with ResponseCodeHelper when the class is
 * initialised.
 */
package com.aspose.email;

import com.aspose.email.internal.types.ResponseCodeHelper;

// The upper 5 bits of the packed value hold the type, the lower 27 bits the value.
class Measurement extends com.aspose.email.system.Struct
{
	/**
	 * The getters mask with 0xFFFFFFFF or the 27-bit mask before reading, so only the low 32 bits
	 * matter to them.
	 */
	private long packedBits;

    /**
     * EMPTY has packedBits 0, which is type 0 and so isNil; TRUE_VALUE and FALSE_VALUE are type 2
     * with payload 1 and 0.
     */
    static final Measurement EMPTY = new Measurement();
    static final Measurement TRUE_VALUE = new Measurement(true);
    static final Measurement FALSE_VALUE = new Measurement(false);

    /**
     * Lookup tables for getTwipsFromIndex and getIndexFromTwips: the first has seven entries for
     * indexes 1 to 7, the second six thresholds that split values into seven bands.
     */
    static final int[] pointsTable = new int[] { 151, 200, 240, 271, 360, 480, 720 };
    static final int[] twipsTable = new int[] { 160, 220, 260, 320, 420, 620 };

	Measurement(boolean value)
	{
		this.packedBits = boolBits(value);
	}

	Measurement(byte type, int value)
	{
		this.packedBits = packBits(type, value);
	}

	Measurement(short unit, int value)
	{
		this.packedBits = packIntUnit(unit, value);
	}

	Measurement(CompactId measure)
	{
		this.packedBits = packMeasure(measure.duplicate());
	}

	static Measurement ofValue(int value)
	{
		Measurement measurement = new Measurement();
		// The value is cut to its low 27 bits, so a negative value such as -1 is stored as
		// 134217727 (0x07FFFFFF).
		measurement.packedBits = typeBits((byte)5) & 0xFFFFFFFFL | value & 0x07FFFFFF & 0xFFFFFFFFL;
		return measurement;
	}

	final void setScaled(short unit, float value)
	{
		this.packedBits = packFloatUnit(unit, value);
	}

	private static long boolBits(boolean value)
	{
        long result = typeBits((byte)2) & 0xFFFFFFFFL;

		// True leaves payload 1 and false payload 0, which is what hasValue later tests.
		result |= (value) ? (long)1 : 0;

		return result;
	}

	private static long packBits(byte type, int value)
	{
		return (type << 27 | value & 0x07FFFFFF);
	}

	private static long packFloatUnit(short unit, float value)
	{
		// Units 0 to 6 all produce type 10 and differ only in scale factor; 7 to 12 map to types
		// 15, 12, 13, 14, 16 and 9. The float product is truncated toward zero: unit 2 with 1.5
		// gives payload 240. Any other unit returns 0, which reads back as type 0.
		switch (unit)
		{
			case (short)0: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value) & 0x07FFFFFFL);
			case (short)1: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 8.0f) & 0x07FFFFFFL);
			case (short)2: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 160.0f) & 0x07FFFFFFL);
			case (short)3: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 1920.0f) & 0x07FFFFFFL);
			case (short)4: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 11520.0f) & 0x07FFFFFFL);
			case (short)5: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 4535.433f) & 0x07FFFFFFL);
			case (short)6: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((long)(value * 453.5433f) & 0x07FFFFFFL);
			case (short)7: return (typeBits((byte)15) & 0xFFFFFFFFL) | ((long)(value) & 0x07FFFFFFL);
			case (short)8: return (typeBits((byte)12) & 0xFFFFFFFFL) | ((long)(value * 96.0f) & 0x07FFFFFFL);
			case (short)9: return (typeBits((byte)13) & 0xFFFFFFFFL) | ((long)(value * 160.0f) & 0x07FFFFFFL);
			case (short)10: return (typeBits((byte)14) & 0xFFFFFFFFL) | ((long)(value * 160.0f) & 0x07FFFFFFL);
			case (short)11: return (typeBits((byte)16) & 0xFFFFFFFFL) | ((int)(value) & 0x07FFFFFF);
			case (short)12: return (typeBits((byte)9) & 0xFFFFFFFFL) | ((long)(value) & 0x07FFFFFFL);
		}
		return 0;
	}

	private static long packIntUnit(short unit, int value)
	{
		// Same mapping as packFloatUnit with integer factors, so results can differ: unit 6 with
		// 10 gives 4530 here but 4535 from the float form. The product is int arithmetic masked to
		// 27 bits, so for unit 4 any value above 11650 loses its high bits.
		switch (unit)
		{
			case (short)0: return (typeBits((byte)10) & 0xFFFFFFFFL) | (value & 0x07FFFFFF);
			case (short)1: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value << 3) & 0x07FFFFFF);
			case (short)2: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value * 160) & 0x07FFFFFF);
			case (short)3: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value * 1920) & 0x07FFFFFF);
			case (short)4: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value * 11520) & 0x07FFFFFF);
			case (short)5: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value * 4535) & 0x07FFFFFF);
			case (short)6: return (typeBits((byte)10) & 0xFFFFFFFFL) | ((value * 453) & 0x07FFFFFF);
			case (short)7: return (typeBits((byte)15) & 0xFFFFFFFFL) | (value & 0x07FFFFFF);
			case (short)8: return (typeBits((byte)12) & 0xFFFFFFFFL) | ((value * 96) & 0x07FFFFFF);
			case (short)9: return (typeBits((byte)13) & 0xFFFFFFFFL) | ((value * 160) & 0x07FFFFFF);
			case (short)10: return (typeBits((byte)14) & 0xFFFFFFFFL) | ((value * 160) & 0x07FFFFFF);
			case (short)11: return (typeBits((byte)16) & 0xFFFFFFFFL) | (value & 0x07FFFFFF);
			case (short)12: return (typeBits((byte)9) & 0xFFFFFFFFL) | (value & 0x07FFFFFF);
		}
		return 0;
	}

	private static long packMeasure(CompactId measure)
	{
        // Type 6 with the low 27 bits of the measure's bits as payload; toMeasure rebuilds a
        // CompactId from that payload.
        return (typeBits((byte)6) & 0xFFFFFFFFL) | ((measure.getBits() & 0xFFFFFFFFL) & 0x07FFFFFFL);
	}

	final long getTypeBits()
	{
		// Keeps bits 27 to 31 in place, so it can be compared directly with typeBits(n).
		return this.packedBits & 0xFFFFFFFFL & 0xF8000000L;
	}

	static long typeBits(byte type)
	{
		// Shifts the type code into bits 27 and up; the is* checks compare getTypeBits against
		// this.
		return type << 27;
	}

	final byte getType()
	{
		// Shifts the type bits down to a code from 0 to 31, which toString switches on.
		return (byte)(int)((this.packedBits & 0xFFFFFFFFL & ~0x07FFFFFFL) >> 27);
	}

	final int getDataLength()
	{
		// The shift pair works on a long after masking, so the payload comes back unchanged in the
		// range 0 to 134217727 and is never negative.
		return (int)(((this.packedBits & 0xFFFFFFFFL & 0x07FFFFFFL) << 5 & 0xFFFFFFFFL) >> 5);
	}

    final long getRawValue()
	{
		// Same 27-bit payload as getDataLength, returned as a long.
		return this.packedBits & 0x07FFFFFF;
	}

	final boolean isNil()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)0);
	}

	final boolean isBoolean()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)2);
	}

	final boolean isPercentage()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)3);
	}

	final boolean isNumeric()
	{
		// True for types 3 and 4 only.
		return this.isPercentage() || this.isCountable();
	}

	final boolean isCountable()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)4);
	}

	final boolean isFraction()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)6);
	}

	final boolean isPoints()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)9);
	}

	final boolean isInches()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)10);
	}

	final boolean isPointsFine()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)12);
	}

	final boolean isEmUnit()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)15);
	}

	final boolean isPercentFine()
	{
		return this.getTypeBits() == Measurement.typeBits((byte)16);
	}

	final boolean isLengthLike()
	{
		// True for types 10, 11 and 12.
		return (this.getTypeBits() == Measurement.typeBits((byte)10) || this.getTypeBits() == Measurement.typeBits((byte)11)) || this.getTypeBits() == Measurement.typeBits((byte)12);
	}

	final int getCountValue()
	{
		return this.getDataLength();
	}

	final int getIndexValue()
	{
		return this.getDataLength();
	}

	final boolean hasValue()
	{
		// For a boolean this is the stored flag; for other types it is true for any non-zero
		// payload.
		return (this.getRawValue() & 0xFFFFFFFFL) != 0;
	}

	final int toInt()
	{
		return (int)this.getRawValue();
	}

	final CompactId toMeasure()
	{
		return new CompactId(this.getRawValue());
	}

	final float toPercentFloat()
	{
		// Payload 5000 gives 0.5.
		return this.getDataLength() / 10000.0f;
	}

	final int getWidthValue()
	{
		return this.getDataLength();
	}

	final float getPercentValue()
	{
		return this.getDataLength() / 10000.0f;
	}

	final int getLineValue()
	{
		return this.getDataLength();
	}

	final int getSpaceValue()
	{
		return this.getDataLength();
	}

	final int getSpacingValue()
	{
		return this.getDataLength();
	}

	final int getOffsetValue()
	{
		return this.getDataLength();
	}

	final int getIndentValue()
	{
		return this.getDataLength();
	}

	final int getEighthsValue()
	{
		// Integer division: payload 20 gives 2.
		return this.getDataLength() / 8;
	}

	final float getPointsFloat()
	{
		// Payload 240 gives 1.5 here and 1 from getPointsInt, which truncates.
		return (float)this.getDataLength() / 160;
	}

	final int getPointsInt()
	{
		return this.getDataLength() / 160;
	}

	final float getInchesFloat()
	{
		// Payload 11520 gives 1.0.
		return this.getDataLength() / 11520.0f;
	}

	final float getCentimetersFloat()
	{
		return this.getDataLength() / 453.5433f;
	}

	final int getRepeatValue()
	{
		return this.getDataLength();
	}

	final float getPointSizeFloat()
	{
		// Equals the payload divided by 120, since one eighth times 0.000694444 (1/1440) times 96
		// is 1/120: payload 240 gives 2.0, and getPointSizeInt truncates the same value.
		return (float)(this.getDataLength() / 8.0f * 0.0006944444444444445 * 96.0);
	}

	final int getPointSizeInt()
	{
		return (int)(this.getDataLength() / 8.0f * 0.0006944444444444445 * 96.0);
	}

	final float getLinesFloat()
	{
		return (float)this.getDataLength() / 160;
	}

	final float getPagesFloat()
	{
		return (float)this.getDataLength() / 160;
	}

	final int getCodeValue()
	{
		return this.getDataLength();
	}

	static int getTwipsFromIndex(int index)
	{
		// The index is clamped to 1..7 before the lookup: 0 gives 151 and 9 gives 720.
		return pointsTable[com.aspose.email.internal.util.MathHelper.max(1, com.aspose.email.internal.util.MathHelper.min(7, index)) - 1];
	}

	static int getIndexFromTwips(int twips)
	{
		// Returns the first band whose threshold exceeds the value: 250 is below 260, the third
		// threshold, so the result is 3; values of 620 or more give 7.
		for (int i = 0; i < Measurement.twipsTable.length; i++)
		{
			if (twips < Measurement.twipsTable[i])
			{
				return (i + 1);
			}

		}
		return Measurement.twipsTable.length + 1;
	}

	@Override
	public String toString()
	{
		switch (this.getType())
		{
			// Types outside 0 to 20 fall into the default case and format like type 0.
			default:
			case (byte)0:
				return StringDecoder.decode(new byte[] {  });
			case (byte)1:
				return StringDecoder.decode(new byte[] {  });
			case (byte)2:
				// A boolean shows its flag via hasValue rather than the payload number.
				return com.aspose.email.internal.lang.BooleanConverter.toString(this.hasValue());
			case (byte)3:
				return com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.runtime.IntConverter.toString(this.getCountValue()) });
			case (byte)4:
				return com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.runtime.IntConverter.toString(this.getIndexValue()) });
			case (byte)5:
				return com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.runtime.IntConverter.toString(this.toInt()) });
			case (byte)6:
				return com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {  }), this.toMeasure().toString() });
			case (byte)7:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.runtime.IntConverter.toString(this.getLineValue()), StringDecoder.decode(new byte[] {  }) });
			case (byte)8:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getPercentValue()), StringDecoder.decode(new byte[] {  }) });
			case (byte)9:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.toPercentFloat()), "%" });
			case (byte)10:
				// Types 10 and 11 list the payload in three conversions: divided by 160, by 11520
				// and by 453.5433.
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getPointsFloat()), StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.b.FloatHelper.toString(this.getInchesFloat()), StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.b.FloatHelper.toString(this.getCentimetersFloat()), StringDecoder.decode(new byte[] {  }) });
			case (byte)11:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getPointsFloat()), StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.b.FloatHelper.toString(this.getInchesFloat()), StringDecoder.decode(new byte[] {  }), com.aspose.email.internal.b.FloatHelper.toString(this.getCentimetersFloat()), StringDecoder.decode(new byte[] {  }) });
			case (byte)12:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getPointSizeFloat()), "" });
			case (byte)13:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getLinesFloat()), "" });
			case (byte)14:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.b.FloatHelper.toString(this.getPagesFloat()), "" });
			case (byte)15:
				return com.aspose.ms.System.StringHelper.concat(new String[] {  });
			case (byte)16:
				return com.aspose.ms.System.StringHelper.concat(new String[] {  });
			case (byte)17:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.runtime.IntConverter.toString(this.getLineValue()), "*" });
			case (byte)18:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.runtime.IntConverter.toString(this.getSpaceValue()), "" });
			case (byte)19:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.runtime.IntConverter.toString(this.getSpacingValue()), StringDecoder.decode(new byte[] {  }) });
			case (byte)20:
				return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.runtime.IntConverter.toString(this.getOffsetValue()), StringDecoder.decode(new byte[] {  }) });
		}
	}

	public void copyTo(Measurement target)
	{
		// Copying the single packed long copies type and payload together.
		target.packedBits = this.packedBits;
	}

	public Measurement copy()
	{
		Measurement target = new Measurement();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsValue(Measurement other)
	{
		if (other.packedBits != this.packedBits)
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the high and low halves of the long together, so values equal under equals hash
		// the same.
		result = prime * result + (int)(this.packedBits ^ (this.packedBits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.runtime.ObjectHelper.referenceEquals((Measurement)null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.runtime.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Measurement))
		{
			return false;
		}
		// Equality ignores how the value was built: new Measurement((short)1, 2) and
		// setScaled((short)1, 2.0f) both store type 10 with payload 16 and are equal.
		return this.equalsValue((Measurement)obj);
	}

	public Measurement()
	{
	}

	static
	{
		// Runs once at class initialisation, after the static constants above are created.
		ResponseCodeHelper.register(Measurement.class, new MeasurementFactory());
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The cast throws ClassCastException when target is not a Measurement.
		this.copyTo(((Measurement)target));
	}
}
