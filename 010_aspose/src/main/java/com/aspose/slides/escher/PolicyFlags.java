/*
 * Names as int constants the policy bit masks that PolicyState tests, and registers a
 * PolicyFlagsConverter for this class with EnumBase during class initialization. The private
 * constructor keeps the class from being instantiated.
 */
package com.aspose.slides.escher;

public final class PolicyFlags extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	/**
	 * Nine usef/value pairs, each usef mask being the value mask shifted left 16 bits, e.g.
	 * usefBackground 0x00010000 pairs with background 0x00000001; no constant uses 0x00000002 or
	 * 0x00020000.
	 */
	public static final int usefPolicyLabel = 0x02000000;
	public static final int usefPolicyBarcode = 0x01000000;
	public static final int usefFlipHOverride = 0x00800000;
	public static final int usefFlipVOverride = 0x00400000;
	public static final int usefOleIcon = 0x00200000;
	public static final int usefPreferRelativeResize = 0x00100000;
	public static final int usefLockShapeType = 0x00080000;
	public static final int usefInitiator = 0x00040000;
	public static final int usefBackground = 0x00010000;
	public static final int policyLabel = 0x00000200;
	public static final int policyBarcode = 0x00000100;
	public static final int flipHOverride = 0x00000080;
	public static final int flipVOverride = 0x00000040;
	public static final int oleIcon = 0x00000020;
	public static final int preferRelativeResize = 0x00000010;
	public static final int lockShapeType = 0x00000008;
	public static final int initiator = 0x00000004;
	public static final int background = 0x00000001;

	static 
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new PolicyFlagsConverter(PolicyFlags.class, Integer.class));
	}

	private PolicyFlags()
	{
	}
}
