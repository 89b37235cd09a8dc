/*
 * Names as int constants the same bit masks that LockState tests with literals, and registers a
 * LockFlagsConverter for this class with EnumBase when the class initializes.
 */
package com.aspose.slides.escher;

public final class LockFlags extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	/**
	 * Each usef mask is its lock mask shifted left 16 bits, e.g. usefLockRotation 0x01000000 =
	 * lockRotation 0x00000100 << 16; the ten pairs fill bits 16–25 and 0–9.
	 */
	public static final int usefLockAgainstUngrouping = 0x02000000;
	public static final int usefLockRotation = 0x01000000;
	public static final int usefLockAspectRatio = 0x00800000;
	public static final int usefLockPosition = 0x00400000;
	public static final int usefLockAgainstSelect = 0x00200000;
	public static final int usefLockCropping = 0x00100000;
	public static final int usefLockVertices = 0x00080000;
	public static final int usefLockText = 0x00040000;
	public static final int usefLockAdjustHandles = 0x00020000;
	public static final int usefLockAgainstGrouping = 0x00010000;
	public static final int lockAgainstUngrouping = 0x00000200;
	public static final int lockRotation = 0x00000100;
	public static final int lockAspectRatio = 0x00000080;
	public static final int lockPosition = 0x00000040;
	public static final int lockAgainstSelect = 0x00000020;
	public static final int lockCropping = 0x00000010;
	public static final int lockVertices = 0x00000008;
	public static final int lockText = 0x00000004;
	public static final int lockAdjustHandles = 0x00000002;
	public static final int lockAgainstGrouping = 0x00000001;

	static 
	{
		// Runs once, when the class is initialized; reading one of the constants above does not
		// trigger it, because compile-time int constants are inlined at the use site.
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new LockFlagsConverter(LockFlags.class, Integer.class));
	}

	/**
	 * The private constructor means no instances exist; the class only holds constants.
	 */
	private LockFlags()
	{
	}
}
