/*
 * Wraps a 32-bit property value holding nine policy settings, each stored as a usef bit in the
 * upper half and a value bit 16 positions lower, as in PolicyFlags. Every raw getter and setter
 * delegates to the private helpers testFlag and setFlag, which hold all the bit arithmetic. The
 * enabled accessors combine each pair, and equality compares only the nine combined results.
 */
package com.aspose.slides.escher;

public class PolicyState extends EscherProperty
{
	public PolicyState(long pValue)
	{
		super(831, false, pValue);
	}

    public PolicyState()
    {
        // Value 0 leaves every setting disabled.
        super(831, false, 0L);
    }

	public boolean isUsefPolicyLabel()
	{
		return testFlag(0x02000000);
	}

	public void setUsefPolicyLabel(boolean value)
	{
		setFlag(0x02000000, value);
	}

	public boolean isUsefPolicyBarcode()
	{
		return testFlag(0x01000000);
	}

	public void setUsefPolicyBarcode(boolean value)
	{
		setFlag(0x01000000, value);
	}

	public boolean isUsefFlipHOverride()
	{
		return testFlag(0x00800000);
	}

	public void setUsefFlipHOverride(boolean value)
	{
		setFlag(0x00800000, value);
	}

	public boolean isUsefFlipVOverride()
	{
		return testFlag(0x00400000);
	}

	public void setUsefFlipVOverride(boolean value)
	{
		setFlag(0x00400000, value);
	}

	public boolean isUsefOleIcon()
	{
		return testFlag(0x00200000);
	}

	public void setUsefOleIcon(boolean value)
	{
		setFlag(0x00200000, value);
	}

	public boolean isUsefPreferRelativeResize()
	{
		return testFlag(0x00100000);
	}

	public void setUsefPreferRelativeResize(boolean value)
	{
		setFlag(0x00100000, value);
	}

	public boolean isUsefLockShapeType()
	{
		return testFlag(0x00080000);
	}

	public void setUsefLockShapeType(boolean value)
	{
		setFlag(0x00080000, value);
	}

	public boolean isUsefInitiator()
	{
		return testFlag(0x00040000);
	}

	public void setUsefInitiator(boolean value)
	{
		setFlag(0x00040000, value);
	}

	public boolean isUsefBackground()
	{
		// Bit 0x00020000 is skipped here: background's usef bit is 0x00010000, matching its value
		// bit 0x00000001.
		return testFlag(0x00010000);
	}

	public void setUsefBackground(boolean value)
	{
		setFlag(0x00010000, value);
	}

	public boolean isPolicyLabel()
	{
		return testFlag(0x00000200);
	}

	public void setPolicyLabel(boolean value)
	{
		setFlag(0x00000200, value);
	}

	public boolean isPolicyBarcode()
	{
		return testFlag(0x00000100);
	}

	public void setPolicyBarcode(boolean value)
	{
		setFlag(0x00000100, value);
	}

	public boolean isFlipHOverride()
	{
		return testFlag(0x00000080);
	}

	public void setFlipHOverride(boolean value)
	{
		setFlag(0x00000080, value);
	}

	public boolean isFlipVOverride()
	{
		return testFlag(0x00000040);
	}

	public void setFlipVOverride(boolean value)
	{
		setFlag(0x00000040, value);
	}

	public boolean isOleIcon()
	{
		return testFlag(0x00000020);
	}

	public void setOleIcon(boolean value)
	{
		setFlag(0x00000020, value);
	}

	public boolean isPreferRelativeResize()
	{
		return testFlag(0x00000010);
	}

	public void setPreferRelativeResize(boolean value)
	{
		setFlag(0x00000010, value);
	}

	public boolean isLockShapeType()
	{
		return testFlag(0x00000008);
	}

	public void setLockShapeType(boolean value)
	{
		setFlag(0x00000008, value);
	}

	public boolean isInitiator()
	{
		return testFlag(0x00000004);
	}

	public void setInitiator(boolean value)
	{
		setFlag(0x00000004, value);
	}

	public boolean isBackground()
	{
		return testFlag(0x00000001);
	}

	public void setBackground(boolean value)
	{
		setFlag(0x00000001, value);
	}

	// A setting is in effect only when both its "usef" bit and its value bit are set
	public boolean isPolicyLabelEnabled()
	{
		return isUsefPolicyLabel() && isPolicyLabel();
	}

	public void setPolicyLabelEnabled(boolean value)
	{
		// The usef bit is set and never cleared by this method, so setPolicyLabelEnabled(false) on
		// 0 leaves 0x02000000, which reads as disabled but differs from 0 in raw bits.
		setUsefPolicyLabel(true);
		setPolicyLabel(value);
	}

	public boolean isPolicyBarcodeEnabled()
	{
		return isUsefPolicyBarcode() && isPolicyBarcode();
	}

	public void setPolicyBarcodeEnabled(boolean value)
	{
		setUsefPolicyBarcode(true);
		setPolicyBarcode(value);
	}

	public boolean isFlipHOverrideEnabled()
	{
		return isUsefFlipHOverride() && isFlipHOverride();
	}

	public void setFlipHOverrideEnabled(boolean value)
	{
		setUsefFlipHOverride(true);
		setFlipHOverride(value);
	}

	public boolean isFlipVOverrideEnabled()
	{
		return isUsefFlipVOverride() && isFlipVOverride();
	}

	public void setFlipVOverrideEnabled(boolean value)
	{
		setUsefFlipVOverride(true);
		setFlipVOverride(value);
	}

	public boolean isOleIconEnabled()
	{
		return isUsefOleIcon() && isOleIcon();
	}

	public void setOleIconEnabled(boolean value)
	{
		setUsefOleIcon(true);
		setOleIcon(value);
	}

	public boolean isPreferRelativeResizeEnabled()
	{
		return isUsefPreferRelativeResize() && isPreferRelativeResize();
	}

	public void setPreferRelativeResizeEnabled(boolean value)
	{
		setUsefPreferRelativeResize(true);
		setPreferRelativeResize(value);
	}

	public boolean isLockShapeTypeEnabled()
	{
		return isUsefLockShapeType() && isLockShapeType();
	}

	public void setLockShapeTypeEnabled(boolean value)
	{
		setUsefLockShapeType(true);
		setLockShapeType(value);
	}

	public boolean isInitiatorEnabled()
	{
		return isUsefInitiator() && isInitiator();
	}

	public void setInitiatorEnabled(boolean value)
	{
		setUsefInitiator(true);
		setInitiator(value);
	}

	public boolean isBackgroundEnabled()
	{
		return isUsefBackground() && isBackground();
	}

	public void setBackgroundEnabled(boolean value)
	{
		setUsefBackground(true);
		setBackground(value);
	}

	@Override
	protected boolean equalsProperty(EscherProperty property)
	{
		// Returns false when NumberComparer.getKind gives different results for the two objects;
		// otherwise the argument is cast to PolicyState.
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(this) != com.aspose.slides.p6a2feef8.convert.NumberComparer.getKind(property))
		 return false;

		PolicyState that = (PolicyState)property;
		// Only combined states count: 0x00000001 (background value without usef) equals 0, and
		// bits that no accessor reads, such as 0x00000002, never change the outcome.
		return isPolicyLabelEnabled() == that.isPolicyLabelEnabled() && isPolicyBarcodeEnabled() == that.isPolicyBarcodeEnabled() && isFlipHOverrideEnabled() == that.isFlipHOverrideEnabled() && isFlipVOverrideEnabled() == that.isFlipVOverrideEnabled() && isOleIconEnabled() == that.isOleIconEnabled() && isPreferRelativeResizeEnabled() == that.isPreferRelativeResizeEnabled() && isLockShapeTypeEnabled() == that.isLockShapeTypeEnabled() && isInitiatorEnabled() == that.isInitiatorEnabled() && isBackgroundEnabled() == that.isBackgroundEnabled();
	}

	private boolean testFlag(int mask)
	{
		// True when any bit of mask is set, which for the single-bit masks passed in here means
		// that bit. Widening mask with & 0xFFFFFFFFL keeps it unsigned, so a mask with bit 31 set
		// would not sign-extend into the upper 32 bits.
		return (getValue() & 0xFFFFFFFFL & (mask & 0xFFFFFFFFL)) != 0L;
	}

	private void setFlag(int mask, boolean value)
	{
		// & binds tighter than |, so setting gives (low 32 bits) | mask and clearing gives (low 32
		// bits) & ~mask. The ones that ~ produces above bit 31 meet zeros, so the result stays
		// within 32 unsigned bits. Example: on value 0x00000011, setFlag(0x00000010, false) leaves
		// 0x00000001.
		setValue(value ? getValue() & 0xFFFFFFFFL | mask & 0xFFFFFFFFL : getValue() & 0xFFFFFFFFL & ~(mask & 0xFFFFFFFFL));
	}
}
