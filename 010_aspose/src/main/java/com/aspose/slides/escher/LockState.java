/*
 * Wraps a 32-bit property value holding ten shape locks: ungrouping, rotation, aspect ratio,
 * position, select, cropping, vertices, text, adjust handles and grouping. Each lock is a usef bit
 * in bits 16–25 plus a value bit 16 positions lower, in bits 0–9. Raw accessors test or change one
 * bit, using masks equal to the LockFlags constants. The paired accessors combine each usef bit
 * with its value bit, and equality looks only at the ten combined states. AdjustLockState repeats
 * the two lowest pairs with the same bit layout.
 */
package com.aspose.slides.escher;

public class LockState extends EscherProperty
{
	public LockState(long pValue)
	{
		// The value is taken as given; the accessors below only read, and setters only keep, its
		// low 32 bits.
		super(127, false, pValue);
	}

    public LockState()
    {
        // Value 0 clears every bit, so every combined lock starts false.
        super(127, false, 0L);
    }

	public boolean isUsefLockAgainstUngrouping()
	{
		// Reads a single bit: the value is narrowed to its low 32 bits, masked, and compared with
		// the mask. For example, value 0x02000200 gives true here.
		long v = (((getValue() & 0xFFFFFFFFL & 0x02000000L)));
		return v == 0x02000000L;
	}

	public void setUsefLockAgainstUngrouping(boolean value)
	{
		// Rewrites the whole value; because & binds tighter than |, it is (value & 0xFFFFFFFF) |
		// mask to set and (value & 0xFFFFFFFF) & ~mask to clear. The other low bits stay
		// unchanged, and any bits above 31 are dropped.
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x02000000L : getValue() & 0xFFFFFFFFL & ~0x02000000L);
	}

	/**
	 * The usef accessors from here to setUsefLockAgainstGrouping follow the same pattern, one mask
	 * per bit from 0x01000000 down to 0x00010000.
	 */
	public boolean isUsefLockRotation()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x01000000L)));
		return v == 0x01000000L;
	}

	public void setUsefLockRotation(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x01000000L : getValue() & 0xFFFFFFFFL & ~0x01000000L);
	}

	public boolean isUsefLockAspectRatio()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00800000L)));
		return v == 0x00800000L;
	}

	public void setUsefLockAspectRatio(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00800000L : getValue() & 0xFFFFFFFFL & ~0x00800000L);
	}

	public boolean isUsefLockPosition()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00400000L)));
		return v == 0x00400000L;
	}

	public void setUsefLockPosition(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00400000L : getValue() & 0xFFFFFFFFL & ~0x00400000L);
	}

	public boolean isUsefLockAgainstSelect()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00200000L)));
		return v == 0x00200000L;
	}

	public void setUsefLockAgainstSelect(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00200000L : getValue() & 0xFFFFFFFFL & ~0x00200000L);
	}

	public boolean isUsefLockCropping()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00100000L)));
		return v == 0x00100000L;
	}

	public void setUsefLockCropping(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00100000L : getValue() & 0xFFFFFFFFL & ~0x00100000L);
	}

	public boolean isUsefLockVertices()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00080000L)));
		return v == 0x00080000L;
	}

	public void setUsefLockVertices(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00080000L : getValue() & 0xFFFFFFFFL & ~0x00080000L);
	}

	public boolean isUsefLockText()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00040000L)));
		return v == 0x00040000L;
	}

	public void setUsefLockText(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00040000L : getValue() & 0xFFFFFFFFL & ~0x00040000L);
	}

	public boolean isUsefLockAdjustHandles()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00020000L)));
		return v == 0x00020000L;
	}

	public void setUsefLockAdjustHandles(boolean value)
	{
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

	/**
	 * The value-bit accessors from here use masks 0x00000200 down to 0x00000001, each its usef
	 * mask shifted right by 16. Read alone, they ignore whether the matching usef bit is set.
	 */
	public boolean isLockAgainstUngrouping()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000200L)));
		return v == 0x00000200L;
	}

	public void setLockAgainstUngrouping(boolean value)
	{
		// Changing only the value bit leaves the usef bit as it was:
		// setLockAgainstUngrouping(true) on value 0 gives 0x00000200, which isUngroupingLocked
		// still reports as false.
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000200L : getValue() & 0xFFFFFFFFL & ~0x00000200L);
	}

	public boolean isLockRotation()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000100L)));
		return v == 0x00000100L;
	}

	public void setLockRotation(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000100L : getValue() & 0xFFFFFFFFL & ~0x00000100L);
	}

	public boolean isLockAspectRatio()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000080L)));
		return v == 0x00000080L;
	}

	public void setLockAspectRatio(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000080L : getValue() & 0xFFFFFFFFL & ~0x00000080L);
	}

	public boolean isLockPosition()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000040L)));
		return v == 0x00000040L;
	}

	public void setLockPosition(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000040L : getValue() & 0xFFFFFFFFL & ~0x00000040L);
	}

	public boolean isLockAgainstSelect()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000020L)));
		return v == 0x00000020L;
	}

	public void setLockAgainstSelect(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000020L : getValue() & 0xFFFFFFFFL & ~0x00000020L);
	}

	public boolean isLockCropping()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000010L)));
		return v == 0x00000010L;
	}

	public void setLockCropping(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000010L : getValue() & 0xFFFFFFFFL & ~0x00000010L);
	}

	public boolean isLockVertices()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000008L)));
		return v == 0x00000008L;
	}

	public void setLockVertices(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000008L : getValue() & 0xFFFFFFFFL & ~0x00000008L);
	}

	public boolean isLockText()
	{
		long v = (((getValue() & 0xFFFFFFFFL & 0x00000004L)));
		return v == 0x00000004L;
	}

	public void setLockText(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | 0x00000004L : getValue() & 0xFFFFFFFFL & ~0x00000004L);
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
	public boolean isUngroupingLocked()
	{
		return isUsefLockAgainstUngrouping() && isLockAgainstUngrouping();
	}

	public void setUngroupingLocked(boolean value)
	{
		// The usef bit is set and never cleared here. After setUngroupingLocked(false) on 0, the
		// value is 0x02000000: not locked, yet no longer 0 in raw bits.
		setUsefLockAgainstUngrouping(true);
		setLockAgainstUngrouping(value);
	}

	/**
	 * The remaining pairs follow the same rule, from rotation with 0x01000000 and 0x00000100 down
	 * to grouping with 0x00010000 and 0x00000001.
	 */
	public boolean isRotationLocked()
	{
		return isUsefLockRotation() && isLockRotation();
	}

	public void setRotationLocked(boolean value)
	{
		// Like every combined setter in this class, this can set a usef bit but never clears one;
		// clearing it takes the matching raw setUsef method.
		setUsefLockRotation(true);
		setLockRotation(value);
	}

	public boolean isAspectRatioLocked()
	{
		return isUsefLockAspectRatio() && isLockAspectRatio();
	}

	public void setAspectRatioLocked(boolean value)
	{
		setUsefLockAspectRatio(true);
		setLockAspectRatio(value);
	}

	public boolean isPositionLocked()
	{
		return isUsefLockPosition() && isLockPosition();
	}

	public void setPositionLocked(boolean value)
	{
		setUsefLockPosition(true);
		setLockPosition(value);
	}

	public boolean isSelectLocked()
	{
		return isUsefLockAgainstSelect() && isLockAgainstSelect();
	}

	public void setSelectLocked(boolean value)
	{
		setUsefLockAgainstSelect(true);
		setLockAgainstSelect(value);
	}

	public boolean isCroppingLocked()
	{
		return isUsefLockCropping() && isLockCropping();
	}

	public void setCroppingLocked(boolean value)
	{
		setUsefLockCropping(true);
		setLockCropping(value);
	}

	public boolean isVerticesLocked()
	{
		return isUsefLockVertices() && isLockVertices();
	}

	public void setVerticesLocked(boolean value)
	{
		setUsefLockVertices(true);
		setLockVertices(value);
	}

	public boolean isTextLocked()
	{
		return isUsefLockText() && isLockText();
	}

	public void setTextLocked(boolean value)
	{
		setUsefLockText(true);
		setLockText(value);
	}

	public boolean isAdjustHandlesLocked()
	{
		return isUsefLockAdjustHandles() && isLockAdjustHandles();
	}

	public void setAdjustHandlesLocked(boolean value)
	{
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
		// otherwise the argument is cast to LockState and compared.
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(this) != com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(property))
		 return false;

		LockState that = (LockState)property;
		// Compares the ten combined states, not raw bits. So 0x00000100 (rotation value bit
		// without usef) equals 0, and so does 0x01000000, since neither has both rotation bits.
		// Values that differ only in bits 10–15 or 26–31 also compare equal.
		return isUngroupingLocked() == that.isUngroupingLocked() && isRotationLocked() == that.isRotationLocked() && isAspectRatioLocked() == that.isAspectRatioLocked() && isPositionLocked() == that.isPositionLocked() && isSelectLocked() == that.isSelectLocked() && isCroppingLocked() == that.isCroppingLocked() && isVerticesLocked() == that.isVerticesLocked() && isTextLocked() == that.isTextLocked() && isAdjustHandlesLocked() == that.isAdjustHandlesLocked() && isGroupingLocked() == that.isGroupingLocked();
	}
}
