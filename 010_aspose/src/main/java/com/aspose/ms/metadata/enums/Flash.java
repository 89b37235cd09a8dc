/*
 * Fourteen int flash codes that are not contiguous: they run 0, 1, 5, 7, 9, 13, 15, 16, 20, 24,
 * 25, 29, 31, 32, so a code is not a position in any sequence. The static block registers their
 * table under Integer when the class initializes, and constants read directly are inlined at
 * compile time and do not trigger it.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Flash extends EnumBase
{
	public static final int NoFlash = 0;

	public static final int Fired = 1;

	public static final int FiredReturnLightNotDetected = 5;

	public static final int FiredReturnLightDetected = 7;

	public static final int YesCompulsory = 9;

	public static final int YesCompulsoryReturnLightNotDetected = 13;

	public static final int YesCompulsoryReturnLightDetected = 15;

	public static final int NoCompulsory = 16;

	public static final int NoDidNotFireReturnLightNotDetected = 20;

	public static final int NoAuto = 24;

	public static final int YesAuto = 25;

	public static final int YesAutoReturnLightNotDetected = 29;

	public static final int YesAutoReturnLightDetected = 31;

	public static final int NoFlashFunction = 32;

	static
	{
		register(new FlashValues(Flash.class, Integer.class));
	}

	private Flash()
	{
	}
}
