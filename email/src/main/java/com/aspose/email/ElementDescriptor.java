/*
 * Packs a type tag and a value into the lower 32 bits of one long field, and converts between that
 * packed form and typed readings. Constructors and the static encoders pick the tag. For scaled
 * input they also multiply the value by a per-scale factor before masking it to 27 bits. The
 * getters decode the value back, mostly by dividing by the same factors. toString chooses its text
 * by tag, equality and hashing compare the packed field alone, and a static block registers a
 * factory for default instances with TypeCaster.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolParser;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

class ElementDescriptor extends Struct
{
	/**
	 * The default constructor leaves bits at 0, which decodes as type 0 with value 0, so isNone is
	 * true for Empty.
	 */
	static final ElementDescriptor Empty = new ElementDescriptor();

	/**
	 * True and False use tag 2, with value 1 or 0 in the lowest bit, read back through
	 * hasRawValue.
	 */
	static final ElementDescriptor True = new ElementDescriptor(true);

	static final ElementDescriptor False = new ElementDescriptor(false);

	// The upper 5 bits hold the type, the lower 27 bits hold the value.
	private long bits;

	ElementDescriptor(boolean value)
	{
		this.bits = encodeBool(value);
	}

	/**
	 * The value is cut to its lower 27 bits so it cannot overwrite the tag that is shifted in
	 * above it.
	 */
	ElementDescriptor(byte type, int value)
	{
		this.bits = encodeTypeValue(type, value);
	}

	/**
	 * The scale code chooses both the tag and the multiplier; see encodeScaledInt.
	 */
	ElementDescriptor(short scale, int value)
	{
		this.bits = encodeScaledInt(scale, value);
	}

	ElementDescriptor(PackedValue dimension)
	{
		this.bits = encodeDimension(dimension.copy());
	}

	public ElementDescriptor()
	{
	}

	/**
	 * Tag 5 with the value masked to 27 bits, so fromValue(42) gives getRawInt() == 42.
	 */
	static ElementDescriptor fromValue(int value)
	{
		ElementDescriptor result = new ElementDescriptor();

		result.bits = encodeType((byte)5) & 0xFFFFFFFFl | value & 0x07FFFFFF & 0xFFFFFFFFl;

		return result;
	}

	private static long encodeBool(boolean value)
	{
		return (encodeType((byte)2) & 0xFFFFFFFFl | (value ? 1 : 0));
	}

	private static long encodeTypeValue(byte type, int value)
	{
		return (type << 27 | (value & 0x07FFFFFF));
	}

	/**
	 * Scales 0 to 6 all give tag 10, with multipliers 1, 8, 160, 1920, 11520, 4535.433 and
	 * 453.5433. Scale 7 gives tag 15 unscaled, 8 gives tag 12 times 96, 9 and 10 give tags 13 and
	 * 14 times 160, 11 gives tag 16 and 12 gives tag 9, both unscaled. The long cast truncates
	 * toward zero before masking, so scale 2 with 1.5f stores 240 and getPoints returns 1.5. Any
	 * other scale returns 0, which decodes as type 0.
	 */
	private static long encodeScaled(short scale, float value)
	{
		switch (scale)
		{
			case 0:
			{
				long num = (long)value;

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 1:
			{
				long num = (long)(value * 8);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 2:
			{
				long num = (long)(value * 160);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 3:
			{
				long num = (long)(value * 1920);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 4:
			{
				long num = (long)(value * 11520);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 5:
			{
				long num = (long)(value * 4535.433f);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 6:
			{
				long num = (long)(value * 453.5433f);

				return encodeType((byte)10) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 7:
			{
				 long num = (long)value;

				return encodeType((byte)15) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 8:
			{
				long num = (long)(value * 96);

				return encodeType((byte)12) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 9:
			{
				long num = (long)(value * 160);

				return encodeType((byte)13) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 10:
			{
				long num = (long)(value * 160);

				return encodeType((byte)14) & 0xFFFFFFFFl | num & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 11:
				return encodeType((byte)16) & 0xFFFFFFFFl | (int)value & 0x07FFFFFF;
			case 12:
				return encodeType((byte)9) & 0xFFFFFFFFl | (long)value & 0x07FFFFFFl;
			default:
				return 0;
		}
	}

	/**
	 * Uses the same table as encodeScaled but with integer multipliers, so scales 5 and 6 multiply
	 * by 4535 and 453. For scale 5 and value 10 this stores 45350, where encodeScaled stores
	 * 45354.
	 */
	private static long encodeScaledInt(short scale, int value)
	{
		switch (scale)
		{
			case 0:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 1:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 8 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 2:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 160 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 3:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 1920 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 4:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 11520 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 5:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 4535 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 6:
			{
				return encodeType((byte)10) & 0xFFFFFFFFl | value * 453 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 7:
			{
				return encodeType((byte)15) & 0xFFFFFFFFl | value & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 8:
			{
				return encodeType((byte)12) & 0xFFFFFFFFl | value * 96 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 9:
			{
				return encodeType((byte)13) & 0xFFFFFFFFl | value * 160 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 10:
			{
				return encodeType((byte)14) & 0xFFFFFFFFl | value * 160 & 0x07FFFFFF & 0xFFFFFFFFl;
			}
			case 11:
				return encodeType((byte)16) & 0xFFFFFFFFl | value & 0x07FFFFFF;
			case 12:
				return encodeType((byte)9) & 0xFFFFFFFFl | value & 0x07FFFFFF;
			default:
				return 0;
		}
	}

	/**
	 * Replaces the whole packed field, tag included, not just the value.
	 */
	final void setScaled(short scale, float value)
	{
		this.bits = encodeScaled(scale, value);
	}

	/**
	 * Tag 6, with the dimension's value masked to 27 bits.
	 */
	private static long encodeDimension(PackedValue dimension)
	{
		return (encodeType((byte)6) & 0xFFFFFFFFl | dimension.getValue() & 0xFFFFFFFFl & 0x07FFFFFF);
	}

	/**
	 * The shift is done in int arithmetic, so tag 16 and above gives a negative result that widens
	 * to a long with all upper bits set. That is why the encoders AND it with 0xFFFFFFFFl before
	 * combining.
	 */
	static long encodeType(byte type)
	{
		return type << 27;
	}

	/**
	 * Keeps bits 27 to 31 in place so the result can be compared with encodeType results, as the
	 * isXxx checks do.
	 */
	final long getTypeBits()
	{
		return (this.bits & 0xFFFFFFFFl) & (0xF8000000 & 0xFFFFFFFFl);
	}

	final byte getType()
	{
		// Shifts the tag down to the range 0 to 31 for the switch in toString.
		return (byte)((this.bits & 0xFFFFFFFFl & 0xFFFFFFFF & ~0x07FFFFFF) >> 27);
	}

	final int getValue()
	{
		// After the 32-bit mask the long is non-negative, so the shift pair returns the lower 27
		// bits unchanged. For example, bits 0x50000007 (tag 10) yield 7.
		return (int)((((this.bits & 0xFFFFFFFFl) & 0x07FFFFFF) << 5 & 0xFFFFFFFFl) >> 5);
	}

	final long getRawValue()
	{
		return (this.bits & 0xFFFFFFFFl) & 0x07FFFFFF;
	}

	final boolean isNone()
	{
		return getTypeBits() == encodeType((byte)0);
	}

	final boolean isBool()
	{
		return getTypeBits() == encodeType((byte)2);
	}

	final boolean isType3()
	{
		return getTypeBits() == encodeType((byte)3);
	}

	final boolean isType3OrType4()
	{
		if (!isType3())
		{
			return isType4();
		}

		return true;
	}

	final boolean isType4()
	{
		return getTypeBits() == encodeType((byte)4);
	}

	final boolean isType6()
	{
		return getTypeBits() == encodeType((byte)6);
	}

	final boolean isType9()
	{
		return getTypeBits() == encodeType((byte)9);
	}

	final boolean isType10()
	{
		return getTypeBits() == encodeType((byte)10);
	}

	final boolean isType12()
	{
		return getTypeBits() == encodeType((byte)12);
	}

	final boolean isType15()
	{
		return getTypeBits() == encodeType((byte)15);
	}

	final boolean isType16()
	{
		return getTypeBits() == encodeType((byte)16);
	}

	/**
	 * True for tags 10, 11 and 12.
	 */
	final boolean isLengthType()
	{
		if (getTypeBits() != encodeType((byte)10) && getTypeBits() != encodeType((byte)11))
		{
			return getTypeBits() == encodeType((byte)12);
		}

		return true;
	}

	final int getIntValue()
	{
		return this.getValue();
	}

	final int getIntValueAlt()
	{
		return this.getValue();
	}

	/**
	 * For a tag-2 descriptor this is the stored boolean: 1 gives true and 0 gives false.
	 */
	final boolean hasRawValue()
	{
		return ((this.getRawValue() & 0xFFFFFFFFl)) != 0;
	}

	final int getRawInt()
	{
		return (int)(this.getRawValue() & 0xFFFFFFFFl);
	}

	final OctetTriple toDimension()
	{
		return new OctetTriple(this.getRawValue());
	}

	/**
	 * Divides by 10000, so 2500 reads as 0.25. toString shows tag 9 this way followed by "%".
	 */
	final float getPercent()
	{
		return (float)this.getValue() / 10000f;
	}

	final int getIntValue2()
	{
		return this.getValue();
	}

	final int getIntValue3()
	{
		return this.getValue();
	}

	final float getPercentAlt()
	{
		return (float)this.getValue() / 10000f;
	}

	final int getIntValue4()
	{
		return this.getValue();
	}

	final int getIntValue5()
	{
		return this.getValue();
	}

	final int getIntValue6()
	{
		return this.getValue();
	}

	final int getIntValue7()
	{
		return this.getValue();
	}

	/**
	 * Integer division truncates, so 20 reads as 2.
	 */
	final int getEighths()
	{
		return this.getValue() / 8;
	}

	final float getPoints()
	{
		// Inverse of the times-160 used by scale 2, so 240 reads as 1.5.
		return (float)this.getValue() / 160f;
	}

	final int getPointsInt()
	{
		return this.getValue() / 160;
	}

	/**
	 * Inverse of the scale 4 multiplier, so 23040 reads as 2.0.
	 */
	final float getCentimeters()
	{
		return (float)this.getValue() / 11520f;
	}

	final float getMillimeters()
	{
		return (float)this.getValue() / 453.5433f;
	}

	final int getIntValue8()
	{
		return this.getValue();
	}

	final float getPixels()
	{
		// Divides by 8, then scales by 96/1440, so a value of 120 reads as 1.0.
		return (float)(((float)this.getValue() / 8f) * (1d / 1440d) * 96d);
	}

	final int getPixelsInt()
	{
		return (int)(((float)this.getValue() / 8f) * (1d / 1440d) * 96d);
	}

	final float getInches()
	{
		return (float)this.getValue() / 160f;
	}

	final float getEms()
	{
		return (float)this.getValue() / 160f;
	}

	final int getIntValue9()
	{
		return this.getValue();
	}

	/**
	 * width_FromIndex clamps its index to 1 through 7 before indexing, so index 0 gives 151 and
	 * index 9 gives 720.
	 */
	static final int[] widthSteps = new int[] { 151, 200, 240, 271, 360, 480, 720 };
	static final int[] heightSteps = new int[] { 160, 220, 260, 320, 420, 620 };

	static int width_FromIndex(int index)
	{
		int step = MathUtils.max(1, MathUtils.min(7, index));
		return widthSteps[step - 1];
	}

	/**
	 * Returns the 1-based position of the first step greater than value, or 7 when none is. So 150
	 * gives 1, 230 gives 3 and 700 gives 7.
	 */
	static int height_Index(int value)
	{
		for (int i = 0; i < heightSteps.length; i++)
		{
			if (value < heightSteps[i])
			{
				return i + 1;
			}
		}

		return heightSteps.length + 1;
	}

	@Override
	public String toString()
	{
		// Tag 2 prints the boolean from hasRawValue. Tags 10 and 11 print the same stored value as
		// three conversions: divided by 160, by 11520 and by 453.5433. Unlisted tags fall through
		// to the default text.
		switch (this.getType())
		{
			case 0:
				return ResourceStringDecoder.decode(new byte[] {}); // none
			case 1:
				return ResourceStringDecoder.decode(new byte[] {});
			case 2:
				return BoolParser.toString(this.hasRawValue());
			case 3:
				return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), IntHolder.toString(this.getIntValue()) });
			case 4:
				return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), IntHolder.toString(this.getIntValueAlt()) });
			case 5:
				return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), IntHolder.toString(this.getRawInt()) });
			case 6:
				return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), this.toDimension().toString() });
			case 7:
				return StringHelper.concat(new String[] { IntHolder.toString(this.getIntValue3()), ResourceStringDecoder.decode(new byte[] {}) });
			case 8:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getPercentAlt()), ResourceStringDecoder.decode(new byte[] {}) });
			case 9:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getPercent()), "%" });
			case 10:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getPoints()), ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(this.getCentimeters()), ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(this.getMillimeters()), ResourceStringDecoder.decode(new byte[] {}) });
			case 11:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getPoints()), ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(this.getCentimeters()), ResourceStringDecoder.decode(new byte[] {}), FloatHelper.toString(this.getMillimeters()), ResourceStringDecoder.decode(new byte[] {}) });
			case 12:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getPixels()), "" });
			case 13:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getInches()), "" });
			case 14:
				return StringHelper.concat(new String[] { FloatHelper.toString(this.getEms()), "" });
			case 15:
				return StringHelper.concat(new String[] {});
			case 16:
				return StringHelper.concat(new String[] {});
			case 17:
				return StringHelper.concat(new String[] { IntHolder.toString(this.getIntValue3()), "*" });
			case 18:
				return StringHelper.concat(new String[] { IntHolder.toString(this.getIntValue4()), "" });
			case 19:
				return StringHelper.concat(new String[] { IntHolder.toString(this.getIntValue5()), ResourceStringDecoder.decode(new byte[] {}) });
			case 20:
				return StringHelper.concat(new String[] { IntHolder.toString(this.getIntValue6()), ResourceStringDecoder.decode(new byte[] {}) });
			default:
				return ResourceStringDecoder.decode(new byte[] {});
		}
	}

	/**
	 * Only the packed field exists, so the copy is equal to this instance and hashes the same.
	 */
	public void copyTo(ElementDescriptor obj)
	{
		obj.bits = this.bits;
	}

	public ElementDescriptor duplicate()
	{

		ElementDescriptor desc = new ElementDescriptor();
		this.copyTo(desc);
		return desc;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean equalsValue(ElementDescriptor obj)
	{
		return obj.bits == this.bits;
	}

	/**
	 * Folds the high and low halves of bits together, consistent with equals comparing bits alone.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The assert only fires when assertions are enabled; otherwise a null argument reaches the
		// check below and returns false.
		assert (obj != null);
		if (EncodingComparer.referenceEquals(null, obj))
		{
			return false;
		}
		else if (EncodingComparer.referenceEquals(this, obj))
		{
			return true;
		}
		else if (!(obj instanceof ElementDescriptor))
		{
			return false;
		}

		return this.equalsValue((ElementDescriptor)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((ElementDescriptor)target);
	}

	static
	{
		// Lets TypeCaster create default instances, which have bits 0 and are equal to Empty.
		com.aspose.email.internal.hu.TypeCaster.register(ElementDescriptor.class, new com.aspose.email.internal.hu.StructFactory() {
			public ElementDescriptor createDescriptor() {
				return new ElementDescriptor();
			}

			@Override
			public Object create() {
				return createDescriptor();
			}
		});
	}
}
