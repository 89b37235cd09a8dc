/*
 * Keeps tri-state flags (unset, false or true) in the low 32 bits of value. setFlag and setState
 * write a pair, while isDefined, isTrue and getState read it, and mergeFrom overlays another set's
 * defined flags. Copies, equality and hashing all work on the raw word.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

/**
 * Holds up to 16 flags (indexes 1 to 16) in two bits each: the high bit marks a flag as set,
 * the low bit holds its value.
 */
class TwoBitFlags extends Struct
{
	long value;
	static TwoBitFlags ZERO = new TwoBitFlags();
	static TwoBitFlags ALT_PATTERN = new TwoBitFlags();

	public TwoBitFlags()
	{
	}

	TwoBitFlags(long value)
	{
		this.value = value;
	}

	static
	{
		ZERO = new TwoBitFlags(0x00000000);
		// 0x55555555 sets every value bit but marks no flag as defined.
		ALT_PATTERN = new TwoBitFlags(0x55555555);
	}

	final int getValue()
	{
		return (int)(value);
	}

	final void setValue(int value)
	{
		this.value = value;
	}

	static boolean isValidIndex(int index)
	{
		return ((((index) & 0xFFFF) > 0) && (((index) & 0xFFFF) <= 16));
	}

	/**
	 * Index 3 uses bits 4 and 5, so true ORs in 0x30, while false clears bit 4 and sets bit 5,
	 * leaving 0x20 in that pair; only clear makes flags undefined again.
	 */
	final void setFlag(int index, boolean value)
	{
		int offset = (((index) & 0xFFFF) - 1) << 1;
		if (value)
		{
			this.value |= ((3L << (offset & 31)) & 0xFFFFFFFFL);
		}
		else
		{
			this.value = this.value &(~(1 << (offset & 31)));
			this.value |= ((2L << (offset & 31)) & 0xFFFFFFFFL);
		}
	}

	final void clear()
	{
		this.value = 0x00000000;
	}

	final boolean isDefined(int index)
	{
		return 0x00000000 != (this.value & 0xFFFFFFFFL &(2 << ((((index) & 0xFFFF) - 1) << 1)));
	}

	final boolean isTrue(int index)
	{
		return 0x00000000 != (this.value & 0xFFFFFFFFL &(1 << ((((index) & 0xFFFF) - 1) << 1)));
	}

	/**
	 * An undefined flag yields PackedMeasure.ZERO, and a defined one is wrapped with its value
	 * bit.
	 */
	final PackedMeasure getState(int index)
	{
		int offset = (((index) & 0xFFFF) - 1) << 1;
		return ((this.value & 0xFFFFFFFFL &(2 << offset)) != 0) ? new PackedMeasure((0x00000000 != (this.value & 0xFFFFFFFFL &(1 << offset)))) : PackedMeasure.ZERO;
	}

	final void setState(int index, PackedMeasure state)
	{
		// Non-boolean states are ignored, leaving the flag unchanged.
		if (state.isBool())
		{
			setFlag(index, state.hasValue());
		}
	}

	/**
	 * Source's high bits, shifted down one place, clear the matching value bits here before source
	 * is ORed in, so each flag that source defines takes source's value. Flags whose pair is zero
	 * in source keep this set's bits. For example, this 0b11 (true) merged with source 0b10
	 * (false) gives 0b10.
	 */
	final void mergeFrom(TwoBitFlags source)
	{
		this.value = ((this.value & 0xFFFFFFFFL &(~(((source.value & 0xFFFFFFFFL &(~0x55555555)) >> 1))))) | (source.value & 0xFFFFFFFFL);
	}

	public void copyTo(TwoBitFlags target)
	{
		target.value = this.value;
	}

	public TwoBitFlags copy()
	{
		TwoBitFlags target = new TwoBitFlags();
		this.copyTo(target);
		return (TwoBitFlags)target;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean sameValue(TwoBitFlags value)
	{
		if (value.value == this.value)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		return result = prime * result + (int)(value ^ (value >>> 32));
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TwoBitFlags))
		{
			return false;
		}

		return this.sameValue((TwoBitFlags)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((TwoBitFlags)target);
	}
}
