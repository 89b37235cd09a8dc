/*
 * Packs a typed value into the low 32 bits of one long, with a 5-bit type code in bits 27 to 31
 * and a 27-bit payload below it. Constructors and setFloat pick the type code and scale the input
 * before masking, the is-predicates compare the masked type bits, and the getters divide the
 * payload by matching factors. Copying, equality and hashing work on the bits field alone, and the
 * static block registers a factory that produces the zero-bits instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Struct;

class UnitLength extends Struct
{
	/**
	 * A value of 0 means type code 0, which isNone reports.
	 */
	private long bits;
	
	static final UnitLength DEFAULT = new UnitLength();
	static final UnitLength TRUE = new UnitLength(true);
	static final UnitLength FALSE = new UnitLength(false);
	/**
	 * Lookup table for toWidth, read at indexes 0 to 6.
	 */
	static final int[] WIDTHS = {151, 200, 240, 271, 360, 480, 720};
	/**
	 * Upper bounds scanned by toLevel, where a size below HEIGHTS[i] maps to level i + 1.
	 */
	static final int[] HEIGHTS = {160, 220, 260, 320, 420, 620};
	
	/**
	 * Lets TypeCast create default instances, with bits 0, through the registered factory.
	 */
	static
	{
		TypeCast.registerFactory(UnitLength.class, new ObjectFactory()
		{
			public UnitLength createDefault()
			{
				return new UnitLength();
			}
			
			@Override
			public Object newInstance()
			{
				return createDefault();
			}
		});
	}
	
	public UnitLength() 
	{
		bits = 0;
	}
	
	/**
	 * Type code 2 with payload 1 for true or 0 for false; hasPayload reads the flag back.
	 */
	UnitLength(boolean v) { bits = encodeBool(v); }
	
	UnitLength(byte type, int value)
	{
		bits = encode(type, value);
	}
	
	/**
	 * Picks the scaling by unit code through encodeScaled, and an unknown code leaves bits 0.
	 */
	UnitLength(short type, int value)
	{
		bits = encodeScaled(type, value);
	}
	
	
	/**
	 * Keeps only the low 27 bits of the copied color's value under type code 6, so toArgb rebuilds
	 * a color from those bits alone.
	 */
	UnitLength(RgbColor v)
	{
		bits = encodeValue(v.duplicate());
	}
	
	/**
	 * Type code 5 with the value masked to 27 bits; for example -1 stores payload 134217727, which
	 * getPayloadInt returns.
	 */
	static UnitLength ofInt(int value)
	{
		UnitLength result = new UnitLength();
		result.bits = (typeBits((byte) 5) & 0xffffffffL) | ((value & 134217727) & 0xffffffffL);
		return result;
	}
	
	/**
	 * Replaces the whole value; for example unit 2 with 1.5f stores 1.5 * 160 = 240 under type
	 * code 10, and getEmFloat then returns 1.5.
	 */
	final void setFloat(short unit, float value)
	{
		bits = encodeFloat(unit, value);
	}
	
	// Encoding: the type sits in the top 5 bits, the value in the low 27 bits

	private static long encodeBool(boolean v)
	{
		return (typeBits((byte) 2) & 0xffffffffL) | (v ? 1L : 0L);
	}
	
	/**
	 * The type is shifted in int arithmetic; for example type 5 with value 5 gives 671088645.
	 */
	private static long encode(byte type, int value)
	{
		return (long)(type << 27) | (value & 134217727);
	}
	
	/**
	 * Units 0 to 6 share type code 10 and differ only in the multiplier, so the unit cannot be
	 * recovered afterwards; the product is truncated toward zero before masking, so unit 1 with
	 * 2.9f stores 23.
	 */
	private static long encodeFloat(short type, float value) 
	{
		switch (type) 
		{
			case 0: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value) & 134217727);
			case 1: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *8) & 134217727);
			case 2: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *160) & 134217727);
			case 3: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *1920) & 134217727);
			case 4: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *11520) & 134217727);
			case 5: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *4535.433f) & 134217727);
			case 6: return (typeBits((byte) 10) & 0xffffffffL) | ((long)(value *453.5433f) & 134217727);
			case 7: return (typeBits((byte) 15) & 0xffffffffL) | ((long)value & 134217727);
			case 8: return (typeBits((byte) 12) & 0xffffffffL) | ((long)(value *96) & 134217727);
			case 9: return (typeBits((byte) 13) & 0xffffffffL) | ((long)(value *160) & 134217727);
			case 10: return (typeBits((byte) 14) & 0xffffffffL) | ((long)(value *160) & 134217727);
			case 11: return (typeBits((byte) 16) & 0xffffffffL) | ((int)value & 134217727);
			case 12: return (typeBits((byte) 9) & 0xffffffffL) | ((long)value & 134217727);
			// An unknown unit code yields 0, the type-0 value.
			default: return 0;
		}
	}
	
	/**
	 * Integer counterpart of encodeFloat with the same type codes; units 5 and 6 use the
	 * whole-number multipliers 4535 and 453, and products are computed in int before masking.
	 */
	private static long encodeScaled(short type, int value) 
	{
		switch (type) 
		{
			case 0: return (typeBits((byte) 10) & 0xffffffffL) | (value & 134217727);
			case 1: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 8) & 134217727);
			case 2: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 160) & 134217727);
			case 3: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 1920) & 134217727);
			case 4: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 11520) & 134217727);
			case 5: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 4535) & 134217727);
			case 6: return (typeBits((byte) 10) & 0xffffffffL) | ((value * 453) & 134217727);
			case 7: return (typeBits((byte) 15) & 0xffffffffL) | (value & 134217727);
			case 8: return (typeBits((byte) 12) & 0xffffffffL) | ((value * 96) & 134217727);
			case 9: return (typeBits((byte) 13) & 0xffffffffL) | ((value * 160) & 134217727);
			case 10: return (typeBits((byte) 14) & 0xffffffffL) | ((value * 160) & 134217727);
			case 11: return (typeBits((byte) 16) & 0xffffffffL) | (value & 134217727);
			case 12: return (typeBits((byte) 9) & 0xffffffffL) | (value & 134217727);
			default: return 0;
		}
	}
	
	private static long encodeValue(RgbColor value) 
	{
	   return (typeBits((byte) 6) & 0xffffffffL) | ((value.getValue() & 0xffffffffL) & 134217727);
	}
	
	// Decoding
	
	final long typeMask() { return (bits & 0xffffffffL) & 4160749568L; } // Int(0xF8000000)
	
	/**
	 * Example: type 10 gives 10 << 27 = 1342177280.
	 */
	static long typeBits(byte type) { return (long)(type << 27); } 
	
	/**
	 * Masks off the payload and shifts the top five bits down, giving a code from 0 to 31 that
	 * toString switches on.
	 */
	final byte getType() { return (byte)((int)(((bits & 0xffffffffL) & (~134217727)) >> 27)); }
	
	// Sign-extends the 27-bit value
	final int getValue() 
	{ 
		// Example: payload 240 becomes 7680 after the left shift and 240 again after the right
		// shift.
		return (int)((((bits & 0xffffffffL) & 134217727) << 5 & 0xffffffffL) >> 5); 
	}
			
	final long getPayload() { return (bits & 0xffffffffL) & 134217727; }

	final boolean isNone() { return typeMask() == typeBits((byte) 0); }
	final boolean isFlagged() { return typeMask() == typeBits((byte) 2); }
	final boolean isPercent() { return typeMask() == typeBits((byte) 3); }
	
	/**
	 * True for type codes 3 and 4 only.
	 */
	final boolean isNumeric() 
	{
		return isPercent() || isAbsolute();
	}
	
	final boolean isAbsolute() { return typeMask() == typeBits((byte) 4); }
	final boolean isPoints() { return typeMask() == typeBits((byte) 6); }
	final boolean isPixels() { return typeMask() == typeBits((byte) 9); }
	final boolean isEm() { return typeMask() == typeBits((byte) 10); }
	final boolean isEx() { return typeMask() == typeBits((byte) 12); }
	final boolean isInches() { return typeMask() == typeBits((byte) 15); }
	final boolean isCentimeters() { return typeMask() == typeBits((byte) 16); }
	
	/**
	 * True for type codes 10, 11 and 12, so values stored by encodeFloat units 0 to 6 or unit 8
	 * count here.
	 */
	final boolean isAuto() 
	{
		return typeMask() == typeBits((byte) 10) ||
				typeMask() == typeBits((byte) 11) ||
					typeMask() == typeBits((byte) 12);
	}
	
	final int getInt() { return getValue(); }
	
	final int getIntValue() { return getValue(); }
	final boolean hasPayload() { return (getPayload() & 0xffffffffL) != 0; }
	final int getPayloadInt() { return (int)(getPayload() & 0xffffffffL); }
	final RgbColor toArgb() { return new RgbColor(getPayload()); }
	/**
	 * The payload holds ten-thousandths, so 2500 reads as 0.25.
	 */
	final float getPercentFloat() { return getValue() /10000.0f; }
	final int getCount() { return getValue(); }
	final float getFloatValue() { return getValue() /10000.0f; }
	final int getSpan() { return getValue(); }
	final int getWidth() { return getValue(); }
	final int getHeight() { return getValue(); }
	final int getDepth() { return getValue(); }
	final int getOffset() { return getValue(); }
	/**
	 * Integer division truncates, so payload 23 gives 2.
	 */
	final int getEighths() { return getValue() /8; }
	final float getEmFloat() { return getValue() /160.0f; }
	final int getEmInt() { return getValue() /160; }
	final float getInchFloat() { return getValue() /11520.0f; }
	final float getCmFloat() { return getValue() /453.5433f; }
	final int getRawInt() { return getValue(); }
	/**
	 * Example: payload 11520 gives 11520 / 8 = 1440, times 1/1440 = 1, times 96 = 96.
	 */
	final float getPointsFloat() { return (float)(getValue() /8.0f *0.0006944444444444445 *96.0); } // 0.0006944444444444445 = 1/1440
	final int getPointsInt() { return (int)(getValue() /8.0f *0.0006944444444444445 *96.0); }
	final float getLineFloat() { return getValue() /160.0f; }
	final float getSizeFloat() { return getValue() /160.0f; }
	final int getSizeInt() { return getValue(); }
		
	/**
	 * Returns WIDTHS[size - 1], so the bisect and clamp result must lie from 1 to 7, or indexing
	 * throws ArrayIndexOutOfBoundsException.
	 */
	static int toWidth(int fontSize) 
	{
		int size = ArrayOps.bisect(1, ArrayOps.clamp(7, fontSize));
		return WIDTHS[size-1];
	}
	
	/**
	 * Example: 250 is first below HEIGHTS[2] = 260, giving level 3, and any value of 620 or more
	 * gives 7.
	 */
	static int toLevel(int fontSize) {
		for (int i = 0, size = HEIGHTS.length; i < size; i++) {
			if (fontSize < HEIGHTS[i])
				return i +1;
		}
		return HEIGHTS.length + 1;
	}

	@Override
	public String toString()
	{
		// Formats by type code: codes 10 and 11 print the payload three ways, divided by 160,
		// 11520 and 453.5433, while 15 and 16 concatenate no parts.
		switch (getType())
		{
			case 0:
				 return EncodedStrings.decode(new byte[]{});
			case 1:
				 return EncodedStrings.decode(new byte[]{});
			case 2:
				 return com.aspose.email.internal.b.BooleanFormatter.format(hasPayload());
			case 3:
				 return StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.NumberParser.format(getInt())});
			case 4:
				 return StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.NumberParser.format(getIntValue())});
			case 5:
				 return StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), com.aspose.email.internal.b.NumberParser.format(getPayloadInt())});
			case 6:
				 return StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), toArgb().toString()});
			case 7:
				 return StringHelper.concat(new String[]{com.aspose.email.internal.b.NumberParser.format(getSpan()), EncodedStrings.decode(new byte[]{})});
			case 8:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getFloatValue()), EncodedStrings.decode(new byte[]{})});
			case 9:
				 // Type 9 treats the payload as ten-thousandths, so 2500 formats 0.25 and appends
				 // a percent sign.
				 return StringHelper.concat(new String[]{FloatFormatter.format(getPercentFloat()), "%"});
			case 10:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getEmFloat()), EncodedStrings.decode(new byte[]{}), FloatFormatter.format(getInchFloat()), EncodedStrings.decode(new byte[]{}), FloatFormatter.format(getCmFloat()), EncodedStrings.decode(new byte[]{})});
			case 11:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getEmFloat()), EncodedStrings.decode(new byte[]{}), FloatFormatter.format(getInchFloat()), EncodedStrings.decode(new byte[]{}), FloatFormatter.format(getCmFloat()), EncodedStrings.decode(new byte[]{})});
			case 12:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getPointsFloat()), ""});
			case 13:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getLineFloat()), ""});
			case 14:
				 return StringHelper.concat(new String[]{FloatFormatter.format(getSizeFloat()), ""});
			case 15:
				 return StringHelper.concat(new String[]{});
			case 16:
				 return StringHelper.concat(new String[]{});
			case 17:
				 return StringHelper.concat(new String[]{com.aspose.email.internal.b.NumberParser.format(getSpan()), "*"});
			case 18:
				 return StringHelper.concat(new String[]{com.aspose.email.internal.b.NumberParser.format(getWidth()), ""});
			case 19:
				 return StringHelper.concat(new String[]{com.aspose.email.internal.b.NumberParser.format(getHeight()), EncodedStrings.decode(new byte[]{})});
			case 20:
				 return StringHelper.concat(new String[]{com.aspose.email.internal.b.NumberParser.format(getDepth()), EncodedStrings.decode(new byte[]{})});
			default:
				 return EncodedStrings.decode(new byte[]{});
		}
	}	
		
	/**
	 * Copies the whole encoded value into target, which must be non-null.
	 */
	public void copyTo(UnitLength target)
	{
		target.bits = bits;
	}
	
	public UnitLength copy()
	{
		UnitLength target = new UnitLength();
		copyTo(target);
		return target;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean sameBits(UnitLength other) 
	{
		return other.bits == bits;
	}

	@Override
	public int hashCode() 
	{
		// Folds the 64-bit field the way Long.hashCode does and adds 31, so equal bits always give
		// equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + (int)(bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Only the bits field is compared, so values built different ways but encoded alike are equal;
	 * for example ofInt(5) and new UnitLength((byte) 5, 5) both hold 671088645.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.b.ObjectComparer.refEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ObjectComparer.refEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof UnitLength))
		{
			return false;
		}
		return sameBits((UnitLength) obj);
	}
	
	@Override
	public Object Clone() { return copy(); }
	
	/**
	 * The target must be a UnitLength, or the cast throws ClassCastException.
	 */
	@Override
	public void CloneTo(Object target) { copyTo((UnitLength) target); }
}
