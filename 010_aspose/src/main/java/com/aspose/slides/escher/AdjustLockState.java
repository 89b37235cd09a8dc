/*
 * Wraps one 32-bit property value whose bits hold two locks, adjust handles and grouping. Each
 * lock is a pair of bits: a usef bit in the upper half and a value bit 16 positions lower. The raw
 * getters and setters each touch one bit. The combined accessors read or write both bits of a
 * pair, and equality compares only the combined results.
 */
package com.aspose.slides.escher;

public class AdjustLockState extends EscherProperty
{
	public AdjustLockState(long pValue)
	{
		super(575, false, pValue);
	}

    public AdjustLockState()
    {
        // Value 0 clears every bit, so both combined locks start out false.
        super(575, false, 0L);
    }

	public boolean isUsefLockAdjustHandles()
	{
		// Masking with 0xFFFFFFFFL first keeps only the low 32 bits, so anything stored above bit
		// 31 is ignored here.
		long v = (((getValue() & 0xFFFFFFFFL & 0x00020000L)));
		return v == 0x00020000L;
	}

	public void setUsefLockAdjustHandles(boolean value)
	{
		// & binds tighter than |, so this is (low 32 bits) | mask to set and (low 32 bits) & ~mask
		// to clear; either way, bits above 31 are dropped from the written value.
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00020000L : getValue() & 0xFFFFFFFFL & ~0x00020000L);
	}

	public boolean isUsefLockAgainstGrouping()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00010000L)));
		return v == 0x00010000L;
	}

	public void setUsefLockAgainstGrouping(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00010000L : getValue() & 0xFFFFFFFFL & ~0x00010000L);
	}

	public boolean isLockAdjustHandles()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000002L)));
		return v == 0x00000002L;
	}

	public void setLockAdjustHandles(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000002L : getValue() & 0xFFFFFFFFL & ~0x00000002L);
	}

	public boolean isLockAgainstGrouping()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000001L)));
		return v == 0x00000001L;
	}

	public void setLockAgainstGrouping(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000001L : getValue() & 0xFFFFFFFFL & ~0x00000001L);
	}

	// A lock is in effect only when both its "usef" bit and its value bit are set
	public boolean isAdjustHandlesLocked()
	{
		return isUsefLockAdjustHandles() && isLockAdjustHandles();
	}

	public void setAdjustHandlesLocked(boolean value)
	{
		// The usef bit is always set, even for false: from 0, setAdjustHandlesLocked(false) leaves
		// 0x00020000, which reads as not locked but is no longer 0.
		setUsefLockAdjustHandles(true);
		setLockAdjustHandles(value);
	}

	public boolean isGroupingLocked()
	{
		return isUsefLockAgainstGrouping() && isLockAgainstGrouping();
	}

	public void setGroupingLocked(boolean value)
	{
		setUsefLockAgainstGrouping(true);
		setLockAgainstGrouping(value);
	}

	@Override
	protected boolean equalsProperty(EscherProperty property)
	{
		// Returns false when NumberComparer.getKind gives different results for the two objects;
		// otherwise the argument is cast to AdjustLockState.
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(this) != com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(property))
		 return false;

		AdjustLockState that = (AdjustLockState)property;
		// Raw bits can differ and still compare equal: 0x00000002 (value bit without its usef bit)
		// equals 0, because neither has the lock in effect.
		return isAdjustHandlesLocked() == that.isAdjustHandlesLocked() && isGroupingLocked() == that.isGroupingLocked();
	}
}
