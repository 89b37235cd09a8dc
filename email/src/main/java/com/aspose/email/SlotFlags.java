/*
 * Packs up to 16 optional booleans into the low 32 bits of a long, two bits per slot, with value
 * semantics for copy, clone and equals.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Nullable;
import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.system.Struct;

class SlotFlags extends Struct
{
	// Will always contain 32 bits
	// Each slot encoded with 2 bits: One with positive/negative(1/0) and one marked/unmarked (1/0)
	// logical values correspond to the slot index (1...16)
	long bits;
	static SlotFlags EMPTY = new SlotFlags();
	static SlotFlags ALTERNATING = new SlotFlags();

	static
	{
		EMPTY = new SlotFlags(0x00000000);
		ALTERNATING = new SlotFlags(0x55555555);
	}

	public SlotFlags()
	{
	}

	SlotFlags(long values)
	{
		bits = values;
	}

	final int asInt()
	{
		return (int)(bits & 0xffffffffL);
	}

	final void setBits(int value)
	{
		bits = value;
	}

	/**
	 * Only the low 16 bits count, so 0 and 17 fail while 65537 passes as slot 1.
	 */
	static boolean isValidSlot(int slot)
	{
		return (slot & 0xFFFF) >= 1 && (slot & 0xFFFF) <= 16;
	}

	final void setFlag(int slot, boolean value)
	{
		// Slot n owns bits (n-1)*2 and (n-1)*2+1; true writes 0b11 there and false writes 0b10, so
		// the high bit records that the slot was set. For example, slot 3 set to false clears bit
		// 4 and sets bit 5.
		int index = ((slot & 0xFFFF) - 1) * 2;
		if (value)
		{
			bits |= ((0x03L << (index & 0x1f)) & 0xffffffffL);
		}
		else
		{
			bits &= (~(0x01 << index));
			bits |= ((0x02L << (index & 0x1f)) & 0xffffffffL);
		}
	}

	final void clear()
	{
		bits = 0;
	}

	final boolean isMarked(int slot)
	{
		return (0x00 != ((bits & 0xffffffffL) & (0x02 << (((slot & 0xFFFF) - 1) * 2))));
	}

	final boolean isUnmarked(int slot)
	{
		return (0x00 != ((bits & 0xffffffffL) & (0x01 << (((slot & 0xFFFF) - 1) * 2))));
	}

	/**
	 * Returns an empty Nullable when the slot's high bit is clear, otherwise the low bit;
	 * ALTERNATING therefore reads as empty in every slot.
	 */
	final Nullable<Boolean> getOptional(int slot)
	{
		int index = ((slot & 0xFFFF) - 1) * 2;
		if ((bits & 0xffffffffL & (0x02 << index)) != 0)
			return new Nullable<Boolean>(0x00 != (((bits & 0xffffffffL) & (0x01 << index))));

		return new Nullable<Boolean>();
	}

	final void setOptional(int slot, Nullable<Boolean> value)
	{
		// An empty value leaves the slot untouched rather than clearing it.
		if (value.hasValue())
			setFlag(slot, value.getValue());
	}

	final void mergeFrom(SlotFlags other)
	{
		// Masking with ~0x55555555 keeps other's high bits, and shifting right turns them into a
		// mask of those slots' low bits, which are cleared before other is OR-ed in. Slots unset
		// in other keep their value. For example, this slot 1 = 0b11 and other slot 1 = 0b10 give
		// mask 0b01, so 0b11 becomes 0b10 and other's false wins.
		bits = ((bits & 0xffffffffL) & (~(((other.bits & 0xffffffffL) & (~(0x55555555L))) >> 1))) | (other.bits & 0xffffffffL);
	}

	public void copyTo(SlotFlags target)
	{
		target.bits = bits;
	}

	public SlotFlags copy()
	{
		SlotFlags slotFlags = new SlotFlags();
		copyTo(slotFlags);
		return slotFlags;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsValue(SlotFlags obj)
	{
		return obj.bits == bits;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int)(bits ^ (bits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ObjectExtensions.referenceEquals(null, obj))
			return false;
		if (ObjectExtensions.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof SlotFlags))
			return false;
		return equalsValue((SlotFlags)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((SlotFlags)target);
	}
}
